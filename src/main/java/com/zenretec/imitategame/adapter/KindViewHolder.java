/*
 * Holds the image view of one kind_item row, looked up once when the holder is created.
 */
package com.zenretec.imitategame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenretec.imitategame.R;

class KindViewHolder extends RecyclerView.ViewHolder {
    ImageView iv_kindimg;
    public KindViewHolder(View itemView) {
        super(itemView);
        iv_kindimg = itemView.findViewById(R.id.iv_kindimg);

    }

}
