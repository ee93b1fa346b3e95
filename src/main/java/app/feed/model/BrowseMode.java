/*
 * Five list modes; the companion object holds no members of its own.
 */
package app.feed.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BrowseMode {
    EXPLORE,
    LATEST,
    CATEGORY,
    POPULAR,
    FAVORITE;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);
}
