/*
 * Lists every course as a card with a full-screen-width image, learner count and studied label,
 * and opens StoryPlayActivity with type 7 when a card is tapped. Unlike the five-card course
 * adapter, the click handler looks up the entry with getAdapterPosition() at tap time instead of a
 * position stored during binding. It also does not set the record or content ids in ApkConfig. It
 * only replaces ApkConfig.playIndex and ApkConfig.playerBeans, using the queue supplied through
 * setPlayBeans.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.MandarinCourseBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class MandarinMoreAdapter extends RecyclerView.Adapter<MandarinMoreAdapter.MoreViewHolder> {

    private List<MandarinCourseBean.PageResultsBean> list;
    private Context context;
    /**
     * Queue copied into ApkConfig.playerBeans on each tap. It stays empty unless setPlayBeans is
     * called, in which case this field holds the caller's list reference.
     */
    private ArrayList<PlayerBean> playBeans=new ArrayList<>();

    public void setPlayBeans(ArrayList<PlayerBean> playBeans) {
        this.playBeans = playBeans;
    }

    public MandarinMoreAdapter(Context context, List<MandarinCourseBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_maindarin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreViewHolder holder, int position) {
        int width = Utils.getScreenWidth(context);
        // The image box spans the full screen width with a 328:145 ratio. For example, a 1080px
        // width gives 1080*145/328 = 477, truncated from 477.44.
        int height =  width  * 145 / 328;

        RelativeLayout.LayoutParams  layoutParams=new RelativeLayout.LayoutParams(width,height);
        holder. rlImage.setLayoutParams(layoutParams);

        holder.tvTitle.setText(list.get(position).getName());
        holder.tvStudents.setText("学习人数：" + list.get(position).getStudyCount() + "人");
        // Any isStudy value greater than zero shows the studied label; every other value shows the
        // not-studied label.
        if (list.get(position).getIsStudy() > 0) {
            holder.tvLevel.setText("已学习");
        } else {
            holder.tvLevel.setText("未学习");
        }
        GlideUtils.setRadiusImage(context, list.get(position).getImageUrl(), 5, holder.ivCover);
    }

    @Override
    public int getItemCount() {
        // No cap on the count: every entry of a non-null list is shown.
        if (list == null)
            return 0;
        return list.size();
    }

    protected class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTitle;
        private TextView tvLevel;
        private TextView tvStudents;
        private ImageView ivCover;
        private RelativeLayout rlCourse;
        private RelativeLayout rlImage;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public MoreViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvStudents = itemView.findViewById(R.id.tv_students);
            ivCover = itemView.findViewById(R.id.iv_cover);
            rlCourse = itemView.findViewById(R.id.rl_course);
            rlImage=itemView.findViewById(R.id.rl_image);

            rlCourse.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_course:
                    Intent intent = new Intent(context, StoryPlayActivity.class);
                    // The entry is looked up by the holder's adapter position at the moment of the
                    // tap, and its id is sent as a string extra.
                    intent.putExtra("id", String.valueOf(list.get(getAdapterPosition()).getId()));
                    // Logs the id being passed, at error level.
                    Log.e("打印传过去的Id",list.get(getAdapterPosition()).getId()+"+++++++++2222");

                    intent.putExtra("type", 7);
                    // The play index equals the tapped row, so playBeans is expected to follow the
                    // same order as the course list. The static queue is cleared and refilled from
                    // this adapter's playBeans.
                    ApkConfig.playIndex=getAdapterPosition();
                    ApkConfig.playerBeans.clear();
                    ApkConfig.playerBeans.addAll(playBeans);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
