package app.feed.callback;

/**
 * Callback that receives a page index when the page changes.
 */
public interface PageListener {
    void onPageChanged(int i);
}
