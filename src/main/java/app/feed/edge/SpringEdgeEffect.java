package app.feed.edge;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import c.k.a.b_2;
import c.k.a.d_2;
import c.k.a.e_2;

/**
 * Edge effect that shifts the RecyclerView vertically while it is pulled and hands recovery to a
 * spring animation.
 */
public final class SpringEdgeEffect extends EdgeEffect {
    public final int direction;
    public final RecyclerView recyclerView;
    public d_2 springAnimation;

    public SpringEdgeEffect(int i, RecyclerView recyclerView, Context context) {
        super(context);
        this.direction = i;
        this.recyclerView = recyclerView;
    }

    /**
     * Each call builds a fresh animation on the list. Field a gets the square root of 200, about
     * 14.14.
     */
    public final d_2 createSpringAnimation() {
        d_2 animation = new d_2(this.recyclerView, b_2.a_3);
        e_2 force = new e_2();
        force.i = 0.0f;
        force.b = 0.5f;
        force.c = false;
        double sqrt = (double) 200.0f;
        force.a = Math.sqrt(sqrt);
        force.c = false;
        animation.r = force;
        return animation;
    }

    @Override // android.widget.EdgeEffect
    public boolean isFinished() {
        Boolean bool;
        b_2 animation = this.springAnimation;
        if (animation == null) {
            bool = null;
        } else {
            bool = Boolean.valueOf(animation.l);
        }
        // With no animation yet the effect counts as finished; otherwise the result is the inverse
        // of flag l.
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
        b_2 animation = this.springAnimation;
        // Any earlier animation gets b() before the reference is replaced.
        if (animation != null) {
            animation.b();
        }
        d_2 createSpringAnimation = createSpringAnimation();
        createSpringAnimation.h = f;
        createSpringAnimation.f();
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
        b_2 animation = this.springAnimation;
        if (animation != null) {
            animation.b();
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
            d_2 createSpringAnimation = createSpringAnimation();
            createSpringAnimation.f();
            this.springAnimation = createSpringAnimation;
        }
    }

    @Override // android.widget.EdgeEffect
    public boolean draw(Canvas canvas) {
        // Nothing is drawn; the pull shows only through the list's translation.
        return false;
    }
}
