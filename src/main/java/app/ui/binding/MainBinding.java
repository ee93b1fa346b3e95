/*
 * Holds the main screen's views, all passed in. They include a coordinator layout, a view pager, a
 * Lottie view, a view flipper and a wallpaper view, plus a nested AnimationPanelBinding for the
 * animation panel. This class looks up no views itself.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dalridor.animezen.ui.view.WallpaperView;
import com.google.android.material.appbar.AppBarLayout;

public final class MainBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final AnimationPanelBinding animationPanel;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final WallpaperView wallpaperView;

    /**
     * Takes thirteen arguments but stores ten. content, toolbarTitle and appBarLayout are dropped.
     * tabContainer is taken from the last argument rather than the second FrameLayout parameter.
     */
    public MainBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout content, @NonNull TextView titleText, @NonNull ViewPager2 viewPager, @NonNull LottieAnimationView lottieView, @NonNull AnimationPanelBinding animationPanel, @NonNull ImageView imageView, @NonNull CardView cardView, @NonNull TextView toolbarTitle, @NonNull AppBarLayout appBarLayout, @NonNull ViewFlipper viewFlipper, @NonNull WallpaperView wallpaperView, @NonNull FrameLayout tabContainer) {
        this.coordinatorLayout = coordinatorLayout;
        this.tabContainer = tabContainer;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.lottieView = lottieView;
        this.animationPanel = animationPanel;
        this.imageView = imageView;
        this.cardView = cardView;
        this.viewFlipper = viewFlipper;
        this.wallpaperView = wallpaperView;
    }
}
