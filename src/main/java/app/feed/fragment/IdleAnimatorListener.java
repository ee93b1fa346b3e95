/*
 * Marks the category list fragment's animation as done: when the animator ends, the fragment's
 * animationState goes back to IDLE. Unlike the hide listener it leaves views and fragments
 * untouched, and its start, repeat and cancel callbacks do nothing.
 */
package app.feed.fragment;

import android.animation.Animator;

import app.feed.state.AnimationState;

public final class IdleAnimatorListener implements Animator.AnimatorListener {
    public final CategoryListFragment fragment;

    public IdleAnimatorListener(CategoryListFragment categoryListFragment) {
        this.fragment = categoryListFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.fragment.animationState = AnimationState.IDLE;
    }
}
