/*
 * Refresh states of the header, from idle through pulling to refreshing.
 */
package net.lorravik.tools.pulltorefresh;

/**
 * 刷新状态
 */
public enum State {
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
