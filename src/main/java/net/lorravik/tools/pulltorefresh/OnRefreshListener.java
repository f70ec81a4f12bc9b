package net.lorravik.tools.pulltorefresh;

/**
 * 刷新事件监听器: called once each time a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
