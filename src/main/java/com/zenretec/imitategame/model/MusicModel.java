package com.zenretec.imitategame.model;

import java.io.Serializable;

/**
 * One song of a kind. Its cover is read from assets as images/<name>.jpg; playStatus is true
 * while its clip plays.
 */
public class MusicModel implements Serializable {
	private String name;
	private String title;
	private String info;
	private String musicPath;
	private String auth;
	private boolean playStatus;

	public MusicModel(String name, String title, String info, String musicPath, String auth) {
		this.name = name;
		this.title = title;
		this.info = info;
		this.musicPath = musicPath;
		this.auth = auth;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getInfo() {
		return info;
	}

	public String getMusicPath() {
		return musicPath;
	}

	public String getAuth() {
		return auth;
	}

	public boolean isPlayStatus() {
		return playStatus;
	}

	public void setPlayStatus(boolean playStatus) {
		this.playStatus = playStatus;
	}
}
