package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the list screen views, including a nested error view binding, a SwipeRefreshLayout and a
 * RecyclerView.
 */
public final class ListScreenBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Bound to the last argument, controlPanel.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final CardView headerCard;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageView;

    /**
     * The fragment container comes eighth and the control panel last, after the header views. This
     * differs from the field order.
     */
    public ListScreenBinding(@NonNull ConstraintLayout root, @NonNull ErrorViewBinding errorView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull CardView headerCard, @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout controlPanel) {
        this.root = root;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.headerCard = headerCard;
        this.titleText = titleText;
        this.imageView = imageView;
        this.fragmentContainer = fragmentContainer;
        this.frameLayout = controlPanel;
    }
}
