package app.feed.callback;

/**
 * Callback that receives the id of the category that was picked.
 */
public interface PageListener {
    void onCategorySelected(int categoryId);
}
