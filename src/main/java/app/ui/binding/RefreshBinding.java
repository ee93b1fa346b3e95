/*
 * Binds a refreshable wallpaper list: a SwipeRefreshLayout, a RecyclerView and an error view, all
 * under a FrameLayout root. bind checks the three ids one after another in nested ifs. It throws
 * with the resource name of the first one not found. The error view's own children are bound by
 * ErrorViewBinding.bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalridor.animezen.R;

public final class RefreshBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public RefreshBinding(@NonNull FrameLayout root, @NonNull ErrorViewBinding errorView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Looks up the refresh layout, the list and the error view under rootView, a FrameLayout.
     */
    @NonNull
    public static RefreshBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a nested check fails it still holds the id
        // that came back null.
        int id = R.id.view_wallpaper_list_refresh_layout;
        SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout != null) {
            id = R.id.view_wallpaper_list_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.view_wallpaper_list_error_view;
                View errorView = rootView.findViewById(id);
                if (errorView != null) {
                    // The cast requires the root to be a FrameLayout. ErrorViewBinding.bind can
                    // throw with one of the error view's child ids before this constructor runs.
                    return new RefreshBinding((FrameLayout) rootView, ErrorViewBinding.bind(errorView),
                            recyclerView, refreshLayout);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
