/*
 * Holds one favorited wallpaper: eleven final fields come from the constructor, and four mutable
 * ones (addedTime, reportCount, resolution, fileSize) are assigned afterwards by callers or by the
 * database readers. The constructor rejects a null collectionName or imageUrl and stamps addedTime
 * with the current clock. equals, hashCode and toString use only the eleven constructor fields, so
 * two favorites that differ only in the mutable four compare equal and hash alike.
 */
package app.wallpaper.model;

import app.util.text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Favorite {
    public final int favoriteId;
    public final String collectionName;
    public final int collectionBasedId;
    public final String imageUrl;
    public final String thumbUrl;
    public final String name;
    public final String author;
    public final String category;
    public final String tags;
    public final int autoWallsSetCount;
    public final long autoWallSetTime;
    /**
     * Starts as the construction time in milliseconds since the epoch; the FavoriteDaoImpl readers
     * overwrite it with the stored value.
     */
    public long addedTime;
    /**
     * Not set by the constructor: reportCount starts at 0, and resolution and fileSize start at
     * null until they are assigned.
     */
    public int reportCount;
    public String resolution;
    public String fileSize;

    public Favorite(int favoriteId, String collectionName, int collectionBasedId, String imageUrl, String thumbUrl,
                    String name, String author, String category, String tags, int autoWallsSetCount, long autoWallSetTime) {
        // Throws if collectionName or imageUrl is null; hashCode depends on both being non-null.
        Intrinsics.checkNotNullParameter(collectionName, "collectionName");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.favoriteId = favoriteId;
        this.collectionName = collectionName;
        this.collectionBasedId = collectionBasedId;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.name = name;
        this.author = author;
        this.category = category;
        this.tags = tags;
        this.autoWallsSetCount = autoWallsSetCount;
        this.autoWallSetTime = autoWallSetTime;
        this.addedTime = System.currentTimeMillis();
    }

    /**
     * Compares the eleven constructor fields, using the null-safe Intrinsics.areEqual for
     * references; addedTime, reportCount, resolution and fileSize are ignored, matching hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Favorite)) return false;
        final Favorite o = (Favorite) other;
        if (this.favoriteId != o.favoriteId) return false;
        if (!Intrinsics.areEqual(this.collectionName, o.collectionName)) return false;
        if (this.collectionBasedId != o.collectionBasedId) return false;
        if (!Intrinsics.areEqual(this.imageUrl, o.imageUrl)) return false;
        if (!Intrinsics.areEqual(this.thumbUrl, o.thumbUrl)) return false;
        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        if (!Intrinsics.areEqual(this.author, o.author)) return false;
        if (!Intrinsics.areEqual(this.category, o.category)) return false;
        if (!Intrinsics.areEqual(this.tags, o.tags)) return false;
        if (this.autoWallsSetCount != o.autoWallsSetCount) return false;
        if (this.autoWallSetTime != o.autoWallSetTime) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from favoriteId and folds in each field as result * 31 + hash, with a null
        // counting as 0; the unguarded hashCode() calls on collectionName and imageUrl rely on the
        // constructor's checks.
        int result = this.favoriteId;
        result = result * 31 + this.collectionName.hashCode();
        result = result * 31 + this.collectionBasedId;
        result = result * 31 + this.imageUrl.hashCode();
        result = result * 31 + (this.thumbUrl == null ? 0 : this.thumbUrl.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.author == null ? 0 : this.author.hashCode());
        result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
        result = result * 31 + (this.tags == null ? 0 : this.tags.hashCode());
        result = result * 31 + this.autoWallsSetCount;
        // Long.hashCode combines the high and low 32 bits, so times that differ only in the upper
        // half still hash differently.
        result = result * 31 + Long.hashCode(this.autoWallSetTime);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder s = StringUtils.newStringBuilder("Favorite(id=");
        s.append(this.favoriteId);
        s.append(", collectionName=");
        s.append(this.collectionName);
        s.append(", collectionBasedId=");
        s.append(this.collectionBasedId);
        s.append(", imageUrl=");
        s.append(this.imageUrl);
        s.append(", thumbUrl=");
        s.append(this.thumbUrl);
        s.append(", name=");
        s.append(this.name);
        s.append(", author=");
        s.append(this.author);
        s.append(", category=");
        s.append(this.category);
        s.append(", tags=");
        s.append(this.tags);
        s.append(", autoWallsSetCount=");
        s.append(this.autoWallsSetCount);
        s.append(", autoWallSetTime=");
        s.append(this.autoWallSetTime);
        s.append(')');
        return s.toString();
    }
}
