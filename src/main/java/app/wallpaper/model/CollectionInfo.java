package app.wallpaper.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only name goes through Intrinsics.checkNotNullParameter; imageUrl is stored as given, possibly null.
 */
public final class CollectionInfo {
    public final int id;
    public final String name;
    public final String imageUrl;

    public CollectionInfo(int id, String name, String imageUrl) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
