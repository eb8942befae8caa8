/*
 * Lists collected items with cover, title, author, duration and listen count, and can switch into
 * a selection mode that shows a checkbox image on each row. The adapter performs no action on
 * clicks itself. Every click on the read text, the row or the checkbox goes with the row index to
 * OnCollectionCallBack, so the host decides what happens. The host switches the mode with
 * setDelete and must refresh the adapter afterwards, because setDelete only stores the flag.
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
import com.oc.reading.ocreadingsystem.bean.ContentListBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;

import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.CollectionViewHolder> {

    private Context context;
    private List<ContentListBean.PageResultsBean> list;
    private OnCollectionCallBack collectionCallBack;
    /**
     * Selection-mode flag. It is false by default, so checkboxes stay hidden until setDelete(true)
     * is followed by a rebind.
     */
    private boolean delete = false;

    public MyCollectionAdapter(Context context, List<ContentListBean.PageResultsBean> list, OnCollectionCallBack collectionCallBack) {
        this.context = context;
        this.collectionCallBack = collectionCallBack;
        this.list = list;
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        holder.setPosition(position);
        // Each bind gives the row a layout width equal to the screen width, with wrap-content
        // height, replacing the width the inflated layout declared.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(Utils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.llItem.setLayoutParams(params);
        // In selection mode the checkbox image follows the entry's checked flag; outside it the
        // checkbox is hidden whatever the flag says. This adapter never changes the flag itself,
        // so the host must update it and refresh.
        if (delete){
            holder.ivChoice.setVisibility(View.VISIBLE);
            if (list.get(position).isChecked()){
                holder.ivChoice.setImageResource(R.mipmap.common_choice_sel);
            }else{
                holder.ivChoice.setImageResource(R.mipmap.common_choice_nor);
            }
        }else {
            holder.ivChoice.setVisibility(View.GONE);
        }
        holder.tvAuthor.setText(list.get(position).getAuthor());
        // Utils.getAudioLength formats the raw time length after the 时长： label. The listen count
        // gets a 次 suffix, so 12 shows as "12次".
        holder.tvLong.setText("时长："+ Utils.getAudioLength(list.get(position).getTimeLength()));
        holder.tvCount.setText(list.get(position).getListenNum() + "次");
        holder.tvTitle.setText(list.get(position).getName());
        GlideUtils.setRadiusImage(context,list.get(position).getImageUrl(), 5,holder.ivCover);

    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class CollectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int position;
        private TextView tvAuthor;
        private TextView tvRead;
        private TextView tvTitle;
        private TextView tvLong;
        private TextView tvCount;
        private ImageView ivCover;
        private LinearLayout llItem;
        private ImageView ivChoice;

        public void setPosition(int position) {
            this.position = position;
        }

        public CollectionViewHolder(View itemView) {
            super(itemView);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            tvRead = (TextView) itemView.findViewById(R.id.tv_read);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvLong = (TextView) itemView.findViewById(R.id.tv_long);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            llItem =  itemView.findViewById(R.id.ll_item);
            ivChoice = itemView.findViewById(R.id.iv_choice);
            tvRead.setOnClickListener(this);
            llItem.setOnClickListener(this);
            ivChoice.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // All three listeners land here. The host tells them apart through v.getId() and
            // receives the position stored at the last bind.
            collectionCallBack.onCollectionClick(v, position);
        }
    }


    /**
     * 实现接口到Activity的传值
     */
    public interface OnCollectionCallBack {
        /**
         * Receives the clicked view and the row index. The index is the position in the list this
         * adapter holds.
         */
        public void onCollectionClick(View v, int position);
    }
}
