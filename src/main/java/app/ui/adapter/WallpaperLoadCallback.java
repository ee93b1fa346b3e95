package app.ui.adapter;

public final class WallpaperLoadCallback implements com.squareup.picasso.Callback {
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperLoadCallback(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        holder = wallpaperViewHolder;
    }

    @Override
    public void onError(Exception exception) {
        holder.loading.setVisibility(8);
        holder.favCheckBox.setVisibility(0);
    }

    @Override
    public void onSuccess() {
        holder.loading.setVisibility(8);
        holder.favCheckBox.setVisibility(0);
    }

}
