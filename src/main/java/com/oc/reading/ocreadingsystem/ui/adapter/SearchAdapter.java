/*
 * Shows search keyword suggestions, one name per row, from a list held as given (null means no
 * rows). Tapping a row passes the tapped view and the row's bound position to SearchCallback.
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
import com.oc.reading.ocreadingsystem.bean.SearchKeyBean;

import java.util.List;

/**
 * 阅读搜索界面-搜索关键字adapter
 **/
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private List<SearchKeyBean.ResultBean> list;

    private Context context;

    private SearchCallback callback;

    public SearchAdapter(Context context, List<SearchKeyBean.ResultBean> list, SearchCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // The position is stored so a later click reports the index this holder shows now, not the
        // one it was created for.
        holder.setPosition(position);
        holder.tvContnet.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvContnet;
        private LinearLayout llItem;

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public SearchViewHolder(View itemView) {
            super(itemView);
            tvContnet = itemView.findViewById(R.id.tv_content);
            llItem=itemView.findViewById(R.id.ll_item);
            // Only the ll_item container listens, so the callback always receives that view.
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            callback.onSearchClick(v,position);
        }
    }

    /**
     * Implemented by the search screen, which is given the row index into the list it supplied.
     */
    public interface SearchCallback{
        void onSearchClick(View view,int position);
    }
}
