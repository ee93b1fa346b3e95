package app.feed.callback;

/**
 * Reports load progress per page, together with the resulting LoadState.
 */
public interface LoadListener {
    void onLoadStarted(int i);

    void onPageLoaded(int i, LoadState loadState);

    void onPageUpdated(int i, LoadState loadState);
}
