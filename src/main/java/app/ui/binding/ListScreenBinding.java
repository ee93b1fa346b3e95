/*
 * Inflates a category list screen and gathers its views into one object. These are a nested error
 * view, a refreshable RecyclerView, a header card with a title and a background image, a fragment
 * holder and a frame container. inflate creates the view tree, then looks up each id in a fixed
 * order. It throws with the resource name of the first id that is missing. The nested error view
 * is then bound through ErrorViewBinding.bind, which checks its own children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalridor.animezen.R;

public final class ListScreenBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout categoryContainer;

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

    public ListScreenBinding(@NonNull ConstraintLayout root, @NonNull ErrorViewBinding errorView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull CardView headerCard, @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout categoryContainer) {
        this.root = root;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.headerCard = headerCard;
        this.titleText = titleText;
        this.imageView = imageView;
        this.fragmentContainer = fragmentContainer;
        this.categoryContainer = categoryContainer;
    }

    /**
     * Inflates fragment_category_list and looks up its views; the exception names the first one that
     * is missing.
     */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToParent is false, so the returned tree is detached; the
        // caller must add it to the screen.
        View rootView = inflater.inflate(R.layout.fragment_category_list, null, false);
        // Updated before every lookup so that the throw below names the view that failed.
        int id;
        missingId: {
            id = R.id.category_list_error_view;
            // Fetched as a plain View because ErrorViewBinding.bind does the typed lookups inside
            // it. If one of its children is missing, that call throws its own exception with the
            // child's id.
            View errorView = rootView.findViewById(id);
            if (errorView == null) break missingId;
            id = R.id.category_list_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;
            id = R.id.category_list_refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) break missingId;
            id = R.id.category_view_back;
            CardView headerCard = rootView.findViewById(id);
            if (headerCard == null) break missingId;
            id = R.id.category_view_name;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;
            id = R.id.category_wallpaper_list_header_bg_image;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) break missingId;
            id = R.id.category_wallpaper_list_holder;
            FragmentContainerView fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) break missingId;
            id = R.id.category_wallpaper_list_root;
            FrameLayout categoryContainer = rootView.findViewById(id);
            if (categoryContainer == null) break missingId;
            // The root is cast to ConstraintLayout, so a layout with any other root type throws
            // ClassCastException here. The error view must itself be a ConstraintLayout for
            // ErrorViewBinding.bind to succeed.
            return new ListScreenBinding((ConstraintLayout) rootView, ErrorViewBinding.bind(errorView), recyclerView,
                    refreshLayout, headerCard, titleText, imageView, fragmentContainer, categoryContainer);
        }
        // Reached only through a break, when a lookup above returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
