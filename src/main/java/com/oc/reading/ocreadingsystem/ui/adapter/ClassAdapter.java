/*
 * Shows the students of a class as rows with a name and a circular avatar, read from a
 * caller-owned list. Tapping a row opens StudentDetailActivity for that student's user id.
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
import com.oc.reading.ocreadingsystem.bean.ClassStudentsListBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.ui.doing.StudentDetailActivity;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {
    /**
     * Held by reference without copying. A null list yields zero rows.
     */
    private List<ClassStudentsListBean.PageResultsBean> list;
    private Context context;

    public ClassAdapter(Context context, List<ClassStudentsListBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewHolder holder, int position) {
        // Stored so that a later tap opens the student this holder currently shows, not the one
        // from its first bind.
        holder.setPosition(position);
        holder.tvName.setText(list.get(position).getUserName());
        // The avatar URL is loaded and cropped to a circle through GlideUtils.
        GlideUtils.setCircleImage(context, list.get(position).getAbsoluteHeadImage(), holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class ClassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llStudent;
        private TextView tvName;
        private ImageView ivAvatar;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public ClassViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            llStudent = view.findViewById(R.id.ll_student);
            // The whole ll_student row is the tap target.
            llStudent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_student) {
                Intent i = new Intent(context, StudentDetailActivity.class);
                // The bean's userId is passed under the extra key studentId, which is how
                // StudentDetailActivity receives it. The bean is chosen by the position from the
                // last bind.
                i.putExtra("studentId", list.get(position).getUserId());
                context.startActivity(i);
            }
        }
    }
}
