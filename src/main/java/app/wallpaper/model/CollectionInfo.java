package app.wallpaper.model;

import f.n.b.j_2;

/**
 * Only name goes through j_2.e; description is stored as given, possibly null.
 */
public final class CollectionInfo {
    public final int id;
    public final String name;
    public final String description;

    public CollectionInfo(int id, String name, String description) {
        j_2.e(name, "name");
        this.id = id;
        this.name = name;
        this.description = description;
    }
}
