/*
 * Shows a list of report options and lets the user pick one. The checked flag lives on each
 * CommentReportBean in the caller's list, so the adapter and its caller share that state. A click
 * in ReportViewHolder changes the flags, reports the outcome through OnCheckedReportCallBack and
 * rebinds every row. onBindViewHolder then draws the selected or unselected icon from each flag,
 * and after any click at most one row is checked.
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
import com.oc.reading.ocreadingsystem.bean.CommentReportBean;

import java.util.List;

public class CommentReportAdapter extends RecyclerView.Adapter<CommentReportAdapter.ReportViewHolder> {

    private Context context;
    /**
     * Kept by reference, so flags changed by clicks are visible to whoever supplied the list.
     */
    private List<CommentReportBean> list;
    private OnCheckedReportCallBack checkedReportCallBack;

    public CommentReportAdapter(Context context,List<CommentReportBean> list,OnCheckedReportCallBack checkedReportCallBack){
        this.context = context;
        this.checkedReportCallBack = checkedReportCallBack;
        this.list = list;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_report,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        // The icon is set in both branches because a recycled holder still shows the icon of the
        // row it last displayed.
        if (list.get(position).isChecked()){
            holder.ivChecked.setImageResource(R.mipmap.common_choice_sel);
        }else {
            holder.ivChecked.setImageResource(R.mipmap.common_choice_nor);
        }
        holder.tvContent.setText(list.get(position).getContent());
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    protected class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView ivChecked;
        private TextView tvContent;
        private LinearLayout llReport;
        /**
         * Index of the row this holder was last bound to; onBindViewHolder sets it and onClick
         * uses it to find the bean.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public ReportViewHolder(View itemView) {
            super(itemView);
            ivChecked = itemView.findViewById(R.id.iv_checked);
            tvContent = itemView.findViewById(R.id.tv_content);
            llReport = itemView.findViewById(R.id.ll_report);

            llReport.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicking the checked row unchecks it and reports -1 for no selection. Otherwise
            // every flag is cleared first, so only the clicked row ends up checked. For example,
            // with row 1 checked, a click on row 2 clears row 1, checks row 2 and reports 2.
            if (list.get(position).isChecked()){
                list.get(position).setChecked(false);
                checkedReportCallBack.onChecked(-1);
            }else {
                for (int i=0;i<list.size();i++){
                    list.get(i).setChecked(false);
                }
                list.get(position).setChecked(true);
                checkedReportCallBack.onChecked(position);
            }
            // Every row is rebound because one click can change two rows at once: the one losing
            // its check and the one gaining it.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the newly checked index, or -1 when the click left no row checked.
     */
    public interface OnCheckedReportCallBack{
        void onChecked(int position);
    }
}
