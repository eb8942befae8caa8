/*
 * Lays out story entries as cards with a square cover, title, optional author, duration and listen
 * count, and has a switchable selection mode. In normal mode each card gets top padding plus left
 * or right padding chosen by position parity. In selection mode a checkbox icon that mirrors each
 * entry's checked flag is shown and side padding is removed. A tap on the card body publishes this
 * adapter's playlist and the tapped index into ApkConfig and then calls the callback, while a tap
 * on the checkbox only calls onDelete. The playlist fills through setPlayerBeans and empties
 * through clearPlayerList, and setCallback must be called before any tap.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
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
import com.oc.reading.ocreadingsystem.bean.StoryResultBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {
    private Context context;
    private List<StoryResultBean> list;
    /**
     * When true, bind shows the selection icon; a change shows only on rows bound afterwards.
     */
    private boolean delete = false;
    private OnStudyDeleteCallback callback;
    /**
     * Playlist copied into ApkConfig when a card is tapped; it only grows through setPlayerBeans
     * until clearPlayerList empties it.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();

    public StoryAdapter(Context context, List<StoryResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCallback(OnStudyDeleteCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        holder.setPosition(position);
        int screenWidth = Utils.getScreenWidth(context);
        // The cover is square: width and height are both half of the screen width less 40dp, e.g.
        // a 1080px screen at density 3 gives (1080 - 120) / 2 = 480px each way.
        int height = (screenWidth - Utils.dip2px(context, 40)) / 2;
        if (delete) { // 显示选择框
            holder.ivSelector.setVisibility(View.VISIBLE);
            int width = (screenWidth - Utils.dip2px(context, 40)) / 2;
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, height);
            holder.rlImage.setLayoutParams(imageParams);
            holder.ivCover.setPadding(0, 0, 0, 0);
            holder.layout.setPadding(0, Utils.dip2px(context, 15), 0, 0);
        } else { // 不显示选择框
            holder.ivSelector.setVisibility(View.GONE);
            int width = (screenWidth - Utils.dip2px(context, 40)) / 2;
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, height);
            holder.rlImage.setLayoutParams(imageParams);
            // Even positions pad 15dp on the left and odd positions 15dp on the right; both get
            // 15dp on top.
            if (position % 2 == 0) {
                holder.layout.setPadding(Utils.dip2px(context, 15), Utils.dip2px(context, 15), 0, 0);
                holder.ivCover.setPadding(0, 0, Utils.dip2px(context, 0), 0);
            } else {
                holder.layout.setPadding(0, Utils.dip2px(context, 15), Utils.dip2px(context, 15), 0);
                holder.ivCover.setPadding(0, 0, 0, 0);
            }
        }
        // The icon follows the entry's checked flag in either mode, so a mark survives mode
        // switches even though the icon is visible only in selection mode.
        if (list.get(position).isChecked()) {
            holder.ivSelector.setImageResource(R.mipmap.common_choice_sel);
        } else {
            holder.ivSelector.setImageResource(R.mipmap.common_choice_nor);
        }
        holder.tvTitle.setText(list.get(position).getName());
        // A null or empty author hides the line, so a recycled row does not keep a previous
        // author.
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
        return list == null ? 0 : list.size();
    }

    protected class StoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTitle;
        private TextView tvAuthor;
        private TextView tvLong;
        private TextView tvCount;
        private ImageView ivCover;
        private ImageView ivSelector;
        private LinearLayout layout;
        private int position;
        private RelativeLayout rlItem;
        private RelativeLayout rlImage;

        public void setPosition(int position) {
            this.position = position;
        }

        public StoryViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvAuthor = view.findViewById(R.id.tv_author);
            tvLong = view.findViewById(R.id.tv_long);
            tvCount = view.findViewById(R.id.tv_count);
            ivCover = view.findViewById(R.id.iv_cover);
            layout = view.findViewById(R.id.rl_prose);
            rlImage = view.findViewById(R.id.rl_image);
            rlItem = view.findViewById(R.id.rl_item);
            ivSelector = view.findViewById(R.id.iv_selector);
            layout.setOnClickListener(this);
            ivSelector.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_prose:
                    // Global play state is written before the callback runs, so the callback
                    // already sees the new index and this adapter's playlist; clearing first
                    // replaces any earlier global list instead of appending to it.
                    ApkConfig.playIndex = position;
                    ApkConfig.playerBeans.clear();
                    ApkConfig.playerBeans.addAll(playerBeans);
                    callback.onItemClick(position);
                    break;
                case R.id.iv_selector:
                    callback.onDelete(position);
                    break;
            }
        }
    }

    /**
     * Nothing here refreshes the list, so the caller must rebind rows for the new mode to appear.
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setPlayerBeans(ArrayList<PlayerBean> list) {
        // Appends rather than replaces, so calling this twice without clearPlayerList in between
        // duplicates the entries.
        this.playerBeans.addAll(list);
    }

    public void clearPlayerList() {
        playerBeans.clear();
    }

    public interface OnStudyDeleteCallback {
        void onDelete(int position);

        void onItemClick(int position);
    }
}
