/*
 * Lists the paragraphs of the content being played, each with its category name and text, and
 * closes the hosting player screen when one is tapped. With a single entry, the row shows the full
 * title instead of the category header; with more entries, it shows the header and hides the full
 * title. On tap the context is cast to PlayerContentActivity, so the adapter must be created with
 * that activity as its context.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.player.PlayerContentActivity;

import java.util.List;

public class ChinesePlayAdapter extends RecyclerView.Adapter<ChinesePlayAdapter.ChineseViewHolder> {
    private Context context;
    private List<ContentDatailBean.ListBean> list;

    public ChinesePlayAdapter(Context context, List<ContentDatailBean.ListBean> data) {
        this.context = context;
        this.list = data;
    }

    @NonNull
    @Override
    public ChineseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChineseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chinese_play, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChineseViewHolder holder, int position) {
        //如果只有一项
        if (list.size() == 1) {
            // Each branch sets both views, so a recycled holder never shows both headers or
            // neither.
            holder.llTitle.setVisibility(View.GONE);
            holder.tvTitleAll.setVisibility(View.VISIBLE);
        } else {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.tvTitleAll.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(list.get(position).getCategoryName());
        // These logs print the paragraph and content fields; content is not displayed anywhere in
        // the row.
        MyLog.e("打印这个上一个值" + list.get(position).getParagraph());
        MyLog.e("打印这个content值" + list.get(position).getContent());

        // tvWord shows the paragraph field, and tvTitleAll receives the title even when it is
        // hidden.
        holder.tvWord.setText(list.get(position).getParagraph());
        holder.tvTitleAll.setText(list.get(position).getTitle());


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    protected class ChineseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle, tvTitleAll, tvWord;
        private LinearLayout llTitle, llItem;

        public ChineseViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llTitle = itemView.findViewById(R.id.ll_title);
            llItem = itemView.findViewById(R.id.ll_item);
            tvTitleAll = itemView.findViewById(R.id.tv_title_all);
            tvWord = itemView.findViewById(R.id.tv_word);
            // Only the whole item row registers this holder as its click listener.
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only ll_item registers this listener, so that case is the only one that acts. It
            // finishes the player activity, and a context of any other type would fail the cast.
            switch (view.getId()) {
                case R.id.ll_item:
                    ((PlayerContentActivity) context).finish();

                    break;
                default:
                    break;
            }
        }
    }
}
