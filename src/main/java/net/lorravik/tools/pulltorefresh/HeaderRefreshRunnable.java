/*
 * Runnable posted by refresh() that, when a header exists, scrolls to -headerHeight to reveal it
 * fully, then calls startRefreshing; running from the message queue defers it until the current UI
 * work is done.
 */
package net.lorravik.tools.pulltorefresh;

class HeaderRefreshRunnable implements Runnable {

    // 将当前下拉view引入
    final PullToRefreshBase pullToRefreshBase;

    // 在构造函数中初始化
    HeaderRefreshRunnable(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefreshBase = pullToRefreshBase;
    }

    public void run() {
        if (null != pullToRefreshBase.headerLoadingLayout) {
            pullToRefreshBase.smoothScrollTo(-pullToRefreshBase.headerHeight);
        }
        pullToRefreshBase.startRefreshing();
    }
}
