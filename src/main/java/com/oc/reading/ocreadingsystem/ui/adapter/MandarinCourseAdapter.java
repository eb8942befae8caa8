/*
 * Shows at most five course cards in a RecyclerView. Each card is sized from the screen width and
 * shows the course name, learner count and studied label, and tapping a card opens
 * StoryPlayActivity. onBindViewHolder stores the bound position in the holder so the click handler
 * reads the same list entry. The click writes the course ids and the play queue into static
 * ApkConfig fields before starting the activity. setPlayBeans should be called before any tap,
 * because until then the queue copied is the empty list the adapter starts with.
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

public class MandarinCourseAdapter extends RecyclerView.Adapter<MandarinCourseAdapter.CourseViewHolder> {

    private List<MandarinCourseBean.PageResultsBean> list;
    private Context context;
    /**
     * Play queue copied into ApkConfig.playerBeans on every tap. setPlayBeans replaces this
     * reference, so later changes to the caller's list are seen here.
     */
    private ArrayList<PlayerBean> playBeans=new ArrayList<>();

    public void setPlayBeans(ArrayList<PlayerBean> playBeans) {
        this.playBeans = playBeans;
    }

    public MandarinCourseAdapter(Context context, List<MandarinCourseBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_test_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        holder.setPosition(position);
        int width = Utils.getScreenWidth(context);
        // Card width is the screen width less 40dp, and the height keeps a 328:145 ratio. For
        // example, a 1080px screen at 3x density gives width 960 and height 960*145/328 = 424,
        // with integer division truncating 424.39.
        int height = (width - Utils.dip2px(context, 40)) * 145 / 328;

        RelativeLayout.LayoutParams  layoutParams=new RelativeLayout.LayoutParams(width-Utils.dip2px(context, 40),height);
        holder. rlImage.setLayoutParams(layoutParams);

        // The left marker shows only on the first card and the right marker only on the list's
        // last index, so a one-entry list shows both.
        if (position == 0) {
            holder.ivLeft.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeft.setVisibility(View.GONE);
        }
        if (position == list.size() - 1) {
            holder.ivRight.setVisibility(View.VISIBLE);
        } else {
            holder.ivRight.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(list.get(position).getName());
        holder.tvStudents.setText("学习人数：" + list.get(position).getStudyCount() + "人");
        // Any isStudy value above zero gets the studied label; zero or negative gets the
        // not-studied label.
        if (list.get(position).getIsStudy() > 0) {
            holder.tvLevel.setText("已学习");
        } else {
            holder.tvLevel.setText("未学习");
        }
        // Cover is loaded through GlideUtils with a corner radius argument of 5.
        GlideUtils.setRadiusImage(context, list.get(position).getImageUrl(), 5, holder.ivCover);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, and more than five entries are capped at five, so only list
        // indexes 0 to 4 are ever bound.
        if (list == null)
            return 0;
        if(list.size()>5){
            return 5;
        }
        return list.size();

    }

    protected class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTitle;
        private TextView tvLevel;
        private TextView tvStudents;
        private ImageView ivCover;
        private LinearLayout rlCourse;
        private ImageView ivRight;
        private ImageView ivLeft;

        private RelativeLayout rlImage;
        /**
         * Written by onBindViewHolder through setPosition and read by onClick to find the tapped
         * entry.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public CourseViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvStudents = itemView.findViewById(R.id.tv_students);
            ivCover = itemView.findViewById(R.id.iv_cover);
            rlCourse = itemView.findViewById(R.id.rl_course);
            rlImage=itemView.findViewById(R.id.rl_image);
            ivRight=itemView.findViewById(R.id.iv_right);
            ivLeft=itemView.findViewById(R.id.iv_left);
            // Only the rl_course container is clickable; the other views just display data.
            rlCourse.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_course:
                    Intent intent = new Intent(context, StoryPlayActivity.class);
                    // The record and content ids go into static ApkConfig fields rather than the
                    // Intent, so StoryPlayActivity has to read them from there. The course id
                    // travels as a string extra and the type as 7.
                    ApkConfig.cc_sourceRecordId=list.get(position).getSourceRecordId();
                    ApkConfig.cc_contentId=list.get(position).getContentId();
                    intent.putExtra("id", String.valueOf(list.get(position).getId()));
                    intent.putExtra("type", 7);
                    // The play index is the card's position, so it points into the copied queue at
                    // the same index as the tapped course. The queue is cleared and then refilled,
                    // so it holds exactly this adapter's playBeans.
                    ApkConfig.playIndex=position;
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
