/*
 * Drives PullToRefreshBase through synthetic touch events on a ScrollView subclass. Each test
 * reads the result through the listener call count, the view's scrollY and the header label. A
 * refresh in progress shows as scrollY equal to minus the header height, with the header fully
 * shown.
 */
package net.lorravik.tools.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshBaseTest {

    /** A caller's subclass, as in the README: a ScrollView, ready for a pull at its top. */
    static class PullToRefreshScrollView extends PullToRefreshBase {
        PullToRefreshScrollView(Context context) {
            super(context);
        }

        @Override
        protected View createRefreshableView(Context context, Object... attrs) {
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(new TextView(context));
            return scrollView;
        }

        @Override
        protected boolean isReadyForPull() {
            // A pull can start only while the content is scrolled to its top.
            return getRefreshableView().getScrollY() == 0;
        }
    }

    private PullToRefreshScrollView view;
    /**
     * The number of times the listener ran in this test; 1 means one refresh started.
     */
    private int refreshes;
    private int headerHeight;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshScrollView(activity);
        view.setOnRefreshListener(() -> refreshes++);
        activity.setContentView(view);
        // Idling runs layout and the header-hiding pass, so the header has a real height below.
        idle();
        // Every pull distance and expected scrollY in the tests is measured against this height in
        // pixels.
        headerHeight = view.getHeaderLoadingLayout().getHeight();
        assertTrue(headerHeight > 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String label() {
        // The label is the header's first child, the TextView that HeaderLoadingLayout adds.
        return ((TextView) ((ViewGroup) view.getHeaderLoadingLayout()).getChildAt(0)).getText().toString();
    }

    private void touch(int action, float y) {
        // Arguments are downTime, eventTime, action, x, y and metaState; only the action and y
        // change between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    /** Drags down from the top, so that the view is pulled by the given distance, and lifts. */
    private void pullAndRelease(int distance) {
        // The first move goes one pixel past the touch slop so that the drag is taken as a scroll.
        // For example, slop 8 makes start 9.
        float start = ViewConfiguration.get(view.getContext()).getScaledTouchSlop() + 1;
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, start);
        // The finger travels twice the wanted pull. For example, distance 120 moves it from 9 to
        // 249, and the view is pulled by 120.
        touch(MotionEvent.ACTION_MOVE, start + 2 * distance);
        touch(MotionEvent.ACTION_UP, start + 2 * distance);
        // A one-second idle lets the release animation finish before the tests assert.
        idle();
    }

    @Test
    public void pullPastTheHeaderRefreshesOnceUntilComplete() {
        // 20 px past the header height, so the pull counts as a full one and the release starts a
        // refresh.
        pullAndRelease(headerHeight + 20);

        assertEquals(1, refreshes);
        assertEquals("Refreshing...", label());
        // While refreshing, the view is held so that exactly the header shows.
        assertEquals(-headerHeight, view.getScrollY());

        // Completing must scroll back to 0, return the label to the pull hint and leave the view
        // not refreshing.
        view.onRefreshComplete();
        idle();
        assertEquals(0, view.getScrollY());
        assertEquals("Pull down to refresh", label());
        assertFalse(view.isRefreshing());
    }

    @Test
    public void pullShorterThanTheHeaderSpringsBack() {
        // Half the header height is too short, so the release must spring back without calling the
        // listener.
        pullAndRelease(headerHeight / 2);

        assertEquals(0, refreshes);
        assertEquals(0, view.getScrollY());
    }

    @Test
    public void refreshRevealsTheHeaderAndCallsTheListener() {
        // A refresh started from code must reveal the header and call the listener just as a full
        // pull does.
        view.refresh();
        idle();

        assertEquals(1, refreshes);
        assertEquals(-headerHeight, view.getScrollY());
        assertEquals("Refreshing...", label());
    }
}
