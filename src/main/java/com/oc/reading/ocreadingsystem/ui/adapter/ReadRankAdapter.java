/*
 * Shows a ranking list in which each row gets its 1-based rank as text, a medal image for the
 * first three rows and a rounded avatar loaded through GlideUtils. The list is held as given, and
 * null yields zero rows. Each holder records the position it was bound to, and the whole row is
 * registered for clicks.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.FriendsStudyRankBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;

import java.util.List;

/**
 * 阅读榜单适配器
 */
public class ReadRankAdapter extends RecyclerView.Adapter<ReadRankAdapter.RateViewHolder> {

    private Context context;

    private List<FriendsStudyRankBean.PageResultsBean> list;

    public ReadRankAdapter(Context context, List<FriendsStudyRankBean.PageResultsBean> list) {
        this.context=context;
        this.list = list;
    }

    @NonNull
    @Override
    public RateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_read_rate,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RateViewHolder holder, int position) {
        holder.setPosition(position);
        // Visibility is reset on every bind because the default branch hides the medal. Without
        // this, a holder last used for row 5 would keep its medal hidden when reused for row 1.
        holder.ivRank.setVisibility(View.VISIBLE);
        // Positions 0, 1 and 2 map to the three medal images and the texts 1, 2 and 3.
        switch (position){
            case 0:
                holder.ivRank.setImageResource(R.mipmap.read_ranking_list_icon01);
                holder.tvRank.setText("1");
                break;
            case 1:
                holder.ivRank.setImageResource(R.mipmap.read_ranking_list_icon02);
                holder.tvRank.setText("2");
                break;
            case 2:
                holder.ivRank.setImageResource(R.mipmap.read_ranking_list_icon03);
                holder.tvRank.setText("3");
                break;
            default://前三名之外只显示名次，不带奖牌（复用的行也要重设）
                holder.ivRank.setVisibility(View.INVISIBLE);
                // For example, position 3 shows 4 and position 9 shows 10.
                holder.tvRank.setText(String.valueOf(position + 1));
                break;
        }
        // Avatar URL comes from getFriendsImage, drawn with a corner radius of 5.
        GlideUtils.setRadiusImage(context,list.get(position).getFriendsImage(),5,holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    protected class RateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rlRank;
        private TextView tvRank;
        private ImageView ivAvatar;
        private ImageView ivRank;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public RateViewHolder(View itemView) {
            super(itemView);
            tvRank=itemView.findViewById(R.id.tv_rank);
            ivAvatar=itemView.findViewById(R.id.iv_avatar);
            ivRank=itemView.findViewById(R.id.iv_rank);
            rlRank=itemView.findViewById(R.id.rl_rank);
            // Only the rl_rank container is registered, so that id is the only one onClick can
            // receive.
            rlRank.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_rank:
                    break;
            }
        }
    }
}
