/*
 * Click handler for a wallpaper image. It passes the id of the wallpaper at the holder's current
 * adapter position to the adapter's SelectionListener through onSelect.
 */
package app.ui.adapter;

import android.view.View;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperClickListener(WallpaperAdapter wallpaperAdapter, WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        adapter = wallpaperAdapter;
        holder = wallpaperViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        adapter.interaction.onSelect(adapter.wallpapers.get(position).wallpaperId);
    }

}
