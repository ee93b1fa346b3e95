/*
 * Handles swipe-to-refresh on the category list. If the fragment is already loading, the spinner
 * is only stopped so no second load starts; otherwise the fragment reloads its categories.
 */
package app.feed.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.callback.LoadState;
import app.ui.binding.ListScreenBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CategoryListFragment fragment;

    public RefreshListener(CategoryListFragment categoryListFragment) {
        this.fragment = categoryListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // A load is already running, so only stop the refresh indicator
        if (fragment.loadingState == LoadState.LOADING) {
            ListScreenBinding binding = fragment.binding;
            // Reading the binding before it is set throws through the Kotlin runtime.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.refreshLayout.setRefreshing(false);
        } else {
            // Any state other than LOADING, RETRY included, starts a fresh load with true passed
            // in.
            fragment.loadCategories(true);
        }
    }
}
