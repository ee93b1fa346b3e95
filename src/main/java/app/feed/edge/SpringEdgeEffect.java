/*
 * Replaces the overscroll glow with a vertical drag-and-spring of the whole list. Pulls shift the
 * RecyclerView's translationY, and a release or fling starts a spring back to zero. Pulls, flings
 * and releases all share the list's translationY and the springAnimation reference, so a new pull
 * or fling can cancel the latest spring. Nothing is drawn, so the list's movement is the only
 * visible result.
 */
package app.feed.edge;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public final class SpringEdgeEffect extends EdgeEffect {
    public final int direction;
    public final RecyclerView recyclerView;
    /**
     * Holds the latest spring started by onAbsorb or onRelease; it stays null until the first one,
     * and isFinished reads null as finished.
     */
    public SpringAnimation springAnimation;

    public SpringEdgeEffect(int direction, RecyclerView recyclerView, Context context) {
        super(context);
        this.direction = direction;
        this.recyclerView = recyclerView;
    }

    /**
     * Each call builds a fresh animation on the list. The stiffness is 200, a natural frequency of
     * about 14.14.
     */
    public final SpringAnimation createSpringAnimation() {
        SpringAnimation animation = new SpringAnimation(this.recyclerView, DynamicAnimation.TRANSLATION_Y);
        SpringForce force = new SpringForce();
        force.setFinalPosition(0.0f);
        // A damping ratio of 0.5 is below one, so the list overshoots zero and bounces before it
        // settles.
        force.setDampingRatio(0.5f);
        force.setStiffness(200.0f);
        animation.setSpring(force);
        return animation;
    }

    @Override // android.widget.EdgeEffect
    public boolean isFinished() {
        DynamicAnimation animation = this.springAnimation;
        // With no animation yet the effect counts as finished; otherwise the result is the inverse
        // of isRunning().
        return animation == null || !animation.isRunning();
    }

    @Override // android.widget.EdgeEffect
    public void onAbsorb(int velocity) {
        super.onAbsorb(velocity);
        // The bottom edge moves the list the opposite way
        int sign = -1;
        if (this.direction != RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM) {
            sign = 1;
        }
        // Only 40% of the fling velocity is passed on: a 2000 px/s fling at the bottom edge starts
        // the spring at -800.
        float startVelocity = (float) velocity * sign * 0.4f;
        DynamicAnimation animation = this.springAnimation;
        // Any earlier animation is cancelled before the reference is replaced.
        if (animation != null) {
            animation.cancel();
        }
        SpringAnimation createSpringAnimation = createSpringAnimation();
        createSpringAnimation.setStartVelocity(startVelocity);
        createSpringAnimation.start();
        this.springAnimation = createSpringAnimation;
    }

    public final void translateRecyclerView(float deltaDistance) {
        int sign = -1;
        if (this.direction != RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM) {
            sign = 1;
        }
        // The offset scales with the list's width, not its height: on a 1080 px wide list, a
        // top-edge pull of 0.1 adds 0.15 * 1080 * 0.1 = 16.2 px, and a bottom-edge pull subtracts
        // it.
        float delta = sign * this.recyclerView.getWidth() * deltaDistance * 0.15f;
        RecyclerView view = this.recyclerView;
        view.setTranslationY(view.getTranslationY() + delta);
        // A running spring is cancelled so it does not fight the translation the finger just set.
        DynamicAnimation animation = this.springAnimation;
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override // android.widget.EdgeEffect
    public void onPull(float deltaDistance) {
        super.onPull(deltaDistance);
        translateRecyclerView(deltaDistance);
    }

    @Override // android.widget.EdgeEffect
    public void onPull(float deltaDistance, float displacement) {
        super.onPull(deltaDistance, displacement);
        translateRecyclerView(deltaDistance);
    }

    @Override // android.widget.EdgeEffect
    public void onRelease() {
        super.onRelease();
        // The spring starts from rest and only when the list is displaced, pulling translationY
        // back to 0.
        if (this.recyclerView.getTranslationY() != 0.0f) {
            SpringAnimation createSpringAnimation = createSpringAnimation();
            createSpringAnimation.start();
            this.springAnimation = createSpringAnimation;
        }
    }

    @Override // android.widget.EdgeEffect
    public boolean draw(Canvas canvas) {
        // Returning false without calling super draws no glow and asks for no further redraw from
        // this effect.
        return false;
    }
}
