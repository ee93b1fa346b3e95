/*
 * Checks an edge effect that shifts the RecyclerView by translationY while its edge is pulled,
 * instead of drawing a glow, and springs it back to zero after a release or an absorbed fling.
 * setUp pauses the Choreographer and gives each test a fresh 1000 by 2000 list that uses the
 * PullEdgeFactory. edge() asks that same factory for effects, so every effect in a test moves the
 * one list. Time passes only through runFrames, so each test decides how far a spring has run
 * before it asserts.
 */
package app.feed.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SpringEdgeEffectTest {
    private RecyclerView list;

    @Before
    public void setUp() {
        // Frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setEdgeEffectFactory(new PullEdgeFactory());
        list.layout(0, 0, 1000, 2000);
    }

    private SpringEdgeEffect edge(int direction) {
        return (SpringEdgeEffect) ((PullEdgeFactory) list.getEdgeEffectFactory()).createEdgeEffect(list, direction);
    }

    /** Runs one frame every 16 ms for the given time. */
    private static void runFrames(long millis) {
        // Rounds up to whole 16 ms frames: 50 ms runs frames at t = 0, 16, 32 and 48, and 3000 ms
        // runs 188 frames.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void dragPastTheTopMovesListAndReleaseSpringsBackToRest() {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // An empty list leaves the whole drag unconsumed, so all of it pulls the top edge.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                throw new AssertionError();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
        list.layout(0, 0, 1000, 2000);
        long now = SystemClock.uptimeMillis();
        // The finger drags 400 px down, from y 500 to 900. The empty list cannot scroll that, so
        // RecyclerView passes all of it to the top edge.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 500, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 500, 900, 0));
        assertTrue(list.getTranslationY() > 0f);

        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 500, 900, 0));
        // Four frames, 64 ms in all, are too few for the spring to settle. The 188 frames after
        // them bring the list within 1 px of zero.
        runFrames(50);
        assertTrue(list.getTranslationY() > 0f);
        runFrames(3000);
        assertEquals(0f, list.getTranslationY(), 1f);
    }

    @Test
    public void pullMovesByWidthAndNothingIsDrawn() {
        SpringEdgeEffect top = edge(RecyclerView.EdgeEffectFactory.DIRECTION_TOP);
        // RecyclerView pulls through the two-argument form; each pull moves the list by
        // width * pull * 0.15.
        top.onPull(0.1f, 0.5f);
        top.onPull(0.1f, 0.5f);
        // The list is 1000 px wide, so each pull adds 1000 * 0.1 * 0.15 = 15 px, and the two pulls
        // sum to 30.
        assertEquals(30f, list.getTranslationY(), 0.01f);
        assertFalse(top.draw(null));
        top.onRelease();
        assertFalse(top.isFinished());
        runFrames(3000);
        assertTrue(top.isFinished());
    }

    @Test
    public void absorbSpringsAwayFromTheEdgeThenBack() {
        SpringEdgeEffect top = edge(RecyclerView.EdgeEffectFactory.DIRECTION_TOP);
        top.onAbsorb(2000);
        assertFalse(top.isFinished());
        runFrames(50);
        assertTrue(list.getTranslationY() > 0f);
        runFrames(3000);
        assertTrue(top.isFinished());
        assertEquals(0f, list.getTranslationY(), 1f);

        // The bottom edge moves the list the other way, for a pull and an absorb alike.
        SpringEdgeEffect bottom = edge(RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM);
        // The top spring stops within 1 px of zero, not exactly at it, so the bottom pull is
        // measured from a reset. It gives the same 15 px, negated.
        list.setTranslationY(0f);
        bottom.onPull(0.1f, 0.5f);
        assertEquals(-15f, list.getTranslationY(), 0.01f);
        list.setTranslationY(0f);
        bottom.onAbsorb(2000);
        runFrames(50);
        assertTrue(list.getTranslationY() < 0f);
        // Ends at rest: a spring left running would hold back the next test's springs.
        runFrames(3000);
        assertTrue(bottom.isFinished());
    }

    @Test
    public void releaseAtRestStartsNoSpringAndPullStopsARunningOne() {
        SpringEdgeEffect top = edge(RecyclerView.EdgeEffectFactory.DIRECTION_TOP);
        top.onRelease();
        // A release with no displacement creates no spring and leaves the effect already finished.
        assertNull(top.springAnimation);
        assertTrue(top.isFinished());

        top.onPull(0.2f, 0.5f);
        top.onRelease();
        assertTrue(top.springAnimation.isRunning());
        // No frame has run since the release, so a second pull of 0.2 should land exactly 1000 *
        // 0.2 * 0.15 = 30 px beyond the current translation.
        float held = list.getTranslationY() + 30f;
        top.onPull(0.2f, 0.5f);
        assertFalse(top.springAnimation.isRunning());
        // The second pull stopped the spring, and later frames do not resume it, so the list stays
        // where the pull left it.
        runFrames(500);
        assertEquals(held, list.getTranslationY(), 0.01f);
    }
}
