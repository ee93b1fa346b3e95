/*
 * Picasso completion callback for one wallpaper cell. Success and failure do the same thing: both
 * hide the spinner and reveal the favorite checkbox, so the cell leaves its loading state either
 * way.
 */
package app.ui.adapter;

import android.view.View;

public final class WallpaperLoadCallback implements com.squareup.picasso.Callback {
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperLoadCallback(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        holder = wallpaperViewHolder;
    }

    @Override
    public void onError(Exception exception) {
        holder.loading.setVisibility(View.GONE);
        holder.favCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        holder.loading.setVisibility(View.GONE);
        holder.favCheckBox.setVisibility(View.VISIBLE);
    }

}
