/*
 * Shows stories or poems as cover cards with title, author, duration and listen count, and starts
 * StoryPlayActivity when a card is tapped. The cover size is computed from the screen width on
 * every bind. An edit mode set through setDelete reveals a selector and narrows the cover to make
 * room for it. Play data accumulates: setPlayerBeans appends to an internal list and
 * clearPlayerList empties it. On a tap this list is copied into ApkConfig's shared queue, the
 * position becomes playIndex, and workId travels along as an extra.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.StoryResultBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class PoetryAdapter extends RecyclerView.Adapter<PoetryAdapter.PoetryViewHolder> {
    private Context context;
    private List<StoryResultBean> list;
    /**
     * Edit-mode flag. It is read only in onBindViewHolder, so cards change only after the adapter
     * is refreshed.
     */
    private boolean delete = false;
    /**
     * Sent as the workId extra; it stays null until setWorkId is called.
     */
    private String workId;
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();

    public PoetryAdapter(Context context, List<StoryResultBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends instead of replacing, so reloading from the start needs clearPlayerList first,
     * otherwise the queue holds entries twice.
     */
    public void setPlayerBeans(ArrayList<PlayerBean> playerBeans) {
        this.playerBeans.addAll(playerBeans);
    }

    public void clearPlayerList() {
        playerBeans.clear();
    }

    @NonNull
    @Override
    public PoetryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoetryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poetry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PoetryViewHolder holder, int position) {
        holder.setPosition(position);
        // Example: with a 1080 px screen and dip2px(context, 30) returning 90, height is (1080 -
        // 90) * 145 / 328 = 437 after integer division. The height is the same in both modes; only
        // the width differs.
        int width = Utils.getScreenWidth(context);
        // cover keeps a 328:145 aspect ratio
        int height = (width - Utils.dip2px(context, 30)) * 145 / 328;
        RelativeLayout.LayoutParams params;
        if (delete) {
            holder.ivSelector.setVisibility(View.VISIBLE);
            // Edit mode makes the cover 40 dp narrower than the screen and removes the container
            // padding. At the density above that is 1080 - 120 = 960 px, which leaves room for the
            // selector.
            int widthImage = width - Utils.dip2px(context, 40);
            params = new RelativeLayout.LayoutParams(widthImage, height);
            holder.rlImage.setPadding(0, 0, 0, 0);
        } else {
            holder.ivSelector.setVisibility(View.GONE);
            // Normal mode makes the cover 30 dp narrower, matching the 15 dp padding set on each
            // side of the container.
            int widthImage = width - Utils.dip2px(context, 30);
            params = new RelativeLayout.LayoutParams(widthImage, height);
            // Padding is set in both branches because holders are recycled between modes.
            holder.rlImage.setPadding(Utils.dip2px(context, 15), 0, Utils.dip2px(context, 15), 0);
        }
        params.setMargins(0, 0, 0, 0);
        holder.ivCover.setLayoutParams(params);
        GlideUtils.setRadiusImage(context, list.get(position).getImageUrl(), 5, holder.ivCover);
        holder.tvTitle.setText(list.get(position).getName());
        holder.tvAuthor.setText("作者：" + list.get(position).getAuthor());
        holder.tvLong.setText("时长：" + Utils.getAudioLength(list.get(position).getTimeLength()));
        holder.tvCount.setText(list.get(position).getListenNum() + "次");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        return list == null ? 0 : list.size();
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    protected class PoetryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle, tvAuthor, tvLong, tvCount, tvCategory, tvType;
        private ImageView ivCover, ivSelector;
        private LinearLayout layout;
        private RelativeLayout rlImage;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public PoetryViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvLong = (TextView) view.findViewById(R.id.tv_long);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvCategory = (TextView) view.findViewById(R.id.tv_category);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            ivSelector = (ImageView) view.findViewById(R.id.iv_selector);
            layout = (LinearLayout) view.findViewById(R.id.rl_prose);
            rlImage = (RelativeLayout) view.findViewById(R.id.rl_image);
            layout.setOnClickListener(this);
            // The selector shares this listener, but onClick only acts on the card body, so
            // selector taps do nothing here.
            ivSelector.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the card body starts playback.
            if (view.getId() == R.id.rl_prose) {
                Intent intent = new Intent(context, StoryPlayActivity.class);
                // The numeric id is sent as a String extra.
                intent.putExtra("id", String.valueOf(list.get(position).getId()));
                intent.putExtra("workId", workId);
                ApkConfig.playIndex = position;
                ApkConfig.playerBeans.clear();
                ApkConfig.playerBeans.addAll(playerBeans);
                context.startActivity(intent);
            }
        }
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
