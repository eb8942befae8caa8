/*
 * Shows a user's recordings as rows with title, duration, recording time, score and a rounded
 * cover, and can switch every row into a selection mode. The host screen supplies the list and a
 * RecordCallBack. Each holder keeps its bound position, so taps on the commit text, the choice
 * mark or the cover are reported back as (view, position). Selection state lives on the items
 * through isChecked, while the flag set by setDelete decides whether the choice mark is drawn at
 * all.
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
import com.oc.reading.ocreadingsystem.bean.MyRecordBean;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;

import java.util.List;

public class MyRecordsAdapter extends RecyclerView.Adapter<MyRecordsAdapter.MyViewHolder> {
    private Context context;
    private RecordCallBack callBack;
    private List<MyRecordBean.PageResultsBean> list;
    /**
     * When true, onBindViewHolder shows the choice mark on each row. It is read only while
     * binding, so rows already on screen change only after the caller refreshes the adapter.
     */
    private boolean delete = false;

    public MyRecordsAdapter(Context context, List<MyRecordBean.PageResultsBean> list, RecordCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The click handler reports this stored position instead of looking it up later.
        holder.setPosition(position);
        // Forces the row to the full screen width, whatever width the parent measured.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.llItem.setLayoutParams(params);
        if (delete) {
            holder.ivChoice.setVisibility(View.VISIBLE);
            // The mark mirrors the item's own checked flag, so toggling a selection means updating
            // the bean and then rebinding that row.
            if (list.get(position).isChecked()) {
                holder.ivChoice.setImageResource(R.mipmap.common_choice_sel);
            } else {
                holder.ivChoice.setImageResource(R.mipmap.common_choice_nor);
            }
        } else {
            holder.ivChoice.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvLong.setText("时长：" + Utils.getAudioLength(list.get(position).getTimeLength()));
        // createTime is a long timestamp, shown with a year-month-day hour:minute pattern.
        holder.tvDate.setText("录制时间：" + DateUtils.getDateFromLong(list.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.tvScore.setText("得分：" + list.get(position).getTotalGrade() + "分");
        GlideUtils.setRadiusImage(context, list.get(position).getImageUrl(), 2, holder.ivCover);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle, tvLong, tvScore, tvDate, tvCommit;
        private ImageView ivCover, ivChoice;
        private LinearLayout llItem;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvLong = (TextView) view.findViewById(R.id.tv_long);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvCommit = (TextView) view.findViewById(R.id.tv_commit);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            ivChoice = (ImageView) view.findViewById(R.id.iv_choice);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            // The three views share one listener. The callback receives the tapped view, so the
            // caller tells them apart by its id.
            tvCommit.setOnClickListener(this);
            ivChoice.setOnClickListener(this);
            ivCover.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            callBack.onItemClick(view, position);
        }
    }

    public interface RecordCallBack {
        void onItemClick(View view, int position);
    }

    /**
     * Only stores the flag; nothing is redrawn until the adapter is notified.
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
