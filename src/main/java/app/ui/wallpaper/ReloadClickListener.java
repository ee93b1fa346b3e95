package app.ui.wallpaper;

import android.view.View;

import com.dalridor.animezen.ui.view.WallpaperView;

/**
 * Click handler that calls animateOut() on the wallpaper view it was built with.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final WallpaperView wallpaperView;

    public ReloadClickListener(WallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.wallpaperView.animateOut();
    }
}
