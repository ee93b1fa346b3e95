/*
 * Click handler tied to one wallpaper. It first puts the WallpaperView into its loading state,
 * then has the view fetch and show that wallpaper.
 */
package app.ui.wallpaper;

import android.view.View;

import app.wallpaper.model.Wallpaper;

import com.dalridor.animezen.ui.view.WallpaperView;

public final class WallpaperClickListener implements View.OnClickListener {

    public final WallpaperView wallpaperView;
    public final Wallpaper wallpaper;

    public WallpaperClickListener(WallpaperView wallpaperView, Wallpaper wallpaper) {
        this.wallpaperView = wallpaperView;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View view) {
        wallpaperView.showLoading();
        wallpaperView.fetchImageAndDisplay(wallpaper);
    }
}
