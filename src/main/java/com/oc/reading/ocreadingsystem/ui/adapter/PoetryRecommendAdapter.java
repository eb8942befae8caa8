/*
 * Feeds a list of recommended stories in which only the first and last cards show extra edge
 * images. Each card shows a cover, title, optional author, duration and listen count. The card
 * width is the screen width minus 55 dp, kept at the 328:145 proportion. A separate playerBeans
 * list, set or cleared by the host, becomes ApkConfig's shared queue when a card is tapped. The
 * tapped position becomes playIndex, and StoryPlayActivity then opens with the item id.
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

public class PoetryRecommendAdapter extends RecyclerView.Adapter<PoetryRecommendAdapter.StoryViewHolder> {
    private Context context;
    private List<RecommendContentBean.ResultBean> list;
    /**
     * Starts empty, so a tap before setPlayerBeans publishes an empty queue.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();

    public PoetryRecommendAdapter(Context context, List<RecommendContentBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list object, so clearPlayerBean later empties that same object, which the
     * caller still holds.
     */
    public void setPlayerBeans(ArrayList<PlayerBean> playerBeans) {
        this.playerBeans = playerBeans;
    }

    public void clearPlayerBean() {
        playerBeans.clear();
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        holder.setPosition(position);
        // ivLeft shows only on the first item and ivRight only on the last; with a single item
        // both show. Both are set on every bind because holders are recycled between positions.
        if (position == 0) {
            holder.ivLeft.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeft.setVisibility(View.GONE);
        }
        if (position == list.size() - 1) {
            holder.ivRight.setVisibility(View.VISIBLE);
        } else {
            holder.ivRight.setVisibility(View.GONE);
        }
        // Example: a 1080 px screen with dip2px(context, 55) returning 165 gives a 915 px wide
        // cover, 915 * 145 / 328 = 404 px high after integer division.
        int width = Utils.getScreenWidth(context);
        int height = (width - Utils.dip2px(context, 55)) * 145 / 328;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width - Utils.dip2px(context, 55)), height);
        // Adds 5 dp margins at the sides and 15 dp at the top around the cover.
        params.setMargins(Utils.dip2px(context, 5), Utils.dip2px(context, 15), Utils.dip2px(context, 5), 0);
        holder.ivCover.setLayoutParams(params);
        holder.tvTitle.setText(list.get(position).getName());
        // A null or empty author hides the line instead of showing the label alone. The else
        // branch restores VISIBLE, because a recycled holder may have been hidden.
        if (TextUtils.isEmpty(list.get(position).getAuthor())) {
            holder.tvAuthor.setVisibility(View.GONE);
        } else {
            holder.tvAuthor.setText("作者：" + list.get(position).getAuthor());
            holder.tvAuthor.setVisibility(View.VISIBLE);
        }
        holder.tvLong.setText("时长：" + Utils.getAudioLength(list.get(position).getTimeLength()));
        holder.tvCount.setText(list.get(position).getListenNum() + "次");
        GlideUtils.setRadiusImage(context, list.get(position).getImageUrl(), 5, holder.ivCover);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards, so onBindViewHolder never calls list.size() on null.
        return list == null ? 0 : list.size();
    }

    protected class StoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle, tvAuthor, tvLong, tvCount, tvCategory, tvType;
        private ImageView ivCover, ivLeft, ivRight;
        private LinearLayout layout;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public StoryViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvLong = (TextView) view.findViewById(R.id.tv_long);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvCategory = (TextView) view.findViewById(R.id.tv_category);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            layout = (LinearLayout) view.findViewById(R.id.rl_prose);
            ivRight = (ImageView) view.findViewById(R.id.iv_right);
            ivLeft = (ImageView) view.findViewById(R.id.iv_left);
            // Only the card body gets a listener.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.rl_prose) {
                Intent intent = new Intent(context, StoryPlayActivity.class);
                // The id goes out as getId returns it, and no workId extra is added here.
                intent.putExtra("id", list.get(position).getId());
                ApkConfig.playIndex = position;
                ApkConfig.playerBeans.clear();
                ApkConfig.playerBeans.addAll(playerBeans);
                context.startActivity(intent);
            }
        }
    }
}
