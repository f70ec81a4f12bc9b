/*
 * Plays one audio clip at a time through a single MediaPlayer, opening either a packaged asset or
 * a direct path, and keeps the caller's ImageView icon and MusicModel play flag in step. Calling
 * playMusic again with the position that is playing stops it; any other position stops the current
 * clip and starts the new one. Each stop, release or completion is followed by creating a fresh
 * MediaPlayer, so the field is never left holding a released player.
 */
package com.zenretec.imitategame.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import com.zenretec.imitategame.R;
import com.zenretec.imitategame.model.MusicModel;

import java.io.IOException;
import java.util.List;

public class MusicUtil {
	private MediaPlayer player;
	private AssetManager manager;
	private static MusicUtil instance;
	/**
	 * Position of the clip last started; -1 means none, so the first playMusic call never takes
	 * the same-position branch.
	 */
	private int befPos = -1;
	private PlayCompletion mInterface;

	/**
	 * 构造播放对象，保存所属activity的资源管理器
	 * @param manager
	 */
	public MusicUtil(AssetManager manager,PlayCompletion mInterface) {
		this.manager = manager;
		player = new MediaPlayer();
		this.mInterface=mInterface;
	}

	/**
	 * 设置回调接口
	 * @param mInterface
	 */
	public void setmInterface(PlayCompletion mInterface) {
		this.mInterface = mInterface;
	}

	/**
	 * 播放音频
	 * @param path
	 * @param view
	 * @param datas
	 * @param pos
	 * @throws IOException
	 */
	public void playMusic(final String path, final ImageView view, final List<MusicModel> datas, final int pos) throws IOException {
		// Same position while still playing acts as a toggle: stop and return without restarting;
		// if that clip had already finished, execution falls through and it plays again.
		if (befPos == pos) {
			if (player.isPlaying()){
				player.stop();
				player.release();
				player = new MediaPlayer();
				return;
			}
		}

		befPos = pos;
		if (player.isPlaying()) {
			player.stop();
			player.release();
			player = new MediaPlayer();
		}
		// Paths containing the marker text "yznly" are handed to MediaPlayer directly; everything
		// else is opened through the AssetManager.
		if (!path.contains("yznly")) {//assets文件
			AssetFileDescriptor afd = manager.openFd(path);
			// An asset descriptor can point into a larger packaged file, so the start offset and
			// length are required to play just this clip.
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());//获取音频文件描述
			// MediaPlayer keeps its own reference after setDataSource returns, so the descriptor
			// can be closed immediately.
			afd.close();
		} else {
			Log.i("music util:",path);
			player.setDataSource(path);
		}

		// prepare() blocks until the clip is ready; if it or setDataSource throws, the IOException
		// reaches the caller before the icon and flag are changed.
		player.prepare();
		player.start();//开始播放
		view.setImageResource(R.drawable.stop);
		datas.get(pos).setPlayStatus(true);

		// The listener captures this call's view, list and position, so it resets exactly the row
		// that started playing.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.stop();
				mp.release();
				// Replaces the finished player so the next playMusic or stop starts from a usable
				// instance.
				player = new MediaPlayer();
				view.setImageResource(R.drawable.play);
				datas.get(pos).setPlayStatus(false);
				mInterface.onCompletion();
			}
		});
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		if (player != null) {
			// stop() is only allowed once the player has a clip; an idle player is just released.
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = new MediaPlayer();
		}
	}


	/**
	 * 单例模式
	 * @param manager
	 * @return
	 */
	public static MusicUtil getInstance(AssetManager manager,PlayCompletion mInterface) {
		// Lazily created once; arguments to later calls are ignored, so setmInterface is the way
		// to change the callback afterwards.
		if (instance == null) {
			instance = new MusicUtil(manager,mInterface);
		}
		return instance;
	}
}
