/*
 * Sets out a field-tagged codec: a writer calls setOutputField before each value and closeField
 * after the last one, and a reader calls readField for an id before the matching typed read. The
 * caches are taken in the constructor so that children from createSubParcel share one set.
 */
package c.z;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the parcel codec ParcelCodec: holds the three caches that every child codec shares and
 * declares the field-level reads and writes that ParcelCodec implements.
 */
public abstract class FieldCodec {
    // Read methods, write methods and serialization classes, looked up by name
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> serializationCache;

    public FieldCodec(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                      ArrayMap<String, Class> serializationCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.serializationCache = serializationCache;
    }

    // Closes the field being written
    public abstract void closeField();

    // A child codec that shares the parcel and the caches
    public abstract FieldCodec createSubParcel();

    /**
     * In ParcelCodec, typed reads take whatever sits at the current position, so each must follow
     * a successful readField and match the type written there.
     */
    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    // Moves to the field with this id; false when it is absent
    public abstract boolean readField(int fieldId);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    // Starts writing the field with this id
    public abstract void setOutputField(int fieldId);

    /**
     * Each write belongs to the field opened by the last setOutputField.
     */
    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeCharSequence(CharSequence val);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable val);

    public abstract void writeString(String val);
}
