/*
 * Lists the user's published works with listen, comment, forward and like counts, duration, score
 * and a cover, and opens the dynamic player when a row is tapped. Besides the displayed beans it
 * keeps a separate playerBeans list, given through setPlayerBeans. On a click, that list is copied
 * into the shared ApkConfig play queue and the tapped position becomes ApkConfig.playIndex before
 * PlayDynamicActivity starts. The index only points at the matching track when playerBeans holds
 * one entry per displayed item, in the same order.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.MyWritingBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;

import java.util.ArrayList;
import java.util.List;

public class MyWritingAdapter extends RecyclerView.Adapter<MyWritingAdapter.MyViewHolder> {
    private Context context;
    private List<MyWritingBean.PageResultsBean> list;
    /**
     * Starts empty, so a click before setPlayerBeans publishes an empty queue.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();

    public MyWritingAdapter(Context context, List<MyWritingBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it later are seen at
     * click time.
     */
    public void setPlayerBeans(ArrayList<PlayerBean> playerBeans) {
        this.playerBeans = playerBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // onClick uses this value both to read the item id and as the play index.
        holder.setPosition(position);
        holder.tvComment.setText("评论：" + list.get(position).getCommentNum());
        holder.tvCount.setText(list.get(position).getListenNum() + "次");
        holder.tvForword.setText("转发：" + list.get(position).getZfNum());
        holder.tvLong.setText("时长：" + Utils.getAudioLength(list.get(position).getTimeLength()));
        holder.tvZan.setText("点赞：" + list.get(position).getLikeNum());
        holder.tvScore.setText(String.valueOf(list.get(position).getTotalGrade()));
        holder.tvTitle.setText(list.get(position).getTitle());
        GlideUtils.setRadiusImage(context, list.get(position).getImageUrl(), 5, holder.ivCover);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle, tvCount, tvLong, tvZan, tvForword, tvComment, tvScore;
        private LinearLayout layout;
        private ImageView ivCover;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvLong = (TextView) view.findViewById(R.id.tv_long);
            tvZan = (TextView) view.findViewById(R.id.tv_zan);
            tvForword = (TextView) view.findViewById(R.id.tv_forward);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            layout = (LinearLayout) view.findViewById(R.id.ll_my_dynamic);
            // Only the whole-row layout is clickable; the other views get no listener.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, PlayDynamicActivity.class);
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("type", 1);
            ApkConfig.playIndex = position;
            // The shared queue is cleared and refilled rather than reassigned, so code holding
            // ApkConfig.playerBeans sees the new contents.
            ApkConfig.playerBeans.clear();
            ApkConfig.playerBeans.addAll(playerBeans);
            context.startActivity(intent);
        }
    }
}
