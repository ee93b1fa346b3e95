/*
 * Holds one animation segment: a start value and an end value, the frames where it begins and
 * ends, and optional interpolators for the whole value or for its x and y parts. getStartProgress
 * turns the start frame into a fraction of the composition's length. getEndProgress adds the
 * scaled frame span to that start, so it calls getStartProgress first. Each result is worked out
 * once and kept in startProgress or endProgress. containsProgress compares a progress against
 * both. A keyframe built from a single value has no composition, covers 0 to 1 and counts as
 * static.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Nullable; when null, getEndProgress reports 1.0 instead of scaling a frame span.
     */
    public Float endFrame;
    public final LottieComposition composition;
    public float cachedStartValue = -3987645.8f;
    public float cachedEndValue = -3987645.8f;
    public int cachedStartInt = 784923401;
    public int cachedEndInt = 784923401;
    /**
     * Float.MIN_VALUE marks a progress not worked out yet; the getters replace it on first use.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF pathStart = null;
    public PointF pathEnd = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A fixed value that holds for the whole animation: the end value is the start value, there is
     * no composition and no interpolator, and the frames span the widest float range.
     */
    public Keyframe(T startValue) {
        composition = null;
        this.startValue = startValue;
        endValue = startValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * For values with separate x and y easing: the single interpolator is left null while
     * xInterpolator and yInterpolator are set.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * The range is half-open, so a progress equal to this keyframe's end progress is outside it;
     * with 0.333 to 0.833, 0.833 returns false.
     */
    public boolean containsProgress(float progress) {
        return progress >= this.getStartProgress() && progress < this.getEndProgress();
    }

    /**
     * True only when none of the three interpolators is set, as with the single-value constructor.
     */
    public boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    public float getStartProgress() {
        // With no composition there are no frames to scale, so the keyframe starts at 0.
        if (this.composition == null) {
            return 0.0f;
        } else {
            if (this.startProgress == Float.MIN_VALUE) {
                // With start frame 10 and 60 duration frames, a startFrame of 30 gives (30 - 10) / 60 ≈
                // 0.333.
                this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
            }

            return this.startProgress;
        }
    }

    public float getEndProgress() {
        // Without a composition the keyframe ends at 1, which matches the 0 start above.
        if (this.composition == null) {
            return 1.0f;
        } else {
            if (this.endProgress == Float.MIN_VALUE) {
                // A missing end frame means the keyframe runs to the end of the animation.
                if (this.endFrame == null) {
                    this.endProgress = 1.0f;
                } else {
                    float startProgress = this.getStartProgress();
                    // The frame span is scaled the same way. With endFrame 60, startFrame 30 and
                    // 60 duration frames this adds 0.5, so 0.333 becomes 0.833.
                    float endValueFloat = (this.endFrame - this.startFrame) / this.composition.getDurationFrames();
                    this.endProgress = startProgress + endValueFloat;
                }
            }

            return this.endProgress;
        }
    }

    /**
     * Lists the values, frames and single interpolator; x and y interpolators and progress fields
     * are left out.
     */
    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
