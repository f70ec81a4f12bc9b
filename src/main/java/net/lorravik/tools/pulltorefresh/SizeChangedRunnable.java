package net.lorravik.tools.pulltorefresh;

/**
 * Lays the view out again once its size and the refreshable view's height have changed.
 */
class SizeChangedRunnable implements Runnable {

    final PullToRefreshBase pullToRefreshBase;

    SizeChangedRunnable(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefreshBase = pullToRefreshBase;
    }

    public void run() {
        pullToRefreshBase.requestLayout();
    }
}
