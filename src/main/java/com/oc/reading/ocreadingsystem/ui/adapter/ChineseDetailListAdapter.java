/*
 * Lists the sections of a book, each a title over a nested two-column grid of stories. Every bind
 * creates a new ChineseDetailAdapter from that section's list and hands it the current bookId.
 * setBookId therefore has to be called before rows bind; a row that is already bound keeps the old
 * value until it binds again.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.ChineseDetailAllBean;

import java.util.List;

public class ChineseDetailListAdapter extends RecyclerView.Adapter<ChineseDetailListAdapter.ListViewHolser>  {
    private List<ChineseDetailAllBean> list;
    private Context context;
    private String bookId;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public ChineseDetailListAdapter(Context context, List<ChineseDetailAllBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ListViewHolser onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolser(LayoutInflater.from(context).inflate(R.layout.item_chinese_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolser holser, int position) {
        holser.tvTitle.setText(list.get(position).getTitle());
        // A new two-span GridLayoutManager is set on each bind, matching the half-width tiles that
        // ChineseDetailAdapter sizes.
        holser.rvText.setLayoutManager(new GridLayoutManager(context,2));
        ChineseDetailAdapter chineseDetailAdapter = new ChineseDetailAdapter(context, list.get(position).getList());
        // The id is copied into the inner adapter at this point, so a later setBookId on this
        // adapter reaches only rows bound afterwards.
        chineseDetailAdapter.setBookId(bookId);
        holser.rvText.setAdapter(chineseDetailAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    protected class ListViewHolser extends RecyclerView.ViewHolder{
        private TextView tvTitle;
        private RecyclerView rvText;

        public ListViewHolser(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvText = itemView.findViewById(R.id.rv_text);
        }
    }
}
