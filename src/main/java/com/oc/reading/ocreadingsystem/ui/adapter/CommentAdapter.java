/*
 * Shows a list of comments, each with author, class name, time, text, like count and avatar, plus
 * a reply link when replies exist. The like icon reflects getIsLike. Taps on the row, the like
 * count or the reply link all go to one callback with the tapped view and row position, and the
 * caller tells them apart by view id. setList swaps in a new list and redraws everything.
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
import com.oc.reading.ocreadingsystem.bean.CommentBean;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * Held by reference. A null list shows zero rows, and setList never sets it back to null.
     */
    private List<CommentBean.PageResultsBean> list;
    private Context context;
    private CommentCallback commentCallback;

    /**
     * commentCallback is called on every tap without a null check, so it must not be null.
     */
    public CommentAdapter(Context context, List<CommentBean.PageResultsBean> list, CommentCallback commentCallback) {
        this.context = context;
        this.commentCallback = commentCallback;
        this.list = list;
    }

    /**
     * A null argument is ignored and the current list stays. A non-null list replaces the
     * reference, and a full refresh rebinds every row.
     */
    public void setList(List<CommentBean.PageResultsBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        holder.setPosition(position);
        holder.tvName.setText(list.get(position).getName());
        holder.tvClass.setText(list.get(position).getClassName());
        // Creation time is formatted to the minute with yyyy-MM-dd HH:mm.
        holder.tvDate.setText(DateUtils.getDateFromLong(list.get(position).getCreateTime(),"yyyy-MM-dd HH:mm"));
        holder.tvContent.setText(list.get(position).getContent());
        // String.valueOf is needed because setText with a bare int would be treated as a resource
        // id.
        holder.tvZan.setText(String.valueOf(list.get(position).getLikeNum()));
        // An isLike value of 0 shows the play_btn_like_nor icon. Any other value, not only 1,
        // shows play_btn_like_sel.
        if (list.get(position).getIsLike() == 0) {
            Utils.setRightDrawable(context, holder.tvZan, R.mipmap.play_btn_like_nor);
        } else {
            Utils.setRightDrawable(context, holder.tvZan, R.mipmap.play_btn_like_sel);
        }
        // The avatar URL is loaded as a circle into ivCover.
        GlideUtils.setCircleImage(context,list.get(position).getHeadImage(),holder.ivCover);
        // Whether the link shows depends on getReplyNum, while its count text comes from
        // getFirstReplyNum. Example: with firstReplyNum 3, the text reads 共3条回复>. Both branches
        // set visibility because a recycled holder keeps the previous row's state.
        if (list.get(position).getReplyNum() == 0) {
            // GONE removes the link's space from the layout instead of leaving a blank gap.
            holder.tvMore.setVisibility(View.GONE);
        } else {
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvMore.setText("共" + list.get(position).getFirstReplyNum() + "条回复>");
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvName;
        private TextView tvClass;
        private TextView tvDate;
        private TextView tvZan;
        private TextView tvMore;
        private LinearLayout llComment;
        private int position;

        /**
         * Set on every bind so that a click reports the row this holder currently displays.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        public CommentViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvName = view.findViewById(R.id.tv_name);
            tvClass = view.findViewById(R.id.tv_class);
            tvDate = view.findViewById(R.id.tv_date);
            tvZan = view.findViewById(R.id.tv_zan);
            tvMore = view.findViewById(R.id.tv_more);
            llComment = view.findViewById(R.id.ll_comment);
            // The holder itself serves as listener for three views. All three reach the same
            // onClick, which switches on the view id.
            llComment.setOnClickListener(this);
            tvZan.setOnClickListener(this);
            tvMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every case makes the same call. Which tap occurred is carried by v, whose id is
            // tv_zan, tv_more or ll_comment, so the cases differ only in which ids are accepted.
            switch (v.getId()) {
                case R.id.tv_zan:
                    commentCallback.onItemClick(v, position);
                    break;
                case R.id.tv_more:
                    commentCallback.onItemClick(v, position);
                    break;
                case R.id.ll_comment:
                    commentCallback.onItemClick(v, position);
                    break;
            }
        }
    }

    /**
     * Receives the tapped view and the row position from the last bind. Implementations branch on
     * view.getId() to tell a like tap from a reply or row tap.
     */
    public interface CommentCallback {
        void onItemClick(View view, int position);
    }
}
