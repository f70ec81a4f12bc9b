package net.lorravik.tools.pulltorefresh;

/**
 * Tells the listener that a refresh has started.
 */
class RefreshStartRunnable implements Runnable {

    final PullToRefreshBase pullToRefreshBase;

    RefreshStartRunnable(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefreshBase = pullToRefreshBase;
    }

    public void run() {
        pullToRefreshBase.onRefreshListener.onRefresh();
    }
}
