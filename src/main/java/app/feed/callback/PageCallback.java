package app.feed.callback;

import app.wallpaper.model.Wallpaper;

/**
 * Page-level events: a page covered or uncovered by its category container, a wallpaper
 * selected, and refresh.
 */
public interface PageCallback {
    void onPageCovered(int pageId);

    void onWallpaperSelected(Wallpaper wallpaper);

    void onRefresh();

    void onPageUncovered(int pageId);
}
