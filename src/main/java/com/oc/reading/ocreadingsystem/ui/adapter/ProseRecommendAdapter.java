/*
 * Binds recommended content items into equal-size cards and opens StoryPlayActivity for the card
 * that is tapped. Alongside the displayed items, the adapter holds a separate PlayerBean list that
 * callers set with setPlayerBeans or empty with clearPlayerBean. Just before the activity starts,
 * that list is copied into the static ApkConfig.playerBeans and the tapped position is written to
 * ApkConfig.playIndex. Each holder remembers the position it was last bound to, so a click reads
 * the item at that index in the current list.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.RecommendContentBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class ProseRecommendAdapter extends RecyclerView.Adapter<ProseRecommendAdapter.ProseViewHolder> {

    private Context context;
    /**
     * Held by reference exactly as passed in; a null list gives zero cards through getItemCount.
     */
    private List<RecommendContentBean.ResultBean> list;
    /**
     * Starts as an empty list, so a tap before setPlayerBeans copies nothing into ApkConfig
     * instead of failing.
     */
    private ArrayList<PlayerBean> playerBeans=new ArrayList<>();

    public ProseRecommendAdapter(Context context, List<RecommendContentBean.ResultBean> list) {
        this.context=context;
        this.list = list;
    }

    @NonNull
    @Override
    public ProseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        return new ProseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prose_recommend,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProseViewHolder holder, int position) {
        holder.setPosition(position);
        // The left image shows only on the first card and the right image only on the last, so a
        // one-item list shows both. Both branches set visibility explicitly because a recycled
        // holder keeps the state from its previous position.
        if(position==0){
            holder.ivLeft.setVisibility(View.VISIBLE);
        }else{
            holder.ivLeft.setVisibility(View.GONE);
        }
        if(position==(list.size()-1)){
            holder.ivRight.setVisibility(View.VISIBLE);
        }else{
            holder.ivRight.setVisibility(View.GONE);
        }
        // The card box is half of (screen width minus 50dp) wide and half of (screen width minus
        // 60dp) high. For example, if dip2px turns 50 into 150 and 60 into 180 on a 1080px screen,
        // the box is (1080-150)/2 = 465 by (1080-180)/2 = 450 pixels.
        int screeWidth=Utils.getScreenWidth(context);
        int screeSize=(screeWidth-Utils.dip2px(context,50))/2;
        int screeImage=(screeWidth-Utils.dip2px(context,60))/2;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(screeSize,screeImage);
        holder.rlImage.setLayoutParams(params);
        holder.tvTitle.setText(list.get(position).getName());
        // A null or empty author hides the author line. It is made visible again otherwise,
        // because a reused holder may have hidden it.
        if(TextUtils.isEmpty(list.get(position).getAuthor())){
            holder.tvAuthor.setVisibility(View.GONE);
        }else{
            holder.tvAuthor.setText("作者："+list.get(position).getAuthor());
            holder.tvAuthor.setVisibility(View.VISIBLE);
        }
        holder.tvLong.setText("时长："+Utils.getAudioLength(list.get(position).getTimeLength()));
        holder.tvCount.setText(list.get(position).getListenNum()+"次");
        // Cover loads through GlideUtils with a corner radius of 5.
        GlideUtils.setRadiusImage(context,list.get(position).getImageUrl(),5,holder.ivCover);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public void setPlayerBeans(ArrayList<PlayerBean> playerBeans){
        // Stores the caller's list itself rather than a copy, so later changes by the caller show
        // up on the next tap.
        this.playerBeans=playerBeans;
    }

    /**
     * 清空集合
     */
    public void clearPlayerBean(){
        // Clears whichever list is currently held, which is the caller's own list once
        // setPlayerBeans has been used.
        playerBeans.clear();
    }

    protected class ProseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout layout;
        private TextView tvTitle;
        private TextView tvAuthor;
        private TextView tvLong;
        private TextView tvCount;
        private RelativeLayout rlImage;
        private ImageView ivCover;
        private ImageView ivLeft;
        private ImageView ivRight;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public ProseViewHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvAuthor=itemView.findViewById(R.id.tv_author);
            tvLong=itemView.findViewById(R.id.tv_long);
            tvCount=itemView.findViewById(R.id.tv_count);
            ivCover=itemView.findViewById(R.id.iv_cover);
            ivRight=itemView.findViewById(R.id.iv_right);
            ivLeft=itemView.findViewById(R.id.iv_left);
            layout=itemView.findViewById(R.id.rl_prose);
            rlImage=itemView.findViewById(R.id.rl_image);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_prose:
                    Intent intent=new Intent(context, StoryPlayActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    // playIndex is the card position, so it points at the right PlayerBean only
                    // when playerBeans is in the same order as list.
                    ApkConfig.playIndex=position;
                    // Clear-then-add leaves ApkConfig.playerBeans holding exactly this adapter's
                    // entries, with nothing left over from an earlier screen.
                    ApkConfig.playerBeans.clear();
                    ApkConfig.playerBeans.addAll(playerBeans);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
