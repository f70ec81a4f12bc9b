/*
 * Binds MusicModel entries to music_list_item rows with title, info, author, a cover from
 * assets/images and a play/stop icon, and it remembers the row played last. Tapping an icon resets
 * the previous row's icon and flag, records the new row in pos_bef and iv_bef, and hands the song
 * to the shared MusicUtil with this adapter as its completion callback. onCompletion and
 * setPlayStatus reset the icon after playback ends or when the screen stops. Row taps and long
 * presses are passed to the listener.
 */
package com.zenretec.imitategame.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenretec.imitategame.R;
import com.zenretec.imitategame.model.MusicModel;
import com.zenretec.imitategame.utils.MusicUtil;
import com.zenretec.imitategame.utils.PlayCompletion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐列表的适配器
 */
public class MusicListAdapter extends RecyclerView.Adapter<MusicListViewHolder> implements PlayCompletion {
    private static final String TAG = MusicListAdapter.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MusicModel> mDatas;
    /**
     * -1 means nothing has been played yet; it is set in the same handler that sets iv_bef, so
     * code that checks iv_bef first never indexes with -1.
     */
    private int pos_bef = -1;       //前一个播放的音乐的位置
    private ImageView iv_bef;       //前一个播放的音乐的相关图标
    public MusicListAdapter(Context context, List<MusicModel> datas){
        mContext = context;
        // A null list becomes an empty one, so getItemCount and binding need no null checks.
        if(datas==null) mDatas = new ArrayList<>();
        else mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * 停止和播放时的UI变化
     * @param isPaused
     */
    public void setPlayStatus(boolean isPaused){
        // Does nothing until a song icon has been tapped once.
        if(iv_bef != null) {
            mDatas.get(pos_bef).setPlayStatus(false);
            // The model flag is cleared in both cases; only the icon depends on isPaused.
            if (isPaused) iv_bef.setImageResource(R.drawable.play);
            else iv_bef.setImageResource(R.drawable.stop);
        }
    }

    @Override
    public MusicListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.music_list_item,viewGroup,false);
        return new MusicListViewHolder(view);
    }

    /**
     * The holder last rebound at the position of the last played song; because views get recycled,
     * it is also reset when playback restarts or finishes.
     */
    private MusicListViewHolder befholder;

    @Override
    public void onBindViewHolder(MusicListViewHolder holder, final int position) {
        Log.i(TAG, "bind create");

        if(pos_bef == holder.getAdapterPosition()){ //前后位置的持有器相同时，说明出现循环使用了
            Log.i(TAG, "equal");
            befholder = holder;
        }
        final MusicModel music = mDatas.get(position);
        holder.tv_music_name.setText(music.getTitle());
        holder.tv_music_info.setText(music.getInfo());
        holder.tv_auth.setText(music.getAuth());

        // The icon comes from the model flag, so a recycled row shows the state of the song it now
        // holds.
        if(mDatas.get(position).isPlayStatus()){    //如果是播放状态
            holder.iv_playstatus.setImageResource(R.drawable.stop);
        } else {
            holder.iv_playstatus.setImageResource(R.drawable.play);
        }

        /**
         * 从assets中载入图片以及播放监听
         */
        AssetManager manager = mContext.getAssets();
        try {
            // For example, a song named "abc" loads "images/abc.jpg"; if the file is missing, the
            // IOException is logged and the row keeps its previous image.
            InputStream is = manager.open("images/"+music.getName()+".jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            holder.iv_music_photo.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //播放开始、暂停
        holder.iv_playstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    /**
                    * 播放时，先还原之前播放项的UI界面的播放状态号
                    */
                    if(iv_bef != null) {
                        // The old row's icon and model flag are reset before the new song is
                        // recorded.
                        iv_bef.setImageResource(R.drawable.play);
                        mDatas.get(pos_bef).setPlayStatus(false);
                        if (befholder != null)
                            befholder.iv_playstatus.setImageResource(R.drawable.play);
                    }
                    // v is this row's iv_playstatus, which is kept so that later resets can change
                    // its icon.
                    iv_bef = (ImageView) v;
                    pos_bef = position;
                    MusicUtil musicUtil = MusicUtil.getInstance(mContext.getAssets(),MusicListAdapter.this);
                    //音乐播放完成之后切变停止按钮图片(至少两种样式：播放、停止)，可以直接用MusicUtil这个中间件，
                    // 也可以直接监听实现完成播放之后的接口
                    musicUtil.setmInterface(MusicListAdapter.this); //调用setmInterface函数彻底实现接口监听
                    // The path, the icon, the whole list and the position are handed to MusicUtil
                    // together.
                    musicUtil.playMusic(music.getMusicPath(), (ImageView) v, mDatas, position);    //暂停、继续播放
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        if(mListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time.
                    mListener.onItemClick(v,position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.onItemLongClick(v,position);
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 当播放完成时
     */
    @Override
    public void onCompletion() {
        // Only the icon of befholder changes here; the model's play flag is not touched.
        if(befholder != null){
            befholder.iv_playstatus.setImageResource(R.drawable.play);
            Log.i(TAG, "change status");
        }
    }


    /**
     * 音乐播放Item的监听器
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
        void onItemLongClick(View view, int pos);
    }
}
