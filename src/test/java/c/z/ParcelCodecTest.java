/*
 * Round-trips values through ParcelCodec's numbered fields on a real Parcel. A writer opens each
 * field with setOutputField, writes one value and finishes with closeField. A reader, once the
 * parcel is rewound, asks for each field by id with readField before reading its value. Reading
 * only moves forward, so ids must be asked for in ascending order, and an absent id returns false
 * without consuming the field that follows it. Codecs from createSubParcel read a window of the
 * same parcel.
 */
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
public class ParcelCodecTest {

    /** Writes fields 1, 2, 3, 5, 6 and 7 and rewinds the parcel. */
    private static Parcel written() {
        Parcel parcel = Parcel.obtain();
        ParcelCodec out = new ParcelCodec(parcel);
        out.setOutputField(1);
        out.writeInt(42);
        out.setOutputField(2);
        out.writeString("name");
        out.setOutputField(3);
        out.writeBoolean(true);
        out.setOutputField(5);
        out.writeByteArray(new byte[]{1, 2, 3});
        out.setOutputField(6);
        out.writeCharSequence("text");
        out.setOutputField(7);
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        out.writeParcelable(bundle);
        out.closeField();
        // Parcel reads from its data position, which writing has left at the end, so the reader
        // would find nothing without this rewind.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void readsFieldsBackByIdSkippingAbsentOnes() {
        ParcelCodec in = new ParcelCodec(written());
        assertTrue(in.readField(1));
        assertEquals(42, in.readInt());
        // Field 2 is skipped over unread; field 4 was never written.
        assertTrue(in.readField(3));
        assertTrue(in.readBoolean());
        // Field 4 is absent, and asking for it must not consume field 5, which is read next.
        assertFalse(in.readField(4));
        assertTrue(in.readField(5));
        assertArrayEquals(new byte[]{1, 2, 3}, in.readByteArray());
        assertTrue(in.readField(6));
        assertEquals("text", in.readCharSequence().toString());
        assertTrue(in.readField(7));
        Bundle bundle = in.readParcelable();
        assertEquals("value", bundle.getString("key"));
    }

    @Test
    public void idPastTheLastFieldIsAbsentAndEarlierIdsAreNotRevisited() {
        ParcelCodec in = new ParcelCodec(written());
        assertTrue(in.readField(2));
        assertEquals("name", in.readString());
        // An id past the last written field is false; after that, 1 is false too, because the
        // reader never moves back.
        assertFalse(in.readField(9));
        assertFalse(in.readField(1));
    }

    @Test
    public void nullByteArrayAndFalseRoundTrip() {
        Parcel parcel = Parcel.obtain();
        ParcelCodec out = new ParcelCodec(parcel);
        out.setOutputField(1);
        // A null array must come back as null, not as an empty array.
        out.writeByteArray(null);
        out.setOutputField(2);
        out.writeBoolean(false);
        out.closeField();
        parcel.setDataPosition(0);

        ParcelCodec in = new ParcelCodec(parcel);
        assertTrue(in.readField(1));
        assertNull(in.readByteArray());
        assertTrue(in.readField(2));
        assertFalse(in.readBoolean());
    }

    @Test
    public void childSharesParcelAndCachesAndEndsAtTheNextHeader() {
        Parcel parcel = written();
        ParcelCodec in = new ParcelCodec(parcel);
        ParcelCodec whole = (ParcelCodec) in.createSubParcel();
        // Made before any field is read, the child spans the whole parcel, is indented one level
        // (two spaces) deeper, and shares the parent's caches rather than holding its own.
        assertEquals(in.end, whole.end);
        assertEquals("  ", whole.prefix);
        assertSame(in.readCache, whole.readCache);
        assertSame(in.serializationCache, whole.serializationCache);

        assertTrue(in.readField(1));
        ParcelCodec child = (ParcelCodec) in.createSubParcel();
        assertSame(parcel, child.parcel);
        // Offset 8 is where field 1's value sits, since the child's readInt below returns 42 from
        // there; the child's end is the parent's nextRead, the start of the next field's header.
        assertEquals(8, child.offset);
        assertEquals(in.nextRead, child.end);
        // Each nesting level adds two more spaces to the prefix.
        assertEquals("    ", ((ParcelCodec) child.createSubParcel()).prefix);
        assertEquals(42, child.readInt());
    }
}
