/*
 * Shows recommended recordings as cards with cover, title, author avatar and name, listen count
 * and length, taken from a list of FollowResultBean. A tap on a card writes the shared playback
 * state in ApkConfig, sets playIndex to the card's position and fills playerBeans from this
 * adapter's own queue, then opens PlayDynamicActivity for that record. DialogPlayAdapter reads the
 * same two static fields. Call setPlayerBeans before any tap, or the shared queue is emptied.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicRecommendAdapter extends RecyclerView.Adapter<DynamicRecommendAdapter.RecommendViewHolder> {

    private Context context;
    private List<FollowResultBean> list;
    /**
     * Queue copied into ApkConfig.playerBeans on each click; it is empty until setPlayerBeans
     * replaces it.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();

    public DynamicRecommendAdapter(Context context,List<FollowResultBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_recommend,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        holder.setPosition(position);
        // The listen count is shown with a fixed suffix, and Utils.getAudioLength formats the
        // length value.
        holder.tvCount.setText(String.valueOf(list.get(position).getListenNum())+"次");
        holder.tvLength.setText(Utils.getAudioLength(list.get(position).getTimeLength()));
        holder.tvUserName.setText(list.get(position).getUserName());

        // The cover gets rounded top corners and the avatar is drawn as a circle.
        GlideUtils.setTopRadiusImage(context,list.get(position).getImageUrl(),holder.ivCover);
        GlideUtils.setCircleImage(context,list.get(position).getHeadImageUrl(),holder.ivAvatar);
        holder.tvTitle.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    protected class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView ivCover;
        private ImageView ivAvatar;
        private TextView tvTitle;
        private TextView tvUserName;
        private TextView tvLength;
        private TextView tvCount;
        private RelativeLayout rlItem;
        /**
         * Position from the latest bind; onClick uses it to look up the record and set the play
         * index.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public RecommendViewHolder(View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvLength = itemView.findViewById(R.id.tv_length);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            rlItem = itemView.findViewById(R.id.rl_item);

            rlItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Type 1 and the record id go to the player screen as extras.
            Intent intent = new Intent(context, PlayDynamicActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("id",list.get(position).getRecordId());
            // playIndex is a position in list, but the queue is filled from playerBeans. The index
            // names the matching entry only when both lists are in the same order.
            ApkConfig.playIndex = position;
            // Clearing and refilling keeps the same global list object and copies the elements
            // into it. Later additions to or removals from this adapter's list do not change the
            // queue.
            ApkConfig.playerBeans.clear();
            ApkConfig.playerBeans.addAll(playerBeans);
            // The shared state is written before the activity is started.
            context.startActivity(intent);
        }
    }

    /**
     * Stores the list as given; it is copied into the shared queue only when a card is clicked.
     */
    public void setPlayerBeans(ArrayList<PlayerBean> playerBeans) {
        this.playerBeans = playerBeans;
    }
}
