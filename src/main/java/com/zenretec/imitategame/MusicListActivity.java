/*
 * Shows the songs of one category, chosen by the "kindname" intent extra, as a vertical list;
 * tapping a row opens CameraRecordActivity with that song and sends an analytics event. Each
 * onResume rebuilds the data and a new adapter through initDatas. For "yznly", initDatas scans a
 * folder on external storage for audio files; for other categories it parses a JSON array from
 * assets. Lists are cached per category in the map shared through DataModel, so a category already
 * in the map is not rebuilt. onStop stops any music playing through MusicUtil and resets the
 * adapter's last play icon.
 */
package com.zenretec.imitategame;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zenretec.imitategame.adapter.MusicListAdapter;
import com.zenretec.imitategame.model.DataModel;
import com.zenretec.imitategame.model.MusicModel;
import com.zenretec.imitategame.utils.MusicUtil;
import com.zenretec.imitategame.utils.PlayCompletion;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点歌页面
 */
public class MusicListActivity extends AppCompatActivity implements PlayCompletion {
    private static final String TAG = MusicListActivity.class.getSimpleName();

    /**
     * Holds the list being built for a category before it is stored in the shared map; it is
     * assigned only when that category is not cached yet.
     */
    private List<MusicModel> curKindMusics;

    private RecyclerView rv_musiclist;
    private MusicListAdapter musicListAdapter;

    /**
     * Static, so it is shared by all instances; the click handler reads it when a row is tapped,
     * which means it uses the value from the latest initDatas call.
     */
    private static String kindname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the list is filled in onResume, because initDatas runs
        // there.
        setContentView(R.layout.activity_music_list);


    }

    /**
     * Loads or reuses the song list for the current category, then builds the adapter and its
     * click handling over the cached list.
     */
    private void initDatas() {
        kindname = getIntent().getStringExtra("kindname");
        final Map<String, List<MusicModel>> allmusic = DataModel.getInstance().getMusics();
        if (kindname.equals("yznly")) {
            File[] files = new File(Environment.getExternalStorageDirectory() + "/yznly/").listFiles();
            if (!allmusic.containsKey(kindname)) {
                curKindMusics = new ArrayList<>();
                // listFiles() returns null when the directory is missing or unreadable
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        // endsWith is case-sensitive, so for example "song.mp3" is kept but
                        // "song.MP3" is skipped.
                        if (files[i].getName().endsWith(".mp3") || files[i].getName().endsWith(".wav")) {
                            String name = files[i].getName();
                            // The file name serves as both name and title, info and author stay
                            // empty, and the path is absolute.
                            curKindMusics.add(new MusicModel(name, name, "",
                                    Environment.getExternalStorageDirectory() + "/yznly/" + name, ""));
                        }
                    }
                }
                // Stored even when the folder is empty or missing, so an empty result is cached
                // and the folder is not scanned again while the entry stays in the map.
                allmusic.put(kindname, curKindMusics);
            }
        } else {
            AssetManager assetManager = getAssets();
            try {
                assetManager.list(kindname);
                InputStream is = assetManager.open(kindname + "/" + kindname + ".json");
                byte[] buff = new byte[is.available()];
                is.read(buff);
                is.close();
                // Expects a top-level array of objects with the keys name, title, info, musicPath
                // and auth; a missing key makes getString throw JSONException, which is caught
                // below, and then nothing is put into the map.
                JSONArray jsonArray = new JSONArray(new String(buff, "utf-8"));
                // The JSON file is still read and parsed on every call even when the category is
                // already cached; only building the list is skipped.
                if (!allmusic.containsKey(kindname)) {
                    curKindMusics = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        Log.i(TAG, obj.toString());
                        curKindMusics.add(new MusicModel(obj.getString("name"), obj.getString("title"),
                                obj.getString("info"), obj.getString("musicPath"), obj.getString("auth")));
                    }
                    allmusic.put(kindname, curKindMusics);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If loading failed, get returns null and the adapter falls back to an empty list.
        musicListAdapter = new MusicListAdapter(this, allmusic.get(kindname));
        musicListAdapter.setOnItemClickListener(new MusicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The song is looked up by position in the cached list at the moment of the tap.
                Serializable musicInfo = allmusic.get(kindname).get(pos);
                startCameraRecordActivity(musicInfo);//进入歌词显示及录像页面

                //用MobclickAgent添加点击事件统计策略
                HashMap<String,String> map = new HashMap<>();
                // Event "playtimes" carries the song title as "type" and a count of 1 per tap.
                map.put("type", allmusic.get(kindname).get(pos).getTitle());
                map.put("quantity","1");
                MobclickAgent.onEvent(MusicListActivity.this,"playtimes", map);
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                Log.i(TAG, "musiclong:" + pos);
            }
        });
    }

    /**
     * 退出列表页面时
     */
    @Override
    protected void onStop() {
        Log.i(TAG, "stop");
        //停止可能正在播放的音乐
        MusicUtil.getInstance(getAssets(), this).stop();
        // true shows the play icon on the last played row and clears its playing flag.
        musicListAdapter.setPlayStatus(true);   //将音乐的播放状态都位为暂停
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        // Runs on every resume, so returning from CameraRecordActivity builds a fresh adapter and
        // rebinds the list.
        initDatas();

        rv_musiclist = findViewById(R.id.rv_musiclist);
        rv_musiclist.setAdapter(musicListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_musiclist.setLayoutManager(manager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "destroy");

        super.onDestroy();
    }

    /**
     * 启动照相摄像页面
     * @param musicinfo
     */
    private void startCameraRecordActivity(Serializable musicinfo) {
        // The MusicModel travels as a Serializable extra under the key "musicinfo" in a Bundle.
        Intent cameraIntent = new Intent(this, CameraRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("musicinfo", musicinfo);
        cameraIntent.putExtras(bundle);
        startActivity(cameraIntent);
    }

    /**
     * 当播放完成时
     */
    @Override
    public void onCompletion() {
    }
}
