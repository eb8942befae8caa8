/*
 * Lists class notices from a caller-owned list, each row showing title, sender name and send date.
 * Tapping a row opens NoticeDetailActivity with the notice id and the adapter's class id.
 * setClassId should be called before taps, because onClick reads the raw field.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.ClassNoticBean;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.ui.doing.NoticeDetailActivity;

import java.util.List;

public class ClassNoticeAdapter extends RecyclerView.Adapter<ClassNoticeAdapter.NoticeViewHolder> {
    /**
     * Passed through to NoticeDetailActivity on every tap. It stays null until setClassId is
     * called.
     */
    private String classId;
    private List<ClassNoticBean.ResultBean.PageResultsBean> list;
    private Context context;

    /**
     * Returns "" in place of null, but onClick uses the raw field, so an unset classId is sent as
     * null.
     */
    public String getClassId() {
        return classId == null ? "" : classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public ClassNoticeAdapter(Context context, List<ClassNoticBean.ResultBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        // Stored so that onClick opens the notice this recycled holder currently displays.
        holder.setPosition(position);
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvName.setText(list.get(position).getSenderName());
        // The send time is formatted as date only, using the pattern yyyy-MM-dd, with no time of
        // day.
        holder.tvDate.setText(DateUtils.getDateFromLong(list.get(position).getSendTime(),"yyyy-MM-dd"));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than throwing.
        return list == null ? 0 : list.size();
    }

    protected class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llNotice;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvDate;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public NoticeViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDate = view.findViewById(R.id.tv_date);
            llNotice = view.findViewById(R.id.ll_notice);
            // The whole ll_notice row is the tap target.
            llNotice.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_notice) {
                Intent i = new Intent(context, NoticeDetailActivity.class);
                // The id is converted with String.valueOf, so the extra is always a String
                // whatever numeric type getId returns.
                i.putExtra("noticeId", String.valueOf(list.get(position).getId()));
                // The raw field is sent here, not the getter.
                i.putExtra("classId", classId);
                context.startActivity(i);
            }
        }
    }
}
