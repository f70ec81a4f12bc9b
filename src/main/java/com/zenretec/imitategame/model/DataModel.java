/*
 * Eagerly created single shared store holding an ordered list of kind names and a map from name to
 * MusicModel lists; both getters return the live collections, so callers change them in place.
 */
package com.zenretec.imitategame.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataModel {
	private List<String> kind=new ArrayList<String>();
	private Map<String, List<MusicModel>> musics=new HashMap<String, List<MusicModel>>();
	private static DataModel instance=new DataModel();
	
	public void addKind(String name){
		kind.add(name);
	}
	
	public List<String> getKind() {
		return kind;
	}

	private DataModel(){
	}
	
	public static DataModel getInstance() {
		return instance;
	}

	public Map<String, List<MusicModel>> getMusics() {
		return musics;
	}
}
