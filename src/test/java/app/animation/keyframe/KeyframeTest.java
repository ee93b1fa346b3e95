/*
 * Checks Keyframe's progress range against a composition spanning frames 10 to 70, where progress
 * is taken as (frame − 10) / 60, plus the composition-free and open-ended constructors.
 */
package app.animation.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    /** A composition running from frame 10 to frame 70: 60 duration frames. */
    private static LottieComposition composition() {
        LottieComposition composition = new LottieComposition();
        // The floats after the bounds are start frame 10, end frame 70 and frame rate 30; empty
        // collections suffice because no layers, assets, fonts or markers are needed.
        composition.init(new Rect(0, 0, 100, 100), 10f, 70f, 30f, Collections.emptyList(),
                new LongSparseArray<>(), Collections.emptyMap(), Collections.emptyMap(),
                new SparseArrayCompat<>(), Collections.emptyMap(), Collections.emptyList());
        return composition;
    }

    @Test
    public void progressRangeFollowsTheComposition() {
        // Frames 30 and 60 give (30 − 10) / 60 = 1/3 and (60 − 10) / 60 = 5/6; 0.5 lies between
        // them and 0.9 beyond.
        Keyframe<Float> keyframe = new Keyframe<>(composition(), 0f, 1f, new LinearInterpolator(), 30f, 60f);
        assertEquals(1f / 3f, keyframe.getStartProgress(), 1e-5f);
        assertEquals(5f / 6f, keyframe.getEndProgress(), 1e-5f);
        assertTrue(keyframe.containsProgress(0.5f));
        assertFalse(keyframe.containsProgress(0.9f));
        assertFalse(keyframe.isStatic());

        // the same range with separate x and y interpolators
        Keyframe<Float> split = new Keyframe<>(composition(), 0f, 1f, new LinearInterpolator(), new LinearInterpolator(), 30f, 60f);
        // The split-interpolator constructor gives the same 5/6 end.
        assertEquals(5f / 6f, split.getEndProgress(), 1e-5f);
    }

    @Test
    public void withoutCompositionTheRangeIsZeroToOneHalfOpen() {
        Keyframe<String> keyframe = new Keyframe<>("fixed");
        assertEquals(0f, keyframe.getStartProgress(), 0f);
        assertEquals(1f, keyframe.getEndProgress(), 0f);
        assertTrue(keyframe.containsProgress(0f));
        assertFalse(keyframe.containsProgress(1f));
        assertTrue(keyframe.isStatic());
    }

    @Test
    public void nullEndFrameReachesTheEnd() {
        Keyframe<Float> keyframe = new Keyframe<>(composition(), 0f, 1f, null, 40f, null);
        // Frame 40 gives (40 − 10) / 60 = 0.5; with no end frame the end is exactly 1, so 0.99 is
        // still inside.
        assertEquals(0.5f, keyframe.getStartProgress(), 1e-5f);
        assertEquals(1f, keyframe.getEndProgress(), 0f);
        assertTrue(keyframe.containsProgress(0.99f));
    }
}
