/*
 * Shows a list of category images: each string in the data is treated as a drawable name, resolved
 * to a resource id in the app package and displayed in a kind_item row. Taps and long presses on a
 * row are passed to the listener with that row's position.
 */
package com.zenretec.imitategame.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenretec.imitategame.R;

import java.util.List;

public class KindAdapter extends RecyclerView.Adapter<KindViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDatas;
    public KindAdapter(Context context, List<String> datas){
        mDatas = datas;
        mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before rows are bound; rows bound while it is null get no click handlers.
     */
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
    @Override
    public KindViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.kind_item,viewGroup,false);
        return new KindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KindViewHolder kindViewHolder, final int position) {
        Resources res = mContext.getResources();
        // getIdentifier returns 0 when no drawable matches the name.
        int id = res.getIdentifier(mDatas.get(position),"drawable",mContext.getPackageName());
        kindViewHolder.iv_kindimg.setImageResource(id);
        if(mListener != null){
            kindViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound and is passed unchanged to
                    // the listener.
                    mListener.onItemClick(v,position);
                }
            });

            kindViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.onItemLongClick(v,position);
                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a normal click afterwards.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
        void onItemLongClick(View view, int pos);
    }
}
