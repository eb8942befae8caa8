/*
 * Shows course materials as cover tiles, each with a title and a "studying" marker, and opens the
 * course detail screen on tap. Binding records the position in the holder, sizes the cover box,
 * loads the image with rounded corners and toggles the marker. The click handler uses that stored
 * position to pass the course id and study flag to ChineseDetailActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.ChineseCourseBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.reading.ChineseDetailActivity;

import java.util.List;

public class ChineseMaterialAdapter extends RecyclerView.Adapter<ChineseMaterialAdapter.MaterialViewHolder> {
    private Context context;
    private List<ChineseCourseBean.PageResultsBean> list;

    public ChineseMaterialAdapter(Context context, List<ChineseCourseBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MaterialViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chinese_material,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
        // The click handler reads this position later, so it is refreshed on each bind of a
        // recycled holder.
        holder.setPosition(position);
        // Two columns fit: the screen width less the dip2px value of 40, halved.
        int width = (Utils.getScreenWidth(context) - Utils.dip2px(context, 40)) / 2;

        // Height keeps a 158:220 width-to-height ratio, and multiplying before dividing keeps
        // precision. A width of 480 gives 105600 / 158 = 668 after integer division.
        int height = width * 220 / 158;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        holder.rlImage.setLayoutParams(layoutParams);
        // Line breaks in the name are removed so the title shows as one run of text.
        holder.tvTitle.setText(list.get(position).getName().replaceAll("\n", ""));
        GlideUtils.setRadiusImage(context,list.get(position).getImageUrl(),5, holder.ivCover);
        // An isStudy of 0 hides the marker and any other value shows it; both branches set
        // visibility, so a recycled holder does not keep the previous state.
        if (list.get(position).getIsStudy() == 0) {
            holder.tvStudying.setVisibility(View.GONE);
        } else {
            holder.tvStudying.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    protected class MaterialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tvCount,tvTitle,tvStudying;
        private ImageView ivCover;
        private RelativeLayout rlItem,rlImage;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public MaterialViewHolder(View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStudying = itemView.findViewById(R.id.tv_studying);
            ivCover = itemView.findViewById(R.id.iv_cover);
            rlItem = itemView.findViewById(R.id.rl_item);
            rlImage = itemView.findViewById(R.id.rl_image);
            rlItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ChineseDetailActivity.class);
            // The id goes out as a String extra, and isStudy as an int extra.
            intent.putExtra("id",String.valueOf(list.get(position).getId()));
            intent.putExtra("isStudy",list.get(position).getIsStudy());
            context.startActivity(intent);
        }
    }
}
