/*
 * Shows course entries in a RecyclerView, each with a sized cover image, title, study count and
 * status name, and opens StoryPlayActivity when a row is tapped. Binding records the row position
 * in the holder, and the click handler uses it to read the item. On a tap the handler writes the
 * item's ids, the position and a copy of the adapter's player list into ApkConfig statics before
 * starting the activity. The player list starts empty and is whatever setPlayBeans last supplied,
 * unless clearPlayBeans has emptied it.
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

public class TestCourseAdapter extends RecyclerView.Adapter<TestCourseAdapter.CourseViewHolder> {

    private Context context;
    /**储存数据*/
    private List<MandarinCourseBean.PageResultsBean> list;
    /**播放器 列表数据*/
    private ArrayList<PlayerBean> playBeans = new ArrayList<PlayerBean>();

    public TestCourseAdapter(Context context, List<MandarinCourseBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    protected class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTitle;
        private TextView tvLevel;
        private TextView tvStudents;
        private ImageView ivCover;
        private LinearLayout rlCourse;
        private ImageView ivRight;
        private RelativeLayout rlImage;
        private ImageView ivLeft;
        /**
         * Rewritten on every bind so that a recycled holder opens the row it now shows, not the
         * one it showed before.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public CourseViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_level);
            tvStudents = (TextView) itemView.findViewById(R.id.tv_students);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            rlCourse = (LinearLayout) itemView.findViewById(R.id.rl_course);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
            rlImage = (RelativeLayout) itemView.findViewById(R.id.rl_image);
            ivLeft = (ImageView) itemView.findViewById(R.id.iv_left);
            rlCourse.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_course:
                    Intent courseIntent = new Intent(context,StoryPlayActivity.class);
                    // The source record id and content id go into shared ApkConfig fields, and
                    // only the content id is also passed as the string extra "id".
                    ApkConfig.cc_sourceRecordId = list.get(position).getSourceRecordId();
                    ApkConfig.cc_contentId = list.get(position).getContentId();
                    courseIntent.putExtra("id",String.valueOf(list.get(position).getContentId()));
                    courseIntent.putExtra("type",7);
                    // playIndex is the row's position in the course list, so it points at the
                    // matching player entry only when playBeans is in the same order.
                    ApkConfig.playIndex = position;
                    // Clear-then-addAll copies the entries into the shared list, so a later
                    // clearPlayBeans on this adapter leaves ApkConfig.playerBeans as it is.
                    ApkConfig.playerBeans.clear();
                    ApkConfig.playerBeans.addAll(playBeans);
                    context.startActivity(courseIntent);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_test_course,viewGroup,false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder courseViewHolder, int i) {
        courseViewHolder.setPosition(i);
        // The image box is the screen width minus 40dp, with its height kept at a 145:328 ratio.
        // For example, a 1080px screen at density 3 gives 1080 − 120 = 960 wide and 960 × 145 /
        // 328 = 424 high after integer division.
        int width = Utils.getScreenWidth(context);
        int h = width - Utils.dip2px(context, 40);
        int height = h * 145 /328 ;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width - Utils.dip2px(context, 40),height);
        courseViewHolder.rlImage.setLayoutParams(lp);

        // The left marker shows only on the first row and the right marker only on the last, so a
        // one-item list shows both.
        if (i == 0){
            courseViewHolder.ivLeft.setVisibility(View.VISIBLE);
        }else{
            courseViewHolder.ivLeft.setVisibility(View.GONE);
        }

        if (i == list.size() - 1){
            courseViewHolder.ivRight.setVisibility(View.VISIBLE);
        }else{
            courseViewHolder.ivRight.setVisibility(View.GONE);
        }
        courseViewHolder.tvTitle.setText(list.get(i).getName());
        courseViewHolder.tvStudents.setText("学习人数："+list.get(i).getStudyCount()+"人");
        courseViewHolder.tvLevel.setText(list.get(i).getStatusName());
        GlideUtils.setRadiusImage(context,list.get(i).getImageUrl(),5,courseViewHolder.ivCover);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never called and never reads the
        // list.
        return list == null ? 0 : list.size();
    }

    public void setPlayBeans(ArrayList<PlayerBean> playBeans) {
        this.playBeans = playBeans;
    }

    /**重置数据*/
    public void clearPlayBeans() {
        playBeans.clear();
    }
}
