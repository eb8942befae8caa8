/*
 * Shows reading-work search results. Each row has the title, an author line, a listen count, the
 * duration formatted by Utils.getAudioLength, and a cover loaded through GlideUtils. Only the
 * tv_read view is clickable, and it passes the view and the holder's bound position to
 * OnReadCallback. A null list yields no rows.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.SearchReadBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;

import java.util.List;

/**
 * 阅读搜索结果 - 阅读作品adapter
 */
public class SearchReadAdapter extends RecyclerView.Adapter<SearchReadAdapter.ReadViewHolder> {

    private List<SearchReadBean.PageResultsBean> list;

    private Context context;

    private OnReadCallback callback;


    public SearchReadAdapter(Context context, List<SearchReadBean.PageResultsBean> list, OnReadCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ReadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_read, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReadViewHolder holder, int position) {
        holder.setPosition(position);
        // Author and listen count get their prefix labels by string concatenation each time the
        // row is bound.
        holder.tvAuthor.setText("作者：" + list.get(position).getAuthor());
        holder.tvListeners.setText("收听：" + list.get(position).getListenNum());
        // getTimeLength goes through Utils.getAudioLength, the same formatter
        // ProseRecommendAdapter uses for its duration line.
        holder.tvLong.setText(Utils.getAudioLength(list.get(position).getTimeLength()));
        holder.tvTitle.setText(list.get(position).getName());
        // Uses GlideUtils.setImage, with no corner radius, unlike the rounded covers in the other
        // adapters.
        GlideUtils.setImage(context, list.get(position).getImageUrl(), holder.ivCover);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class ReadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle;
        private TextView tvLong;
        private TextView tvAuthor;
        private TextView tvListeners;
        private TextView tvRead;
        private ImageView ivCover;
        private int position;
        private LinearLayout llItem;

        public void setPosition(int position) {
            this.position = position;
        }

        public ReadViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvLong = view.findViewById(R.id.tv_long);
            tvAuthor = view.findViewById(R.id.tv_author);
            tvListeners = view.findViewById(R.id.tv_listeners);
            tvRead = view.findViewById(R.id.tv_read);
            ivCover = view.findViewById(R.id.iv_cover);
            llItem = view.findViewById(R.id.ll_item);
            // tv_read is the only view registered, so taps elsewhere on the row never reach the
            // callback.
            tvRead.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            callback.onItemClick(v,position);
        }
    }

    /**
     * Receives the tv_read view and the row position of the work chosen.
     */
    public interface OnReadCallback {
        void onItemClick(View view, int position);
    }
}
