/*
 * Lists homework records with cover, title, creation time and score, and routes taps either to
 * StoryPlayActivity or to the host. The type given at construction decides which action text the
 * rows show. The position saved on each bind tells onClick which record was tapped. Tapping the
 * cover opens playback with the record and work ids as string extras. Tapping the commit text
 * hands the row index and total grade to OnHomeworkRecordCallBack.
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
import com.oc.reading.ocreadingsystem.bean.HomeworkRecordBean;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import java.util.List;

public class MyHomeworkAdapter extends RecyclerView.Adapter<MyHomeworkAdapter.MyViewHolder> {

    private Context context;
    private List<HomeworkRecordBean.PageResultsBean> list;
    /**
     * Fixed for the adapter's lifetime. Only the value 1 makes rows show the commit text.
     */
    private int type;
    private OnHomeworkRecordCallBack callBack;

    public MyHomeworkAdapter(Context context, List<HomeworkRecordBean.PageResultsBean> list, int type,OnHomeworkRecordCallBack callBack) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_homework, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setPosition(position);
        // Visibility is reset on every bind so a recycled holder never keeps an earlier row's
        // state. The score block is hidden for every row, and the branch below sets the final
        // state of both action texts.
        holder.llScore.setVisibility(View.GONE);
        holder.tvLook.setVisibility(View.VISIBLE);
        // With type 1 the commit text is shown and the look text hidden. With any other type both
        // are hidden, so the cover is the only visible tap target.
        if (type==1){
            holder.tvCommit.setVisibility(View.VISIBLE);
            holder.tvLook.setVisibility(View.GONE);
        }else{
            holder.tvCommit.setVisibility(View.GONE);
            holder.tvLook.setVisibility(View.GONE);
        }
        // This list includes the year in its date pattern, unlike the MM-dd HH:mm pattern used by
        // the message and dynamic lists.
        holder.tvDate.setText(DateUtils.getDateFromLong(list.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The score is appended after the 得分： label with no unit suffix, unlike the dynamic list.
        holder.tvScore.setText("得分：" + list.get(position).getTotalGrade());
        GlideUtils.setRadiusImage(context,list.get(position).getImageUrl(),5, holder.ivCover);
        holder.tvTitle.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvScore;
        private TextView tvDate;
        private TextView tvLook;
        private TextView tvCommit;
        private LinearLayout llScore;


        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * The look text gets a listener, but onClick has no case for its id, so tapping it does
         * nothing.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_article_title);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvLook = (TextView) itemView.findViewById(R.id.tv_look);
            tvCommit = (TextView) itemView.findViewById(R.id.tv_commit);
            llScore = itemView.findViewById(R.id.ll_score);
            tvCommit.setOnClickListener(this);
            tvLook.setOnClickListener(this);
            ivCover.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cover:
                    Intent playIntent = new Intent(context, StoryPlayActivity.class);
                    // Both ids are converted to strings before going into the Intent, so the
                    // receiving activity must read them as string extras. The integer 3 is passed
                    // as type alongside them.
                    playIntent.putExtra("id", String.valueOf(list.get(position).getRecordId()));
                    playIntent.putExtra("workId", String.valueOf(list.get(position).getWorkId()));
                    playIntent.putExtra("type", 3);
                    context.startActivity(playIntent);
                    break;
                case R.id.tv_commit:
                    // Passes the record's total grade with its index. No other work happens here,
                    // so submission handling lies with the host.
                    callBack.onCommitClick(position, list.get(position).getTotalGrade());
                    break;
            }
        }
    }

    /**
     * 实现接口到Activity的传值
     */
    public interface OnHomeworkRecordCallBack {
        /**
         * Called only for the commit text, with the row index and that record's total grade.
         */
        public void onCommitClick(int position,double totalGrade);
        public void onCoverClick(int position);
    }
}
