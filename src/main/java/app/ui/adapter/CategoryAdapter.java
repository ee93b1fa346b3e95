/*
 * Shows category records as cards in a RecyclerView, each with a name and an image loaded through
 * Picasso. onCreateViewHolder inflates item_category, finds its image and name views, and wraps
 * them in a CardItemBinding and a CategoryViewHolder. onBindViewHolder then fills those views from
 * the list entry at the position. A tap on the image goes through CategoryClickListener, which
 * reads this adapter's list and PageListener and reports the id of the category at the tapped row.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.callback.PageListener;
import app.ui.binding.CardItemBinding;
import app.wallpaper.model.CollectionInfo;

import com.dalridor.animezen.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied. Item count and every bind read it directly, so a change to
     * the list needs a matching RecyclerView notify call.
     */
    public final List<CollectionInfo> categories;
    public final PageListener interaction;

    public CategoryAdapter(List<CollectionInfo> categoryList, PageListener pageListener) {
        Intrinsics.checkNotNullParameter(categoryList, "categories");
        Intrinsics.checkNotNullParameter(pageListener, "interaction");
        categories = categoryList;
        interaction = pageListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
        // The position comes from RecyclerView and must lie within the list's current size, or get
        // throws.
        CollectionInfo category = categories.get(position);
        categoryViewHolder.name.setText(category.name);
        Picasso imageLoader = Picasso.get();
        String url = category.imageUrl;
        // A non-null address is loaded from the network. fit and centerCrop scale the result to
        // fill the image view, and the logo drawable replaces it if the load fails.
        if (url != null) {
            RequestCreator requestCreator = imageLoader.load(url);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.error(R.drawable.image_logo_380);
            // No callback is passed, so nothing reacts when this load finishes.
            requestCreator.into(categoryViewHolder.image, null);
        } else {
            // Without an image address the placeholder logo is shown instead
            RequestCreator requestCreator2 = imageLoader.load(R.drawable.image_logo_380);
            requestCreator2.fit();
            requestCreator2.centerCrop();
            requestCreator2.into(categoryViewHolder.image, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        // missingId is moved to each id just before that id is looked up, so the exception below
        // names the first view not found. For example, with the image present but no name view,
        // the message names item_category_name.
        int missingId = R.id.item_category_image;
        ImageView imageView = view.findViewById(R.id.item_category_image);
        if (imageView != null) {
            missingId = R.id.item_category_name;
            TextView textView = view.findViewById(R.id.item_category_name);
            if (textView != null) {
                // The layout's root is cast to CardView, so a different root type fails here with
                // ClassCastException.
                CardItemBinding binding = new CardItemBinding((CardView) view, imageView, textView);
                return new CategoryViewHolder(binding, this);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Takes the image and name views from the binding once, so later binds set them without
     * searching the layout again.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public CategoryViewHolder(CardItemBinding cardItemBinding, CategoryAdapter categoryAdapter) {
            super(cardItemBinding.cardView);
            Intrinsics.checkNotNullParameter(cardItemBinding, "binding");
            Intrinsics.checkNotNullParameter(categoryAdapter, "adapter");
            ImageView imageView = cardItemBinding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.itemCategoryImage");
            image = imageView;
            TextView textView = cardItemBinding.textView;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.itemCategoryName");
            name = textView;
            // Only the image is clickable, not the whole card. The listener reads the holder's
            // position at click time, so it still matches the row after recycling.
            imageView.setOnClickListener(new CategoryClickListener(categoryAdapter, this));
        }

    }

}
