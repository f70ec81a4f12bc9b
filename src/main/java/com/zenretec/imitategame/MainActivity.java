/*
 * Shows every kind from the shared DataModel as a row in a vertical list and starts
 * MusicListActivity for the tapped row, passing that kind's name as the "kindname" extra. On a
 * start that finds the kind list empty, the names come from the kinds string array first.
 */
package com.zenretec.imitategame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenretec.imitategame.adapter.KindAdapter;
import com.zenretec.imitategame.model.DataModel;

import java.util.List;

/**
 * 类别页面: shows each kind as its image and opens its song list on a tap.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The adapter and the click handler both read this one list, so a row position from the
        // adapter is also the index of its kind name.
        final List<String> kinds = DataModel.getInstance().getKind();
        // The fill runs only while the list is empty, so starting the page again does not add the
        // names a second time.
        if (kinds.isEmpty()) {
            for (String name : getResources().getStringArray(R.array.kinds)) {
                DataModel.getInstance().addKind(name);
            }
        }

        KindAdapter kindAdapter = new KindAdapter(this, kinds);
        kindAdapter.setOnItemClickListener(new KindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(MainActivity.this, MusicListActivity.class);
                // MusicListActivityTest opens the song list with this same "kindname" key, so both
                // sides must keep it.
                intent.putExtra("kindname", kinds.get(pos));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        });

        RecyclerView rv_kind = findViewById(R.id.rv_kind);
        // A RecyclerView without a layout manager lays out no rows.
        rv_kind.setLayoutManager(new LinearLayoutManager(this));
        rv_kind.setAdapter(kindAdapter);
    }
}
