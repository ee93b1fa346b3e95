/*
 * Holds one wallpaper entry: ten final fields come from the constructor, which rejects a null
 * collectionName or imageUrl. pinned, position, resolution and fileSize are mutable and start as
 * false, 0, null and null. equals, hashCode and toString use only the constructor fields,
 * including reported, so changing the mutable four never changes equality or the hash.
 */
package app.wallpaper.model;

import app.util.text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Wallpaper {
    /**
     * Left out of equals, hashCode and toString, as are position, resolution and fileSize.
     */
    public boolean pinned;
    public int position;
    public String resolution;
    public String fileSize;
    public final int wallpaperId;
    public final String collectionName;
    public final int collectionBasedId;
    public final String imageUrl;
    public final String thumbUrl;
    public final String name;
    public final String author;
    public final String category;
    public final String tags;
    public final boolean reported;

    public Wallpaper(int wallpaperId, String collectionName, int collectionBasedId, String imageUrl,
                     String thumbUrl, String name, String author, String category, String tags,
                     boolean reported) {
        Intrinsics.checkNotNullParameter(collectionName, "collectionName");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        // thumbUrl through tags may be null; only collectionName and imageUrl go through Intrinsics.checkNotNullParameter.
        this.wallpaperId = wallpaperId;
        this.collectionName = collectionName;
        this.collectionBasedId = collectionBasedId;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.name = name;
        this.author = author;
        this.category = category;
        this.tags = tags;
        this.reported = reported;
    }

    /**
     * Compares the ten constructor fields, using the null-safe Intrinsics.areEqual for references
     * and plain comparison for wallpaperId, collectionBasedId and reported.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Wallpaper)) return false;
        final Wallpaper o = (Wallpaper) other;
        if (this.wallpaperId != o.wallpaperId) return false;
        if (!Intrinsics.areEqual(this.collectionName, o.collectionName)) return false;
        if (this.collectionBasedId != o.collectionBasedId) return false;
        if (!Intrinsics.areEqual(this.imageUrl, o.imageUrl)) return false;
        if (!Intrinsics.areEqual(this.thumbUrl, o.thumbUrl)) return false;
        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        if (!Intrinsics.areEqual(this.author, o.author)) return false;
        if (!Intrinsics.areEqual(this.category, o.category)) return false;
        if (!Intrinsics.areEqual(this.tags, o.tags)) return false;
        if (this.reported != o.reported) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result * 31 + hash, with a null counting as 0; the unguarded
        // hashCode() calls on collectionName and imageUrl rely on the constructor's checks.
        int result = this.wallpaperId;
        result = result * 31 + this.collectionName.hashCode();
        result = result * 31 + this.collectionBasedId;
        result = result * 31 + this.imageUrl.hashCode();
        result = result * 31 + (this.thumbUrl == null ? 0 : this.thumbUrl.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.author == null ? 0 : this.author.hashCode());
        result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
        result = result * 31 + (this.tags == null ? 0 : this.tags.hashCode());
        // reported adds 1 when true and 0 when false.
        result = result * 31 + (this.reported ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder s = StringUtils.newStringBuilder("Wallpaper(id=");
        s.append(this.wallpaperId);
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
        s.append(", reported=");
        s.append(this.reported);
        s.append(')');
        return s.toString();
    }
}
