/*
 * Animates a view's scrollY in a straight line between two values. Each run works out the share of
 * the duration passed since the first run, scrolls to the matching point, and posts itself again
 * 16 ms later until that share reaches 1; stop drops any pending post.
 */
package net.lorravik.tools.pulltorefresh;

import android.os.SystemClock;

/**
 * 位移动画: moves scrollY from one value to the other over the duration, one frame at a time,
 * until done or stopped.
 */
final class SmoothScrollRunnable implements Runnable {

    private static final long FRAME_MILLIS = 16;

    private final PullToRefreshBase pullToRefreshBase;
    private final int fromScrollY;
    private final int toScrollY;
    private final long duration;
    private long startTime = -1;

    SmoothScrollRunnable(PullToRefreshBase pullToRefreshBase, int fromScrollY, int toScrollY, long duration) {
        this.pullToRefreshBase = pullToRefreshBase;
        this.fromScrollY = fromScrollY;
        this.toScrollY = toScrollY;
        this.duration = duration;
    }

    public void run() {
        long now = SystemClock.uptimeMillis();
        // The clock starts at the first run rather than at construction, so a delay before the
        // first frame does not shorten the animation.
        if (startTime == -1) {
            startTime = now;
        }
        // Clamped to 1 so the last frame lands exactly on toScrollY. Example: from 0 to -100 over
        // 200 ms, at 50 ms done is 0.25 and scrollY becomes -25.
        float done = Math.min(1f, (now - startTime) / (float) duration);
        pullToRefreshBase.scrollTo(0, fromScrollY + Math.round((toScrollY - fromScrollY) * done));

        if (done < 1f) {
            pullToRefreshBase.postDelayed(this, FRAME_MILLIS);
        }
    }

    /**
     * The view stays where the last frame left it.
     */
    void stop() {
        pullToRefreshBase.removeCallbacks(this);
    }
}
