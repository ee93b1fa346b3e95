package app.feed.edge;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Edge effect that shifts the RecyclerView vertically while it is pulled and hands recovery to a
 * spring animation.
 */
public final class SpringEdgeEffect extends EdgeEffect {
    public final int direction;
    public final RecyclerView recyclerView;
    public SpringAnimation springAnimation;

    public SpringEdgeEffect(int i, RecyclerView recyclerView, Context context) {
        super(context);
        this.direction = i;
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
        force.setDampingRatio(0.5f);
        double sqrt = (double) 200.0f;
        force.setStiffness((float) sqrt);
        animation.setSpring(force);
        return animation;
    }

    @Override // android.widget.EdgeEffect
    public boolean isFinished() {
        Boolean bool;
        DynamicAnimation animation = this.springAnimation;
        if (animation == null) {
            bool = null;
        } else {
            bool = Boolean.valueOf(animation.isRunning());
        }
        // With no animation yet the effect counts as finished; otherwise the result is the inverse
        // of isRunning().
        return bool == null ? true : !bool.booleanValue();
    }

    @Override // android.widget.EdgeEffect
    public void onAbsorb(int i) {
        super.onAbsorb(i);
        // Direction 3 is the bottom edge, which moves the list the opposite way
        int sign = -1;
        if (this.direction != 3) {
            sign = 1;
        }
        // Example: absorbing velocity 2000 at the top gives 800; at the bottom it gives -800.
        float f = ((float) i) * ((float) sign) * 0.4f;
        DynamicAnimation animation = this.springAnimation;
        // Any earlier animation is cancelled before the reference is replaced.
        if (animation != null) {
            animation.cancel();
        }
        SpringAnimation createSpringAnimation = createSpringAnimation();
        createSpringAnimation.setStartVelocity(f);
        createSpringAnimation.start();
        this.springAnimation = createSpringAnimation;
    }

    public final void translateRecyclerView(float f) {
        int sign = -1;
        if (this.direction != 3) {
            sign = 1;
        }
        // Example: width 1080 and pull 0.1 shift the list by 16.2 pixels, negated at the bottom
        // edge.
        float delta = ((float) (sign * this.recyclerView.getWidth())) * f * 0.15f;
        RecyclerView view = this.recyclerView;
        view.setTranslationY(view.getTranslationY() + delta);
        DynamicAnimation animation = this.springAnimation;
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override // android.widget.EdgeEffect
    public void onPull(float f) {
        super.onPull(f);
        translateRecyclerView(f);
    }

    @Override // android.widget.EdgeEffect
    public void onPull(float f, float f2) {
        super.onPull(f, f2);
        // The second coordinate is not used; both overloads translate the same way.
        translateRecyclerView(f);
    }

    @Override // android.widget.EdgeEffect
    public void onRelease() {
        boolean z;
        super.onRelease();
        if (this.recyclerView.getTranslationY() == 0.0f) {
            z = true;
        } else {
            z = false;
        }
        // A list already at rest needs no spring, so none is created.
        if (!z) {
            SpringAnimation createSpringAnimation = createSpringAnimation();
            createSpringAnimation.start();
            this.springAnimation = createSpringAnimation;
        }
    }

    @Override // android.widget.EdgeEffect
    public boolean draw(Canvas canvas) {
        // Nothing is drawn; the pull shows only through the list's translation.
        return false;
    }
}
