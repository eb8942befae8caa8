/*
 * Renders a list of FollowResultBean posts as rows that show the date, counts, score, title,
 * content, cover and author, and handles taps on them. Author details come from each item unless
 * setUser has supplied a non-empty name, in which case every row shows that one user. In delete
 * mode each row shows a choice icon whose image follows the item's checked flag, and tapping the
 * icon reports the row position to OnCollectionCallBack. Tapping the row itself copies the
 * adapter's playerBeans into the static ApkConfig.playerBeans, stores the row position in
 * ApkConfig.playIndex and opens PlayDynamicActivity.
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

public class FollowWritingAdapter extends RecyclerView.Adapter<FollowWritingAdapter.FollowViewHolder> {
    private Context context;
    private List<FollowResultBean> list;
    /**
     * Starts as an empty list, so a row tap before setPlayerBeans copies nothing instead of
     * passing null to addAll.
     */
    private List<PlayerBean> playerBeans = new ArrayList<>();
    private boolean delete = false;//是否为删除状态
    /**
     * name, clazz and avatar are set together by setUser, and a non-empty name switches every row
     * to this single identity.
     */
    private String name;
    private String avatar;
    private String clazz;
    /**
     * Set only by the three-argument constructor; it receives taps on the choice icon.
     */
    private OnCollectionCallBack collectionCallBack;

    /**
     * The new values take effect on the next bind, so rows already on screen keep the old text
     * until the RecyclerView rebinds them.
     */
    public void setUser(String name, String clazz, String avatar) {
        this.clazz = clazz;
        this.avatar = avatar;
        this.name = name;
    }

    public FollowWritingAdapter(Context context, List<FollowResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public FollowWritingAdapter(Context context, List<FollowResultBean> list, OnCollectionCallBack collectionCallBack) {
        this.context = context;
        this.list = list;
        this.collectionCallBack = collectionCallBack;
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        holder.setPosition(position);

        // Rebuilt on every bind so the row spans the full width from Utils.getScreenWidth, with
        // its height following the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.llItem.setLayoutParams(params);
        // Both branches set the icon's visibility, because a recycled holder may still carry the
        // state of a row bound earlier.
        if (delete) {
            holder.ivChoice.setVisibility(View.VISIBLE);
            if (list.get(position).isChecked()) {
                holder.ivChoice.setImageResource(R.mipmap.common_choice_sel);
            } else {
                holder.ivChoice.setImageResource(R.mipmap.common_choice_nor);
            }
        } else {
            holder.ivChoice.setVisibility(View.GONE);
        }
        // Formats the creation time with the pattern MM-dd HH:mm, which gives month, day, hour and
        // minute but no year.
        holder.tvDate.setText(DateUtils.getDateFromLong(list.get(position).getCreateTime(), "MM-dd HH:mm"));
        holder.tvComment.setText("评论：" + list.get(position).getCommentNum());
        holder.tvListen.setText("收听：" + list.get(position).getListenNum() + "");
        holder.tvZan.setText("点赞：" + list.get(position).getLikeNum() + "");
        holder.tvForward.setText("转发：" + list.get(position).getZfNum() + "");
        holder.tvScore.setText("得分：" + list.get(position).getTotalGrade() + "分");
        // Empty or null content hides the view instead of leaving a blank line, and the else
        // branch resets recycled holders.
        if (!TextUtils.isEmpty(list.get(position).getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(list.get(position).getContent());
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(list.get(position).getTitle());
        GlideUtils.setImage(context, list.get(position).getImageUrl(), holder.ivCover);
        // TextUtils.isEmpty treats both null and "" as empty, so each item's own user name, class
        // and avatar are used until setUser gives a non-empty name.
        if (TextUtils.isEmpty(name)) {
            GlideUtils.setCircleImage(context, list.get(position).getHeadImageUrl(), holder.ivAvater);
            holder.tvName.setText(list.get(position).getUserName());
            holder.tvClass.setText(list.get(position).getClassName());
        } else {
            GlideUtils.setCircleImage(context, avatar, holder.ivAvater);
            holder.tvName.setText(name);
            holder.tvClass.setText(clazz);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    protected class FollowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llItem;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvDate;
        private TextView tvClass;
        private TextView tvContent;
        private TextView tvScore;
        private TextView tvListen;
        private TextView tvZan;
        private TextView tvForward;
        private TextView tvComment;
        private ImageView ivAvater;
        private ImageView ivCover;
        private ImageView ivPlay;
        private ImageView ivChoice;
        private LinearLayout llFollowDynamic;
        /**
         * Adapter position captured by setPosition on each bind; onClick reads it to find the
         * tapped item.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public FollowViewHolder(View view) {
            super(view);
            tvClass = (TextView) view.findViewById(R.id.tv_class);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvZan = (TextView) view.findViewById(R.id.tv_zan);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            tvListen = (TextView) view.findViewById(R.id.tv_listen);
            tvForward = (TextView) view.findViewById(R.id.tv_forward);
            ivAvater = (ImageView) view.findViewById(R.id.iv_avatar);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            ivPlay = (ImageView) view.findViewById(R.id.iv_play);
            ivChoice = (ImageView) view.findViewById(R.id.iv_choice);
            llFollowDynamic = (LinearLayout) view.findViewById(R.id.ll_follow_dynamic);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            // Only the row container and the choice icon get this listener, and onClick tells them
            // apart by view id.
            llItem.setOnClickListener(this);
            ivChoice.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_choice:
                    // Passes the position saved at bind time; the adapter itself does not change
                    // the item's checked flag here.
                    collectionCallBack.onCollectionClick(view, position);
                    break;
                case R.id.ll_item:
                    Intent intent = new Intent(context, PlayDynamicActivity.class);
                    // A non-empty recordId wins; otherwise the item's own id is sent as the id
                    // extra.
                    if (!TextUtils.isEmpty(list.get(position).getRecordId())) {
                        intent.putExtra("id", list.get(position).getRecordId());
                    } else {
                        intent.putExtra("id", list.get(position).getId());
                    }
                    intent.putExtra("type", 1);
                    // clear followed by addAll replaces the contents of the shared static list
                    // with the current playerBeans, so nothing from an earlier tap remains, and
                    // playIndex holds the tapped row position.
                    ApkConfig.playIndex = position;
                    ApkConfig.playerBeans.clear();
                    ApkConfig.playerBeans.addAll(playerBeans);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    public interface OnCollectionCallBack {
        void onCollectionClick(View view, int position);
    }

    /**
     * Keeps the given list reference; its contents are copied only when a row is tapped.
     */
    public void setPlayerBeans(List<PlayerBean> playerBeans) {
        this.playerBeans = playerBeans;
    }

    /**
     * Does not notify the RecyclerView, so callers must refresh it for the choice icons to appear
     * or hide.
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
