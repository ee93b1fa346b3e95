package app.ui.adapter;

public final class WallpaperLoadCallback implements d.f.a.e_2 {
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperLoadCallback(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        holder = wallpaperViewHolder;
    }

    @Override
    public void a(Exception exception) {
        holder.loading.setVisibility(8);
        holder.favCheckBox.setVisibility(0);
    }

    @Override
    public void b() {
        // On success only the favorite box is made visible.
        holder.favCheckBox.setVisibility(0);
    }

}
