/*
 * Shows hot searches as a numbered list. Rows 1 to 3 get a highlighted oval behind the number and
 * a highlight text colour, and every later row gets the default oval and content colour. Tapping a
 * row sends the view and its bound position to HotCallback. A null list yields no rows.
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
import com.oc.reading.ocreadingsystem.bean.SearchHotBean;

import java.util.List;

/**
 * 阅读搜索界面-热门搜索adapter
 **/
public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.SearchViewHolder> {
    private List<SearchHotBean.ResultBean> list;

    private Context context;

    private HotCallback callback;

    public SearchHotAdapter(Context context, List<SearchHotBean.ResultBean> list, HotCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        holder.setPosition(position);
        // Numbers are 1-based, so position 0 shows 1 and position 7 shows 8.
        holder.tvPosition.setText(String.valueOf(position + 1));
        // The three top cases set identical styles. The default branch must restore the plain
        // style, because a recycled holder that showed row 1 would otherwise keep its highlight at
        // row 8.
        switch (position) {
            case 0:
                holder.tvPosition.setBackgroundResource(R.drawable.bg_search1_oval);
                holder.tvSearch.setTextColor(context.getResources().getColor(R.color.colorSearch1));
                break;
            case 1:
                holder.tvPosition.setBackgroundResource(R.drawable.bg_search1_oval);
                holder.tvSearch.setTextColor(context.getResources().getColor(R.color.colorSearch1));
                break;
            case 2:
                holder.tvPosition.setBackgroundResource(R.drawable.bg_search1_oval);
                holder.tvSearch.setTextColor(context.getResources().getColor(R.color.colorSearch1));
                break;
            default:
                holder.tvPosition.setBackgroundResource(R.drawable.bg_search_defalt_oval);
                holder.tvSearch.setTextColor(context.getResources().getColor(R.color.colorContent));
                break;
        }
        // Keyword text is set after the styling, from getName of the item at this position.
        holder.tvSearch.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvSearch;
        private TextView tvPosition;
        private LinearLayout llItem;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public SearchViewHolder(View itemView) {
            super(itemView);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvSearch = itemView.findViewById(R.id.tv_search);
            llItem=itemView.findViewById(R.id.ll_item);
            // Only ll_item listens, so every click goes to onHotClick.
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            callback.onHotClick(v,position);
        }
    }

    /**
     * Receives the tapped view and the row index; the owner maps the index back to its own list.
     */
    public interface HotCallback{
        void onHotClick(View view,int position);
    }
}
