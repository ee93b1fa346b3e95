package app.feed.fragment;

import android.animation.Animator;
import android.widget.FrameLayout;

import app.feed.state.AnimationState;
import app.ui.binding.ListScreenBinding;

import c.m.b.b0;
import c.m.b.m;
import f.n.b.j_2;

/**
 * Runs when the container's hide animation ends. It hides the container, marks the fragment idle
 * and removes the fragment it hosts.
 */
public final class HideAnimatorListener implements Animator.AnimatorListener {
    public final FrameLayout layout;
    public final CategoryListFragment fragment;

    public HideAnimatorListener(FrameLayout frameLayout, CategoryListFragment categoryListFragment) {
        this.layout = frameLayout;
        this.fragment = categoryListFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Cancelling an Animator also calls onAnimationEnd, so the cleanup still runs.
        j_2.e(this, "this");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        j_2.e(this, "this");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        j_2.e(this, "this");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // 8 is View.GONE, so the container stops taking layout space.
        this.layout.setVisibility(8);
        // Set before the fragment lookup, so the state is idle even if the binding check below
        // throws.
        this.fragment.animationState = AnimationState.IDLE;
        b0 fragmentManager = this.fragment.v();
        j_2.d(fragmentManager, "parentFragmentManager");
        ListScreenBinding binding = this.fragment.binding;
        if (binding == null) {
            j_2.k("binding");
            throw null;
        }
        // Remove whatever fragment is still shown in the hidden container
        m containerFragment = fragmentManager.H(binding.fragmentContainer.getId());
        if (containerFragment != null) {
            c.m.b.a transaction = new c.m.b.a(fragmentManager);
            transaction.g(containerFragment);
            transaction.c();
        }
    }
}
