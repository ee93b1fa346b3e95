package c.z;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class b_2Test {

    /** Writes fields 1, 2, 3, 5, 6 and 7 and rewinds the parcel. */
    private static Parcel written() {
        Parcel parcel = Parcel.obtain();
        b_2 out = new b_2(parcel);
        out.p(1);
        out.t(42);
        out.p(2);
        out.v("name");
        out.p(3);
        out.q(true);
        out.p(5);
        out.r(new byte[]{1, 2, 3});
        out.p(6);
        out.s("text");
        out.p(7);
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        out.u(bundle);
        out.a();
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void readsFieldsBackByIdSkippingAbsentOnes() {
        b_2 in = new b_2(written());
        assertTrue(in.i(1));
        assertEquals(42, in.j());
        // Field 2 is skipped over unread; field 4 was never written.
        assertTrue(in.i(3));
        assertTrue(in.f());
        assertFalse(in.i(4));
        assertTrue(in.i(5));
        assertArrayEquals(new byte[]{1, 2, 3}, in.g());
        assertTrue(in.i(6));
        assertEquals("text", in.h().toString());
        assertTrue(in.i(7));
        Bundle bundle = in.l();
        assertEquals("value", bundle.getString("key"));
    }

    @Test
    public void idPastTheLastFieldIsAbsentAndEarlierIdsAreNotRevisited() {
        b_2 in = new b_2(written());
        assertTrue(in.i(2));
        assertEquals("name", in.n());
        assertFalse(in.i(9));
        assertFalse(in.i(1));
    }

    @Test
    public void nullByteArrayAndFalseRoundTrip() {
        Parcel parcel = Parcel.obtain();
        b_2 out = new b_2(parcel);
        out.p(1);
        out.r(null);
        out.p(2);
        out.q(false);
        out.a();
        parcel.setDataPosition(0);

        b_2 in = new b_2(parcel);
        assertTrue(in.i(1));
        assertNull(in.g());
        assertTrue(in.i(2));
        assertFalse(in.f());
    }

    @Test
    public void childSharesParcelAndCachesAndEndsAtTheNextHeader() {
        Parcel parcel = written();
        b_2 in = new b_2(parcel);
        b_2 whole = (b_2) in.b();
        assertEquals(in.g, whole.g);
        assertEquals("  ", whole.h);
        assertSame(in.a_3, whole.a_3);
        assertSame(in.c, whole.c);

        assertTrue(in.i(1));
        b_2 child = (b_2) in.b();
        assertSame(parcel, child.e);
        assertEquals(8, child.f);
        assertEquals(in.j, child.g);
        assertEquals("    ", ((b_2) child.b()).h);
        assertEquals(42, child.j());
    }
}
