/*
 * Lists test records with a score, a certificate image picked by score band, a finished or
 * unfinished label and the formatted creation time. Tapping a row opens AnalogResultActivity for
 * that record. The row position is stored in the holder during binding, and the click handler
 * reads it to choose the item.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.AllTestRecordBean;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.ui.reading.AnalogResultActivity;

import java.util.List;

public class TestRecordAdapter extends RecyclerView.Adapter<TestRecordAdapter.RecordViewHolder> {

    private Context context;
    /**储存数据*/
    private List<AllTestRecordBean.PageResultsBean> list;

    public TestRecordAdapter(Context context, List<AllTestRecordBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    protected class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView tvDate;
        private TextView tvType;
        private TextView tvScore;
        private ImageView ivCertificate;
        private LinearLayout llItem;
        /**
         * Set at the end of each bind. onClick uses it to pick the record, so a recycled holder
         * reports the row it currently shows.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public RecordViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            ivCertificate = (ImageView) itemView.findViewById(R.id.iv_certificate);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, AnalogResultActivity.class);
            // The record id is sent as a string extra under "recordId", whatever numeric type
            // getId returns.
            intent.putExtra("recordId",String.valueOf(list.get(position).getId()));
            context.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_test_record,viewGroup,false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder recordViewHolder, int i) {
        // The score text is the same in every branch; only the image changes. The bands are below
        // 60 none, 60 to under 70 third_b, 70 to under 80 third_a, 80 to under 87 second_b, 87 to
        // under 92 second_a, and 92 to 97 inclusive first_b. Anything above 97 falls to first_a.
        // For example, 86 maps to second_b, 97 to first_b and 98 to first_a.
        if (list.get(i).getTotalGrade() < 60){
            recordViewHolder.tvScore.setText("得分：" + list.get(i).getTotalGrade());
            recordViewHolder.ivCertificate.setImageResource(R.mipmap.test_certificate_none);
        }else if (list.get(i).getTotalGrade() >= 60 && list.get(i).getTotalGrade() < 70){
            recordViewHolder.tvScore.setText("得分：" + list.get(i).getTotalGrade());
            recordViewHolder.ivCertificate.setImageResource(R.mipmap.test_certificate_third_b);
        }else if (list.get(i).getTotalGrade() >= 70 && list.get(i).getTotalGrade() < 80){
            recordViewHolder.tvScore.setText("得分：" + list.get(i).getTotalGrade());
            recordViewHolder.ivCertificate.setImageResource(R.mipmap.test_certificate_third_a);
        }else if (list.get(i).getTotalGrade() >= 80 && list.get(i).getTotalGrade() < 87){
            recordViewHolder.tvScore.setText("得分：" + list.get(i).getTotalGrade());
            recordViewHolder.ivCertificate.setImageResource(R.mipmap.test_certificate_second_b);
        }else if (list.get(i).getTotalGrade() >= 87 && list.get(i).getTotalGrade() < 92){
            recordViewHolder.tvScore.setText("得分：" + list.get(i).getTotalGrade());
            recordViewHolder.ivCertificate.setImageResource(R.mipmap.test_certificate_second_a);
        }else if (list.get(i).getTotalGrade() >= 92 && list.get(i).getTotalGrade() <= 97){
            recordViewHolder.tvScore.setText("得分：" + list.get(i).getTotalGrade());
            recordViewHolder.ivCertificate.setImageResource(R.mipmap.test_certificate_first_b);
        }else {
            recordViewHolder.tvScore.setText("得分：" + list.get(i).getTotalGrade());
            recordViewHolder.ivCertificate.setImageResource(R.mipmap.test_certificate_first_a);
        }

        // The label depends only on the isFinish flag, not on the score.
        if (list.get(i).isIsFinish()){
            recordViewHolder.tvType.setText("已完成");
        }else{
            recordViewHolder.tvType.setText("未完成");
        }

        // createTime is formatted as year-month-day hour:minute by DateUtils.
        recordViewHolder.tvDate.setText(DateUtils.getDateFromLong(list.get(i).getCreateTime(),"yyyy-MM-dd HH:mm"));
        recordViewHolder.setPosition(i);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
