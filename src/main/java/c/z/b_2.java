package c.z;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import app.util.text.StringUtils;

import java.lang.reflect.Method;

/**
 * Parcel-based implementation.
 * <p>
 * Each field is written as its size, its id and then its value, so that fields can be
 * skipped while reading.
 */
public class b_2 extends a {
    /**
     * The parcel is shared with every child made by b(). All reads and writes go through its
     * current position.
     */
    public final Parcel e;

    /**
     * f and g bound this instance's window. Field headers are scanned only while j is below g.
     */
    public final int f;
    public final int g;
    public final String h;

    // Id of the field currently being written, -1 if none
    public int i;
    // Position of the next field header to read
    public int j;
    // Id of the last field header read
    public int k;

    // Start position of each written field
    public final SparseIntArray d_4 = new SparseIntArray();

    /**
     * Covers the parcel from its current position up to its data size, with an empty prefix and
     * fresh caches.
     */
    public b_2(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(),
                new ArrayMap<>());
    }

    public b_2(Parcel p, int start, int end, String prefix,
               ArrayMap<String, Method> readCache,
               ArrayMap<String, Method> writeCache,
               ArrayMap<String, Class> serializationCache) {
        super(readCache, writeCache, serializationCache);
        i = -1;
        k = -1;

        e = p;
        f = start;
        g = end;
        j = f;
        h = prefix;
    }

    @Override
    public void p(int fieldId) {
        // Closes the previous field first, so its size is patched before the next header starts.
        a();
        i = fieldId;
        // Remembers where the size slot sits, so a() can come back and overwrite it.
        d_4.put(fieldId, e.dataPosition());
        e.writeInt(0); // Dummy size, will be fixed on next op
        e.writeInt(fieldId);
    }

    @Override
    public void a() {
        if (i >= 0) {
            int pos = d_4.get(i);
            int pos2 = e.dataPosition();

            // Overwrite the dummy size
            e.setDataPosition(pos);
            // The size counts the 8-byte header too. Example: a header at 100 with a 12-byte value
            // ends at 120, giving size 20, so header position plus size lands on the next header.
            e.writeInt(pos2 - pos);
            e.setDataPosition(pos2);
        }
    }

    @Override
    public a b() {
        // The child starts at the current position. It ends at j, or at g when no header has been
        // read yet. Its prefix is two spaces longer.
        return new b_2(e, e.dataPosition(),
                j == f ? g : j, StringUtils.appendAndBuild(
                new StringBuilder(), h, "  "), a_3, b, c);
    }

    @Override
    public boolean f() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int len = e.readInt();
        // A length of -1 marks null, matching what r() writes.
        if (len < 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        e.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public boolean i(int fieldId) {
        // Scans forward only. On a match the parcel is left just past that header, at the start of
        // the value.
        while (j < g) {
            if (k == fieldId) {
                return true;
            } else if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) {
                // We've already passed the desired value
                return false;
            }
            // Read the next field header and move past that field
            e.setDataPosition(j);
            int size = e.readInt();
            k = e.readInt();
            j += size;
        }
        // Once the window is exhausted, this is true only if the last header read matches.
        return k == fieldId;
    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        // Values are unparceled with this class's own class loader.
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String n() {
        return e.readString();
    }

    @Override
    public void q(boolean val) {
        // Written as 1 or 0. f() treats any non-zero int as true.
        e.writeInt(val ? 1 : 0);
    }

    @Override
    public void r(byte[] b) {
        if (b != null) {
            e.writeInt(b.length);
            e.writeByteArray(b);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence val) {
        TextUtils.writeToParcel(val, e, 0);
    }

    @Override
    public void t(int val) {
        e.writeInt(val);
    }

    @Override
    public void u(Parcelable val) {
        e.writeParcelable(val, 0);
    }

    @Override
    public void v(String val) {
        e.writeString(val);
    }
}
