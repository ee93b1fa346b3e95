/*
 * Swipe-to-refresh handler for the wallpaper list, mirroring the category version: a refresh
 * during LOADING only stops the spinner, and any other state reloads the wallpapers with true.
 */
package app.feed.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.callback.LoadState;

public final class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WallpaperListFragment fragment;

    public ReloadRefreshListener(WallpaperListFragment wallpaperListFragment) {
        this.fragment = wallpaperListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // A load is already running, so only stop the refresh indicator
        if (fragment.loadingState == LoadState.LOADING) {
            fragment.getBinding().refreshLayout.setRefreshing(false);
        } else {
            // Both IDLE and RETRY lead here.
            fragment.loadWallpapers(true);
        }
    }
}
