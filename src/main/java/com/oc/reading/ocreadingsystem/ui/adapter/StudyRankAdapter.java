/*
 * Shows a friends study ranking: each row has a rank badge for the first three positions, an
 * avatar, a name, today's study minutes and a like counter whose colour and icon follow the like
 * status. Rank comes only from the list position, so the list must already be in rank order.
 * Tapping the like counter reports the bound position to the listener. Nothing here changes the
 * like state, so the caller has to update the entry and rebind for the counter to change.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.FriendsStudyRankBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;

import java.util.List;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain ViewHolder and casts it
 * to RankViewHolder.
 */
public class StudyRankAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FriendsStudyRankBean.PageResultsBean> list;
    private OnStudyRankClickListener listener;

    public StudyRankAdapter(Context context, List<FriendsStudyRankBean.PageResultsBean> list, OnStudyRankClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (list.size() > 0) {
            return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_rank, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.e("進入hindViewHolder:::", "+++++++++++");
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        rankViewHolder.setPosition(position);
        // Positions 0 to 2 show badge number and icon 1 to 3; later positions hide both, which
        // also clears a badge left on a recycled holder.
        switch (position) {
            case 0:
                rankViewHolder.ivRank.setVisibility(View.VISIBLE);
                rankViewHolder.tvRank.setVisibility(View.VISIBLE);
                rankViewHolder.tvRank.setText("1");
                rankViewHolder.ivRank.setImageResource(R.mipmap.read_ranking_list_icon01);
                break;
            case 1:
                rankViewHolder.ivRank.setVisibility(View.VISIBLE);
                rankViewHolder.tvRank.setVisibility(View.VISIBLE);
                rankViewHolder.tvRank.setText("2");
                rankViewHolder.ivRank.setImageResource(R.mipmap.read_ranking_list_icon02);
                break;
            case 2:
                rankViewHolder.ivRank.setVisibility(View.VISIBLE);
                rankViewHolder.tvRank.setVisibility(View.VISIBLE);
                rankViewHolder.tvRank.setText("3");
                rankViewHolder.ivRank.setImageResource(R.mipmap.read_ranking_list_icon03);
                break;
            default:
                rankViewHolder.ivRank.setVisibility(View.GONE);
                rankViewHolder.tvRank.setVisibility(View.GONE);
                break;
        }
        GlideUtils.setRadiusImage(context, list.get(position).getFriendsImage(), 5, rankViewHolder.ivAvatar);
        rankViewHolder.tvName.setText(list.get(position).getFirendsName());
        rankViewHolder.tvZan.setText(String.valueOf(list.get(position).getLikeNum()));
        // Integer division by 60 turns the stored length into the whole minutes shown, e.g. 150
        // becomes 2. Math.abs shows a negative value as positive, and a string longer than three
        // characters is cut to its first three.
        String result = String.valueOf(Math.abs(list.get(position).getTimeLength() / 60));
        if (result.length() > 3) {
            result = result.substring(0, 3);
        }
        rankViewHolder.tvTime.setText("今天学习了" + result + "分钟");
        /*按赞状态判断按钮显示*/
        if (list.get(position).getLikeStatus() == 0) { /*没点赞显示-灰色赞图标*/
            rankViewHolder.tvZan.setTextColor(context.getResources().getColor(R.color.colorRemark));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.play_btn_like_nor);
            // The drawable goes in the top slot, so the icon sits above the count.
            rankViewHolder.tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            // Any like status other than 0 gets the highlighted colour and icon.
            rankViewHolder.tvZan.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.play_btn_like_sel);
            rankViewHolder.tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size() < 0 ? 0 : list.size();
    }

    protected class RankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivRank;
        private TextView tvRank;
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvZan;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public RankViewHolder(View view) {
            super(view);
            tvRank = (TextView) view.findViewById(R.id.tv_rank);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvZan = (TextView) view.findViewById(R.id.tv_zan);
            ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            // Only the like counter is clickable; taps elsewhere on the row are not handled here.
            tvZan.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onLikeClick(position); /*點贊接口*/
        }
    }

    public interface OnStudyRankClickListener {
        void onLikeClick(int position);

    }
}
