package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a refresh layout, a RecyclerView and a nested error view binding under a FrameLayout root.
 * Arguments follow the field order.
 */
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
}
