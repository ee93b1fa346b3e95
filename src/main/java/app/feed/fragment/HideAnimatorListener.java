/*
 * Finishes hiding the category fragment's overlay container. When the animator ends, the container
 * is set to GONE, the fragment's animation state goes back to IDLE, and any fragment still hosted
 * in that container is removed. The start, repeat and cancel callbacks do nothing.
 */
package app.feed.fragment;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import app.feed.state.AnimationState;
import app.ui.binding.ListScreenBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class HideAnimatorListener implements Animator.AnimatorListener {
    public final FrameLayout layout;
    public final CategoryListFragment fragment;

    public HideAnimatorListener(FrameLayout frameLayout, CategoryListFragment categoryListFragment) {
        this.layout = frameLayout;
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
        this.layout.setVisibility(View.GONE);
        this.fragment.animationState = AnimationState.IDLE;
        FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        ListScreenBinding binding = this.fragment.binding;
        // An unset binding throws through the Kotlin runtime, and the throw null after it is never
        // reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Remove whatever fragment is still shown in the hidden container
        Fragment containerFragment = fragmentManager.findFragmentById(binding.fragmentContainer.getId());
        // A null result means nothing is hosted, and no transaction is started.
        if (containerFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(containerFragment);
            // commit() schedules the removal on the main thread instead of running it at once.
            transaction.commit();
        }
    }
}
