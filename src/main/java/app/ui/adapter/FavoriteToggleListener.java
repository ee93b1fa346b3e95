/*
 * Click handler for a wallpaper's favorite checkbox. CheckBox toggles itself before calling click
 * listeners, so the state read here is the new one. That state and the id of the wallpaper at the
 * holder's current position go to the adapter's SelectionListener.
 */
package app.ui.adapter;

import android.view.View;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public FavoriteToggleListener(WallpaperAdapter wallpaperAdapter, WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        adapter = wallpaperAdapter;
        holder = wallpaperViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        boolean checked = holder.favCheckBox.isChecked();
        adapter.interaction.onSelectChanged(adapter.wallpapers.get(position).wallpaperId, checked);
    }

}
