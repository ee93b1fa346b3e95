package app.feed.callback;

/**
 * Reports each page's pause, resume and load state changes, keyed by the page's id.
 */
public interface LoadListener {
    void onPagePaused(int pageId);

    void onPageResumed(int pageId, LoadState loadState);

    void onLoadStateChanged(int pageId, LoadState loadState);
}
