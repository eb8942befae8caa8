/*
 * Renders a play list for a dialog, one row per PlayerBean, and marks the entry whose playing flag
 * is set. Each bind sets the visibility and colour of every changeable view in both branches, so a
 * recycled holder never carries the previous row's state. Only the play button is clickable, and
 * it reports the position recorded at bind time to the listener. Which entry counts as playing
 * comes entirely from the beans, so the caller updates the flags and rebinds to move the marker.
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
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;

import java.util.ArrayList;

public class TestBottomAdapter extends RecyclerView.Adapter<TestBottomAdapter.PlayViewHolder> {
    private Context context;
    /**
     * The constructor replaces this initial empty list with its argument; if that argument is
     * null, getItemCount reports zero rows.
     */
    private ArrayList<PlayerBean> list = new ArrayList<>();
    private OnPlayerClickListener clickListener;

    public TestBottomAdapter(Context context, ArrayList<PlayerBean> list, OnPlayerClickListener clickListener) {
        this.context = context;
        this.list = list;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public PlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_play_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayViewHolder holder, int position) {
        holder.setPosition(position);
        // Playing rows swap the play button for the playing marker and the normal title for the
        // larger one, and tint all texts with the dark primary colour; other rows use the remark
        // and title colours.
        if (list.get(position).isPlaying()) {
            holder.tvIsPlaying.setVisibility(View.VISIBLE);
            holder.tvPlay.setVisibility(View.GONE);
            holder.tvTitleBig.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.tvLong.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.tvTitleBig.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            holder.tvPlay.setVisibility(View.VISIBLE);
            holder.tvIsPlaying.setVisibility(View.GONE);
            holder.tvTitleBig.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.colorRemark));
            holder.tvLong.setTextColor(context.getResources().getColor(R.color.colorRemark));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorTitle));
            holder.tvTitleBig.setTextColor(context.getResources().getColor(R.color.colorTitle));
        }

        // Both title views always get the text, since visibility alone decides which one the user
        // sees.
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvTitleBig.setText(list.get(position).getTitle());
        if (TextUtils.isEmpty(list.get(position).getAuthor())) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText("作者：" + list.get(position).getAuthor());
        }
        // A length of 0 hides the duration line instead of showing a zero time.
        if (list.get(position).getAudioLength() == 0) {
            holder.tvLong.setVisibility(View.GONE);
        } else {
            holder.tvLong.setVisibility(View.VISIBLE);
            holder.tvLong.setText("时长：" + Utils.getAudioLength(list.get(position).getAudioLength()));
        }
        // A null or empty image URL hides the cover instead of loading nothing into it.
        if (TextUtils.isEmpty(list.get(position).getIamgeUrl())) {
            holder.ivCover.setVisibility(View.GONE);
        } else {
            holder.ivCover.setVisibility(View.VISIBLE);
            GlideUtils.setRadiusImage(context, list.get(position).getIamgeUrl(), 5, holder.ivCover);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class PlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvTitleBig;
        private TextView tvName;
        private TextView tvLong;
        private TextView tvPlay;
        private TextView tvIsPlaying;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public PlayViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitleBig = view.findViewById(R.id.tv_title_big);
            tvName = view.findViewById(R.id.tv_name);
            tvLong = view.findViewById(R.id.tv_long);
            tvPlay = view.findViewById(R.id.tv_play);
            tvIsPlaying = view.findViewById(R.id.tv_is_playing);
            // The holder is its own listener and reads the position stored by setPosition during
            // bind.
            tvPlay.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.click(position);
        }
    }

    public interface OnPlayerClickListener {
        void click(int position);
    }
}
