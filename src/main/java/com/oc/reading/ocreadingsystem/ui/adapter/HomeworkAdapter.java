/*
 * Lists homework entries with their title, requirement text, creation date split into an MM/dd
 * part and a yyyy part, and the begin~end time window. Each entry's validStatus and makeCount
 * decide which of the do, look and type labels show, and whether the date block gets a red or a
 * yellow background. Taps on the do and look labels pick a destination from the entry's type,
 * validStatus and makeCount. They launch DoHomeworkTextActivity, DoHomeworkReadActivity or
 * HomeworkDetailActivity with the entry id as workId. Some do paths also write the static
 * ApkConfig.DP_WORK_TAG before launching.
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
import com.oc.reading.ocreadingsystem.bean.HomeWorkListBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.ui.doing.DoHomeworkReadActivity;
import com.oc.reading.ocreadingsystem.ui.doing.DoHomeworkTextActivity;
import com.oc.reading.ocreadingsystem.ui.doing.HomeworkDetailActivity;

import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.HomeworkViewHolder> {
    private Context context;
    private List<HomeWorkListBean.PageResultsBean> list;

    public HomeworkAdapter(Context context, List<HomeWorkListBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HomeworkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeworkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeworkViewHolder holder, int position) {
        // Stored so the click handlers, which run later, can look up the same entry.
        holder.setPosition(position);
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvContent.setText(list.get(position).getRequire());
        // The same createTime feeds two views: MM/dd for month and day, and yyyy for the year on
        // its own.
        holder.tvDate.setText(DateUtils.getDateFromLong(list.get(position).getCreateTime(), "MM/dd"));
        holder.tvYear.setText(DateUtils.getDateFromLong(list.get(position).getCreateTime(), "yyyy"));
        // Joins begin and end with a tilde, giving text of the form MM-dd HH:mm~MM-dd HH:mm.
        holder.tvTimes.setText(DateUtils.getDateFromLong(list.get(position).getBeginTime(), "MM-dd HH:mm") + "~" + DateUtils.getDateFromLong(list.get(position).getEndTime(), "MM-dd HH:mm"));
        // Status 1 shows exactly one action on a red date background: look when makeCount is
        // non-zero, do when it is zero.
        if (list.get(position).getValidStatus() == 1) {
            if (list.get(position).getMakeCount() != 0) {
                holder.tvLook.setVisibility(View.VISIBLE);
                holder.tvType.setVisibility(View.GONE);
                holder.tvDo.setVisibility(View.GONE);
            } else {
                holder.tvLook.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.GONE);
                holder.tvDo.setVisibility(View.VISIBLE);
            }
            holder.llDate.setBackgroundResource(R.drawable.bg_red_left_radius);
        } else if (list.get(position).getValidStatus() == 2) {
            holder.tvLook.setVisibility(View.VISIBLE);
            holder.tvType.setVisibility(View.VISIBLE);
            holder.llDate.setBackgroundResource(R.drawable.bg_yellow_left_radius);
            holder.tvDo.setVisibility(View.GONE);
        } else {
            holder.tvLook.setVisibility(View.VISIBLE);
            holder.llDate.setBackgroundResource(R.drawable.bg_red_left_radius);
            holder.tvType.setVisibility(View.GONE);
            holder.tvDo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    protected class HomeworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvType;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvYear;
        private TextView tvDate;
        private TextView tvTimes;
        private TextView tvDo;
        private TextView tvLook;
        private LinearLayout llDate;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public HomeworkViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvYear = (TextView) view.findViewById(R.id.tv_year);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvTimes = (TextView) view.findViewById(R.id.tv_times);
            tvDo = (TextView) view.findViewById(R.id.tv_do);
            tvLook = (TextView) view.findViewById(R.id.tv_look);
            llDate = (LinearLayout) view.findViewById(R.id.ll_date);
            // Only do and look are clickable, and onClick tells them apart by view id.
            tvDo.setOnClickListener(this);
            tvLook.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_do:
                    // Types 1 to 4 are handled; for any other type a tap on do does nothing.
                    switch (list.get(position).getType()) {
                        case 1:
                        case 2:
                            // Types 1 and 2: a makeCount of zero or less opens the text editor
                            // with the type as tag, otherwise the detail screen with type 1;
                            // DP_WORK_TAG is reset to 0 either way.
                            ApkConfig.DP_WORK_TAG = 0;
                            Intent textIntent;
                            if (list.get(position).getMakeCount() <= 0) {
                                textIntent = new Intent(context, DoHomeworkTextActivity.class);
                                textIntent.putExtra("tag", list.get(position).getType());
                            } else {
                                textIntent = new Intent(context, HomeworkDetailActivity.class);
                                textIntent.putExtra("type", 1);
                            }
                            textIntent.putExtra("workId", list.get(position).getId());
                            context.startActivity(textIntent);
                            break;
                        case 3:
                            // Type 3 sets DP_WORK_TAG to 3 only on the path that opens the editor;
                            // the detail path, taken when makeCount is above zero, leaves the tag
                            // as it was.
                            Intent imageIntent;
                            if (list.get(position).getMakeCount() > 0) {
                                imageIntent = new Intent(context, HomeworkDetailActivity.class);
                                imageIntent.putExtra("type", 1);
                            } else {
                                ApkConfig.DP_WORK_TAG = 3;
                                imageIntent = new Intent(context, DoHomeworkTextActivity.class);
                                imageIntent.putExtra("tag", list.get(position).getType());
                            }
                            imageIntent.putExtra("workId", list.get(position).getId());
                            context.startActivity(imageIntent);
                            break;
                        case 4:
                            // Type 4 uses DoHomeworkReadActivity in place of the text editor when
                            // nothing has been made yet: makeCount 0 opens the reader with tag 4,
                            // while makeCount 2 opens the detail screen.
                            ApkConfig.DP_WORK_TAG = 0;
                            Intent readIntent;
                            if (list.get(position).getMakeCount() > 0) {
                                readIntent = new Intent(context, HomeworkDetailActivity.class);
                                readIntent.putExtra("type", 1);
                            } else {
                                readIntent = new Intent(context, DoHomeworkReadActivity.class);
                                readIntent.putExtra("tag", list.get(position).getType());
                            }
                            readIntent.putExtra("workId", list.get(position).getId());
                            context.startActivity(readIntent);
                            break;
                    }
                    break;
                case R.id.tv_look:
                    // Status 2 always opens the detail screen with type 2, whatever the makeCount
                    // or type.
                    if (list.get(position).getValidStatus() == 2) {
                        Intent intent = new Intent(context, HomeworkDetailActivity.class);
                        intent.putExtra("workId", list.get(position).getId());
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    } else {
                        Intent intent;
                        // For other statuses look follows the do routing: a positive makeCount
                        // opens the detail screen with type 1, otherwise type 4 goes to the reader
                        // and every other type to the text editor with its tag. Unlike the do
                        // path, the reader here gets no tag extra, and DP_WORK_TAG is left
                        // untouched.
                        if (list.get(position).getMakeCount() > 0) {
                            intent = new Intent(context, HomeworkDetailActivity.class);
                            intent.putExtra("type", 1);
                        } else {
                            if (list.get(position).getType() != 4) {
                                intent = new Intent(context, DoHomeworkTextActivity.class);
                                intent.putExtra("tag", list.get(position).getType());
                            } else {
                                intent = new Intent(context, DoHomeworkReadActivity.class);
                            }
                        }
                        intent.putExtra("workId", list.get(position).getId());
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    }
}
