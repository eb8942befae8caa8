/*
 * Shows dynamic posts in a RecyclerView, each with title, optional content, date, comment, listen,
 * like and forward counts, score and cover. It also has the same selection mode as the collection
 * list. Author details come from each entry, or from one fixed user for every row once setUser has
 * been given a non-empty name. Tapping a row replaces the shared ApkConfig playlist with this
 * adapter's playerBeans, stores the row index as ApkConfig.playIndex and opens
 * PlayDynamicActivity. Tapping the checkbox is forwarded to OnCollectionCallBack with the row
 * index.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionDynamicAdapter extends RecyclerView.Adapter<MyCollectionDynamicAdapter.FollowViewHolder> {

    private Context context;
    private List<FollowResultBean> list;
    /**
     * Optional fixed author fields set by setUser. While name is null or empty, each row shows its
     * own entry's author data instead.
     */
    private String name, clazz, avatar;
    /**
     * Starts empty, so a row click before setPlayerBeans clears the shared playlist and leaves it
     * empty.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();
    private OnCollectionCallBack collectionCallBack;
    private boolean delete = false;

    /**
     * This constructor leaves collectionCallBack null, so checkbox clicks have no receiver. Use it
     * only where selection mode stays off; while the flag is false the checkbox is GONE and cannot
     * be tapped.
     */
    public MyCollectionDynamicAdapter(Context context, List<FollowResultBean> list) {

        this.context = context;
        this.list = list;
    }

    public MyCollectionDynamicAdapter(Context context, List<FollowResultBean> list,OnCollectionCallBack callBack) {
        this.context = context;
        this.list = list;
        this.collectionCallBack = callBack;
    }

    /**
     * A non-empty name switches every row to this avatar, name and class on the next bind. A null
     * or empty name brings back per-entry data.
     */
    public void setUser(String name, String clazz, String avatar) {
        this.clazz = clazz;
        this.avatar = avatar;
        this.name = name;
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new FollowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        holder.setPosition(position);
        // Like the collection list, each row is forced to screen width with wrap-content height.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(Utils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.llItem.setLayoutParams(params);
        // Checkbox visibility and image follow the same rule as the collection adapter: shown only
        // in selection mode, with the image chosen by the entry's checked flag.
        if (delete){
            holder.ivChoice.setVisibility(View.VISIBLE);
            if (list.get(position).isChecked()){
                holder.ivChoice.setImageResource(R.mipmap.common_choice_sel);
            }else{
                holder.ivChoice.setImageResource(R.mipmap.common_choice_nor);
            }
        }else {
            holder.ivChoice.setVisibility(View.GONE);
        }
        holder.tvDate.setText(DateUtils.getDateFromLong(list.get(position).getCreateTime(), "MM-dd HH:mm"));
        holder.tvComment.setText("评论：" + list.get(position).getCommentNum());
        // Counts get fixed labels, so a listen number of 7 shows as "收听：7". The score also gets a
        // 分 suffix after the number.
        holder.tvListen.setText("收听：" + String.valueOf(list.get(position).getListenNum()));
        holder.tvZan.setText("点赞：" + String.valueOf(list.get(position).getLikeNum()));
        holder.tvForward.setText("转发：" + String.valueOf(list.get(position).getZfNum()));
        holder.tvScore.setText("得分：" + list.get(position).getTotalGrade() + "分");
        // Null or empty content hides the text view instead of leaving a blank line. The VISIBLE
        // branch restores it for holders recycled from an empty row.
        if (!TextUtils.isEmpty(list.get(position).getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(list.get(position).getContent());
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(list.get(position).getTitle());
        GlideUtils.setImage(context, list.get(position).getImageUrl(), holder.ivCover);
        // Per-entry fallbacks apply here. A missing head image URL falls back to the cover image
        // URL, so the cover is shown as a circular avatar. A missing user name falls back to the
        // author field.
        if (TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(list.get(position).getHeadImageUrl())) {
                GlideUtils.setCircleImage(context, list.get(position).getHeadImageUrl(), holder.ivAvater);
            } else {
                GlideUtils.setCircleImage(context, list.get(position).getImageUrl(), holder.ivAvater);
            }
            if (!TextUtils.isEmpty(list.get(position).getUserName())) {
                holder.tvName.setText(list.get(position).getUserName());
            } else {
                holder.tvName.setText(list.get(position).getAuthor());
            }
            holder.tvClass.setText(list.get(position).getClassName());
        } else {
            // With a fixed user, the entry's own head image, user name, author and class name are
            // ignored.
            GlideUtils.setCircleImage(context, avatar, holder.ivAvater);
            holder.tvName.setText(name);
            holder.tvClass.setText(clazz);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setPlayerBeans(ArrayList<PlayerBean> playerBeans) {
        this.playerBeans = playerBeans;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    protected class FollowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvClass;
        private TextView tvContent;
        private TextView tvDate;
        private TextView tvScore;
        private TextView tvZan;
        private TextView tvComment;
        private TextView tvListen;
        private TextView tvForward;
        private ImageView ivCover;
        private ImageView ivPlay;
        private ImageView ivAvater;
        private LinearLayout llItem;
        private ImageView ivChoice;
        private LinearLayout llFollowDynamic;

        public void setPosition(int position) {
            this.position = position;
        }

        public FollowViewHolder(View itemView) {
            super(itemView);
            tvClass = (TextView) itemView.findViewById(R.id.tv_class);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvZan = (TextView) itemView.findViewById(R.id.tv_zan);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvListen = (TextView) itemView.findViewById(R.id.tv_listen);
            tvForward = (TextView) itemView.findViewById(R.id.tv_forward);
            ivAvater = (ImageView) itemView.findViewById(R.id.iv_avatar);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
            llItem = itemView.findViewById(R.id.ll_item);
            ivChoice = itemView.findViewById(R.id.iv_choice);
            llFollowDynamic = itemView.findViewById(R.id.ll_follow_dynamic);
            // Only the row and the checkbox get listeners; ivPlay and llFollowDynamic are looked
            // up but given no click handling here.
            llItem.setOnClickListener(this);
            ivChoice.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_item:
                    Intent intent = new Intent(context, PlayDynamicActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("type", 1);
                    // The shared playlist is replaced, not appended to: it is cleared first, then
                    // filled from playerBeans, with the clicked row's index as the play index.
                    ApkConfig.playIndex = position;
                    ApkConfig.playerBeans.clear();
                    ApkConfig.playerBeans.addAll(playerBeans);
                    context.startActivity(intent);
                    break;
                case R.id.iv_choice:
                    // Hands the checkbox click and row index to the host, which owns the checked
                    // state.
                    collectionCallBack.onCollectionClick(v,position);
                    break;
            }

        }
    }


    /**
     * 实现接口到Activity的传值
     */
    public interface OnCollectionCallBack {
        public void onCollectionClick(View v, int position);
    }
}
