package c.z;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the parcel codec b_2: holds the three caches that every child codec shares and declares
 * the field-level reads and writes that b_2 implements.
 */
public abstract class a {
    // Read methods, write methods and serialization classes, looked up by name
    public final ArrayMap<String, Method> a_3;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public a(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
             ArrayMap<String, Class> serializationCache) {
        a_3 = readCache;
        b = writeCache;
        c = serializationCache;
    }

    // Closes the field being written
    public abstract void a();

    // A child codec that shares the parcel and the caches
    public abstract a b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    // Moves to the field with this id; false when it is absent
    public abstract boolean i(int fieldId);

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    // Starts writing the field with this id
    public abstract void p(int fieldId);

    public abstract void q(boolean val);

    public abstract void r(byte[] b);

    public abstract void s(CharSequence val);

    public abstract void t(int val);

    public abstract void u(Parcelable val);

    public abstract void v(String val);
}
