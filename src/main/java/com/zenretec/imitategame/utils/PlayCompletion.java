/*
 * Callback that MusicUtil fires after a clip finishes and its player has been replaced.
 */
package com.zenretec.imitategame.utils;

/**
 * 播放结束回调接口
 */
public interface PlayCompletion {
	public void onCompletion();
}
