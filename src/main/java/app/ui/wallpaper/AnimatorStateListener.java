/*
 * Animator listener that puts the given WallpaperView back into AnimationState.IDLE when an
 * animation ends. It ignores the start, repeat and cancel callbacks.
 */
package app.ui.wallpaper;

import android.animation.Animator;

import app.feed.state.AnimationState;

import com.dalridor.animezen.ui.view.WallpaperView;

public final class AnimatorStateListener implements Animator.AnimatorListener {

    public final WallpaperView wallpaperView;

    public AnimatorStateListener(WallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled animation
        // resets the state here too.
        wallpaperView.state = AnimationState.IDLE;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
