/*
 * Click handler for a category image. It reads the holder's current adapter position and passes
 * the id of the category at that position to the adapter's PageListener.
 */
package app.ui.adapter;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryClickListener(CategoryAdapter categoryAdapter, CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        adapter = categoryAdapter;
        holder = categoryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        adapter.interaction.onCategorySelected(adapter.categories.get(position).id);
    }

}
