/*
 * Shows Mandarin course categories, each row holding the category's nick name and a horizontal
 * nested list of its courses. On every bind it turns the category's courses into PlayerBean
 * entries in list order. It then hands those entries and the course list itself to a fresh
 * MandarinCourseAdapter. Tapping the more label opens MandarinMoreActivity with the category id
 * and nick name.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.MandarinCategoryBean;
import com.oc.reading.ocreadingsystem.bean.MandarinCourseBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.ui.reading.MandarinMoreActivity;

import java.util.ArrayList;
import java.util.List;

public class MandarinCategoryAdapter extends RecyclerView.Adapter<MandarinCategoryAdapter.CategoryViewHolder> {
    private Context context;
    private List<MandarinCategoryBean.ResultBean> list;

    public MandarinCategoryAdapter(Context context, List<MandarinCategoryBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mandarin_course_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.setPosition(position);
        holder.tvTitle.setText(list.get(position).getNickName());

        // Rebuilt on every bind; a null course list leaves it empty, and otherwise entry i matches
        // course i because the loop follows the list order.
        ArrayList<PlayerBean> playerBeans = new ArrayList<>();
        if (list.get(position).getList() != null) {
            for (MandarinCourseBean.PageResultsBean bean : list.get(position).getList()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(bean.getTimeLength());
                playerBean.setAuthor(bean.getAuthor());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getName());
                playerBean.setUrl(bean.getAudioUrl());
                // The numeric course id is stored as a String in articleId.
                playerBean.setArticleId(String.valueOf(bean.getId()));
                playerBeans.add(playerBean);
            }
        }

        // A new adapter and layout manager are created on each bind, replacing whatever a recycled
        // holder showed before.
        MandarinCourseAdapter adapter = new MandarinCourseAdapter(context, list.get(position).getList());
        adapter.setPlayBeans(playerBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the courses scroll sideways within the row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvText.setLayoutManager(linearLayoutManager);
        holder.rvText.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle;
        private TextView tvMore;
        private RecyclerView rvText;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public CategoryViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvMore = (TextView) view.findViewById(R.id.tv_more);
            rvText = (RecyclerView) view.findViewById(R.id.rv_text);
            // Only the more label is clickable, so onClick needs no id check.
            tvMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, MandarinMoreActivity.class);
            Log.e("打印这个categoryId看一看：：", list.get(position).getId() + "+++++++++");
            // Passes the category's id and nick name, read through the position saved at bind
            // time.
            intent.putExtra("categoryId", list.get(position).getId());
            intent.putExtra("title", list.get(position).getNickName());
            context.startActivity(intent);
        }
    }

}
