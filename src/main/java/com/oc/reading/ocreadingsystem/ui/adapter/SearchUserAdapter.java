/*
 * Shows user search results as a RecyclerView list, one row per user with avatar, name, class
 * name, signature and a follow button. The constructor takes the data list and a callback. Binding
 * fills each row from the list entry at its position and records that position on the holder. Taps
 * on the follow button and on the row body both reach the same callback with the tapped view and
 * the recorded position, so the receiver tells them apart by the view.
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
import com.oc.reading.ocreadingsystem.bean.SearchUserBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;

import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.UserViewHolder> {
    private Context context;
    private List<SearchUserBean.PageResultsBean> list;
    private OnUserCallBack callBack;

    public SearchUserAdapter(Context context, List<SearchUserBean.PageResultsBean> list, OnUserCallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, int position) {
        // The holder keeps the bound position so its click handler can report which entry was
        // tapped.
        holder.setPosition(position);
        holder.tvTitle.setText(list.get(position).getName());
        holder.tvClass.setText(list.get(position).getClassName());
        holder.tvLabel.setText(list.get(position).getSignature());
        // 头像
        GlideUtils.setCircleImage(context, list.get(position).getHeadImageUrl(), holder.ivCover);
        // Any isFollow value other than 0 counts as followed. Text, colour and background are set
        // in both branches because holders are recycled, so a row must not keep the previous
        // user's button state.
        if (list.get(position).getIsFollow() == 0) { // 未关注
            holder.tvAdd.setText(R.string.add_follow);
            holder.tvAdd.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.tvAdd.setBackgroundResource(R.drawable.bg_btn_yellow_white);
        } else {
            holder.tvAdd.setText("已关注");
            holder.tvAdd.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.tvAdd.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    protected class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvClass;
        private TextView tvLabel;
        private TextView tvAdd;
        private LinearLayout llItem;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public UserViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvClass = view.findViewById(R.id.tv_class);
            tvLabel = view.findViewById(R.id.tv_label);
            tvAdd = view.findViewById(R.id.tv_add);
            ivCover = view.findViewById(R.id.iv_cover);
            llItem = view.findViewById(R.id.ll_item);
            // Both clickable views share this holder as listener, and onClick passes the view
            // itself, which is the only way the callback can tell the button from the row.
            tvAdd.setOnClickListener(this);
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            callBack.onItemClick(v, position);
        }
    }

    public interface OnUserCallBack {
        void onItemClick(View v, int position);
    }
}
