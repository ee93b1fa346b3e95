/*
 * Implements the field codec over one Parcel. On write, setOutputField closes the previous field,
 * records where it puts a placeholder size and writes the id, and closeField later returns to fill
 * in the real size. On read, readField walks the headers from nextRead, jumping by each stored
 * size until it meets the wanted id, and the typed reads then take the value from the parcel's
 * position. Children from createSubParcel share the parcel and caches within a narrower window.
 */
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
public class ParcelCodec extends FieldCodec {
    /**
     * The parcel is shared with every child made by createSubParcel(). All reads and writes go
     * through its current position.
     */
    public final Parcel parcel;

    /**
     * offset and end bound this instance's window. Field headers are scanned only while nextRead is
     * below end.
     */
    public final int offset;
    public final int end;
    /**
     * Grows by two spaces at each createSubParcel level.
     */
    public final String prefix;

    // Id of the field currently being written, -1 if none
    public int currentField;
    // Position of the next field header to read
    public int nextRead;
    // Id of the last field header read
    public int lastFieldId;

    // Start position of each written field
    public final SparseIntArray positionLookup = new SparseIntArray();

    /**
     * Covers the parcel from its current position up to its data size, with an empty prefix and
     * fresh caches.
     */
    public ParcelCodec(Parcel parcel) {
        // The window starts at the parcel's current position; built just after writing, with the
        // position at dataSize, it is empty.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(),
                new ArrayMap<>(), new ArrayMap<>());
    }

    public ParcelCodec(Parcel parcel, int start, int end, String prefix,
                       ArrayMap<String, Method> readCache,
                       ArrayMap<String, Method> writeCache,
                       ArrayMap<String, Class> serializationCache) {
        super(readCache, writeCache, serializationCache);
        // -1 marks no open field, so the first setOutputField's closeField writes nothing.
        currentField = -1;
        lastFieldId = -1;

        this.parcel = parcel;
        offset = start;
        this.end = end;
        nextRead = offset;
        this.prefix = prefix;
    }

    @Override
    public void setOutputField(int fieldId) {
        // Closes the previous field first, so its size is patched before the next header starts.
        closeField();
        currentField = fieldId;
        // Remembers where the size slot sits, so closeField() can come back and overwrite it.
        positionLookup.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0); // Dummy size, will be fixed on next op
        parcel.writeInt(fieldId);
    }

    @Override
    public void closeField() {
        if (currentField >= 0) {
            // SparseIntArray.get gives 0 for an absent key, but setOutputField stores
            // currentField's slot before closeField can see it.
            int pos = positionLookup.get(currentField);
            int pos2 = parcel.dataPosition();

            // Overwrite the dummy size
            parcel.setDataPosition(pos);
            // The size counts the 8-byte header too. Example: a header at 100 with a 12-byte value
            // ends at 120, giving size 20, so header position plus size lands on the next header.
            parcel.writeInt(pos2 - pos);
            // Moves back to the end so later writes append after the value instead of overwriting
            // it.
            parcel.setDataPosition(pos2);
        }
    }

    /**
     * Example: after readField matches a field with its header at 40 and size 20, the position is
     * 48 and nextRead 60, so the child covers 48 to 60, that field's value alone.
     */
    @Override
    public FieldCodec createSubParcel() {
        // The child starts at the current position. It ends at nextRead, or at end when no header
        // has been read yet. Its prefix is two spaces longer.
        return new ParcelCodec(parcel, parcel.dataPosition(),
                nextRead == offset ? end : nextRead, StringUtils.appendAndBuild(
                new StringBuilder(), prefix, "  "), readCache, writeCache, serializationCache);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        // A length of -1 marks null, matching what writeByteArray() writes.
        if (len < 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        // Parcel.readByteArray(byte[]) reads the length Parcel.writeByteArray stored and throws if
        // it differs from this array's length.
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean readField(int fieldId) {
        // Scans forward only. On a match the parcel is left just past that header, at the start of
        // the value.
        while (nextRead < end) {
            // The header read in the previous call may already be the one asked for, since each
            // header is read before its id is checked.
            if (lastFieldId == fieldId) {
                return true;
            } else if (String.valueOf(lastFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                // We've already passed the desired value
                return false;
            }
            // Read the next field header and move past that field
            parcel.setDataPosition(nextRead);
            int size = parcel.readInt();
            lastFieldId = parcel.readInt();
            // Example: a header at 100 holding size 20 and id 3 leaves the parcel at 108, on the
            // value, and nextRead at 120, on the next header.
            nextRead += size;
        }
        // Once the window is exhausted, this is true only if the last header read matches.
        return lastFieldId == fieldId;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Values are unparceled with this class's own class loader.
        return parcel.readParcelable(ParcelCodec.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean val) {
        // Written as 1 or 0. readBoolean() treats any non-zero int as true.
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            // Two lengths go in: this one, then the one Parcel.writeByteArray adds before the
            // bytes; readByteArray consumes both.
            parcel.writeByteArray(bytes);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable val) {
        // Parcel.writeParcelable writes the class name first, which readParcelable resolves with
        // its class loader.
        parcel.writeParcelable(val, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }
}
