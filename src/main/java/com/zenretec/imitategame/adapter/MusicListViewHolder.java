/*
 * Keeps the five views of a music_list_item row (cover, title, play/stop icon, info and author),
 * each found by id once when the holder is created. MusicListAdapter reads these package-private
 * fields directly on each bind, with no repeated lookups.
 */
package com.zenretec.imitategame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretec.imitategame.R;

class MusicListViewHolder extends RecyclerView.ViewHolder {
    ImageView iv_music_photo;
    TextView tv_music_name;
    ImageView iv_playstatus;
    TextView tv_music_info;
    TextView tv_auth;
    public MusicListViewHolder(View itemView) {
        super(itemView);
        iv_music_photo = itemView.findViewById(R.id.iv_musicphoto);
        tv_music_name = itemView.findViewById(R.id.tv_musicname);
        iv_playstatus = itemView.findViewById(R.id.iv_playstatus);
        tv_music_info = itemView.findViewById(R.id.tv_musicinfo);
        tv_auth = itemView.findViewById(R.id.tv_auth);
    }
}
