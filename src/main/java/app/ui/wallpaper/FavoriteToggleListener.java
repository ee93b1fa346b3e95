/*
 * Forwards a favorite toggle from a wallpaper view to the view's interaction listener. It passes
 * the wallpaper bound at construction and the checkbox state read at click time.
 */
package app.ui.wallpaper;

import android.view.View;

import com.dalridor.animezen.ui.view.WallpaperView;

import app.feed.callback.ApplyListener;
import app.wallpaper.model.Wallpaper;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final Wallpaper wallpaper;
    public final WallpaperView wallpaperView;

    public FavoriteToggleListener(WallpaperView wallpaperView, Wallpaper wallpaper) {
        this.wallpaperView = wallpaperView;
        this.wallpaper = wallpaper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ApplyListener listener = this.wallpaperView.interactionListener;
        // With no listener set on the view, the click has no effect.
        if (listener != null) {
            listener.onFavoriteToggled(this.wallpaper, this.wallpaperView.binding.checkBox.isChecked());
        }
    }
}
