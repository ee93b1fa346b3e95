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

import d.f.a.s;
import d.f.a.w;

import f.n.b.j_2;

import java.util.List;
import java.util.Objects;

/**
 * Category grid. Tapping a category's image reports that category's id to the PageListener.
 */
public final class CategoryAdapter extends RecyclerView.e_2 {
    public final List<CollectionInfo> categories;
    public final PageListener interaction;

    public CategoryAdapter(List<CollectionInfo> categoryList, PageListener pageListener) {
        j_2.e(categoryList, "categories");
        j_2.e(pageListener, "interaction");
        categories = categoryList;
        interaction = pageListener;
    }

    @Override
    public void f(RecyclerView.b0 viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        j_2.e(categoryViewHolder, "holder");
        // The position must be within categories, or get throws.
        CollectionInfo category = categories.get(position);
        categoryViewHolder.name.setText(category.name);
        s imageLoader = s.d();
        // The description field is used as the image address here, and name as the caption.
        String url = category.description;
        if (url != null) {
            w requestCreator = imageLoader.e(url);
            requestCreator.d_4 = true;
            requestCreator.a();
            requestCreator.b(R.drawable.image_logo_380);
            requestCreator.c(categoryViewHolder.image, null);
        } else {
            s loader = imageLoader;
            Objects.requireNonNull(loader);
            // Without an image address the placeholder logo is shown instead
            w requestCreator2 = new w(loader, null, R.drawable.image_logo_380);
            requestCreator2.d_4 = true;
            requestCreator2.a();
            requestCreator2.c(categoryViewHolder.image, null);
        }
    }

    @Override
    public RecyclerView.b0 h(ViewGroup viewGroup, int viewType) {
        j_2.e(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        // missingId always names the view being looked up, so the exception below reports the
        // first one absent. For example, an image that is present but a missing name reports
        // item_category_name.
        int missingId = R.id.item_category_image;
        ImageView imageView = (ImageView) view.findViewById(R.id.item_category_image);
        if (imageView != null) {
            missingId = R.id.item_category_name;
            TextView textView = (TextView) view.findViewById(R.id.item_category_name);
            if (textView != null) {
                CardItemBinding inflate = new CardItemBinding((CardView) view, imageView, textView);
                j_2.d(inflate, "inflate(LayoutInflater.from(parent.context), parent, false)");
                return new CategoryViewHolder(inflate, this);
            }
        }
        // Reached only when item_category lacks one of its required child views.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int c() {
        return categories.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.b0 {
        public final ImageView image;
        public final TextView name;

        public CategoryViewHolder(CardItemBinding cardItemBinding, CategoryAdapter categoryAdapter) {
            super(cardItemBinding.root);
            j_2.e(cardItemBinding, "binding");
            j_2.e(categoryAdapter, "adapter");
            ImageView imageView = cardItemBinding.imageView;
            j_2.d(imageView, "binding.itemCategoryImage");
            image = imageView;
            TextView textView = cardItemBinding.textView;
            j_2.d(textView, "binding.itemCategoryName");
            name = textView;
            // Only the image is clickable. The name text does nothing on tap.
            imageView.setOnClickListener(new CategoryClickListener(categoryAdapter, this));
        }

    }

}
