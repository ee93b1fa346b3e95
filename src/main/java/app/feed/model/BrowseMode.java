package app.feed.model;

import f.n.b.f_2;

public enum BrowseMode {
    EXPLORE,
    LATEST,
    CATEGORY,
    POPULAR,
    FAVORITE;

    public static final class Companion {
        public Companion(f_2 marker) {
        }
    }

    /**
     * Companion is built with a null marker; its constructor ignores the argument.
     */
    public static final Companion Companion = new Companion(null);
}
