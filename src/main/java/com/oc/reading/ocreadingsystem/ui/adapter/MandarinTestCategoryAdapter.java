/*
 * Lists test categories, with each row showing a category name above its paragraph text. The first
 * three rows get purple, blue and green outlined backgrounds on the paragraph, in that order,
 * chosen purely by position. Row count follows the list size, and a null list gives no rows.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.MandarinTestBean;

import java.util.List;

public class MandarinTestCategoryAdapter extends RecyclerView.Adapter<MandarinTestCategoryAdapter.CategoryViewHolder> {

    private Context context;
    private List<MandarinTestBean.ResultBean> list;

    public MandarinTestCategoryAdapter(Context context, List<MandarinTestBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mandarin_test_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The paragraph goes into tv_content and the category name into tv_title of the same row.
        holder.tvContent.setText(list.get(position).getParagraph());
        holder.tvTitle.setText(list.get(position).getCategoryName());
        // Only positions 0, 1 and 2 set a background. Later positions take the default branch,
        // which leaves the background as the view already has it.
        switch (position){
            case 0:
                holder.tvContent.setBackgroundResource(R.drawable.bg_purple_stroke);
                break;
            case 1:
                holder.tvContent.setBackgroundResource(R.drawable.bg_blue_stroke);
                break;
            case 2:
                holder.tvContent.setBackgroundResource(R.drawable.bg_green_stroke);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list == null)
            return 0;
        return list.size();
    }

    protected class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;
        private TextView tvTitle;

        /**
         * Both text views are looked up once here and reused each time the holder is rebound.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
           tvTitle=itemView.findViewById(R.id.tv_title);
        }
    }
}
