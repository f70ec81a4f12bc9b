package com.zenretec.imitategame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zenretec.imitategame.model.MusicModel;

/**
 * 歌词显示及录像页面. The recording itself needs a camera and is not part of this code: the page
 * only shows the title of the song it was started with.
 */
public class CameraRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_record);

        MusicModel musicInfo = (MusicModel) getIntent().getSerializableExtra("musicinfo");
        ((TextView) findViewById(R.id.tv_title)).setText(musicInfo.getTitle());
    }
}
