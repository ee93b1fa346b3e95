/*
 * Shows wallpapers as image cards, each with a favorite checkbox and a loading spinner. Each bind
 * shows the spinner, hides the checkbox, sets the checkbox from pinned, and starts a Picasso load.
 * Its WallpaperLoadCallback hides the spinner and shows the checkbox once the load succeeds or
 * fails. Taps on the image go to WallpaperClickListener and taps on the checkbox to
 * FavoriteToggleListener. Both look up the wallpaper at the holder's current position in this
 * adapter's list and report through its SelectionListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.callback.SelectionListener;
import app.ui.binding.CheckCardBinding;
import app.wallpaper.model.Wallpaper;

import com.dalridor.animezen.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied. Count and binds read it live, so changes to it need a
     * RecyclerView notify call.
     */
    public final List<Wallpaper> wallpapers;
    public final SelectionListener interaction;

    public WallpaperAdapter(List<Wallpaper> list, SelectionListener selectionListener) {
        Intrinsics.checkNotNullParameter(list, "wallpapers");
        Intrinsics.checkNotNullParameter(selectionListener, "interaction");
        wallpapers = list;
        interaction = selectionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(wallpaperViewHolder, "holder");
        Wallpaper wallpaper = wallpapers.get(position);
        // The loading state is reset on every bind, because a recycled holder would otherwise
        // still show the previous item's finished state.
        wallpaperViewHolder.loading.setVisibility(View.VISIBLE);
        wallpaperViewHolder.favCheckBox.setVisibility(View.GONE);
        // setChecked does not fire the click listener, so binding never reports a favorite change.
        // Only a user tap does.
        wallpaperViewHolder.favCheckBox.setChecked(wallpaper.pinned);
        Picasso imageLoader = Picasso.get();
        // Prefer the thumbnail, fall back to the full image
        String thumbUrl = wallpaper.thumbUrl;
        // With thumbUrl null the full image address is used instead. For example, a wallpaper with
        // only imageUrl loads that full image.
        RequestCreator requestCreator = imageLoader.load(thumbUrl == null ? wallpaper.imageUrl : thumbUrl);
        requestCreator.fit();
        requestCreator.centerCrop();
        // On failure this drawable is shown, and the callback still reveals the checkbox.
        requestCreator.error(R.drawable.ic_image_error);
        requestCreator.into(wallpaperViewHolder.image, new WallpaperLoadCallback(wallpaperViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallpaper, viewGroup, false);
        // missingId is moved to each id just before that id is looked up, so the exception names
        // the first missing view. For example, with the checkbox and image found but no progress
        // bar, it names item_wallpaper_loading.
        int missingId = R.id.item_wallpaper_fav;
        CheckBox checkBox = view.findViewById(R.id.item_wallpaper_fav);
        if (checkBox != null) {
            missingId = R.id.item_wallpaper_image;
            ImageView imageView = view.findViewById(R.id.item_wallpaper_image);
            if (imageView != null) {
                missingId = R.id.item_wallpaper_loading;
                ProgressBar progressBar = view.findViewById(R.id.item_wallpaper_loading);
                if (progressBar != null) {
                    // The layout root must be a CardView, or the cast throws.
                    CheckCardBinding binding = new CheckCardBinding((CardView) view, checkBox, imageView, progressBar);
                    return new WallpaperViewHolder(binding, this);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ProgressBar loading;
        public final CheckBox favCheckBox;

        public WallpaperViewHolder(CheckCardBinding checkCardBinding, WallpaperAdapter wallpaperAdapter) {
            super(checkCardBinding.cardView);
            Intrinsics.checkNotNullParameter(checkCardBinding, "binding");
            Intrinsics.checkNotNullParameter(wallpaperAdapter, "adapter");
            ImageView imageView = checkCardBinding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.itemWallpaperImage");
            image = imageView;
            ProgressBar progressBar = checkCardBinding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.itemWallpaperLoading");
            loading = progressBar;
            CheckBox checkBox = checkCardBinding.checkBox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "binding.itemWallpaperFav");
            favCheckBox = checkBox;
            imageView.setOnClickListener(new WallpaperClickListener(wallpaperAdapter, this));
            // The checkbox has its own listener, so toggling a favorite does not also count as
            // selecting the wallpaper.
            checkBox.setOnClickListener(new FavoriteToggleListener(wallpaperAdapter, this));
        }

    }

}
