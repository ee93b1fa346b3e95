package app.feed.callback;

import app.wallpaper.model.Wallpaper;

/**
 * Page-level events: removal, selection, refresh and wallpaper changes.
 */
public interface PageCallback {
    void onPageRemoved(int i);

    void onWallpaperChanged(Wallpaper wallpaper);

    void onRefresh();

    void onPageSelected(int i);
}
