package net.lorravik.tools.pulltorefresh;

/**
 * Puts the header back to RESET once a finished refresh has hidden it.
 */
class ResetHeaderRunnable implements Runnable {

    final PullToRefreshBase pullToRefreshBase;

    ResetHeaderRunnable(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefreshBase = pullToRefreshBase;
    }

    public void run() {
        pullToRefreshBase.headerLoadingLayout.setState(State.RESET);
    }
}
