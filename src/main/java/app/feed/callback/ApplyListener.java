/*
 * Callback that reports a wallpaper's favorite toggle and its checked state.
 */
package app.feed.callback;

import app.wallpaper.model.Wallpaper;

public interface ApplyListener {
    void onFavoriteToggled(Wallpaper wallpaper, boolean checked);
}
