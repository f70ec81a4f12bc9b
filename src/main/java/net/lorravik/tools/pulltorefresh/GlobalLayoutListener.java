package net.lorravik.tools.pulltorefresh;

import android.view.ViewTreeObserver;

/**
 * After each layout, when the header's height is known, hides the header above the view.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PullToRefreshBase pullToRefreshBase;

    GlobalLayoutListener(PullToRefreshBase pullToRefreshBase) {
        this.pullToRefreshBase = pullToRefreshBase;
    }

    public void onGlobalLayout() {
        pullToRefreshBase.updateHeaderPadding();
    }
}
