/*
 * Lists a user's fans from MyFansBean.PageResultsBean entries, showing name, signature, a round
 * avatar and follow state. onBindViewHolder picks between the follow button and the added marker
 * from getIsFollow and records the row position in the holder. A tap on the row body opens
 * StudentDetailActivity for that fan. Taps on the send, added and follow buttons go to
 * OnFansClickListener along with the tapped view, so the caller tells the buttons apart by view id
 * and acts on the entry at that position.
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
import com.oc.reading.ocreadingsystem.bean.MyFansBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.ui.doing.StudentDetailActivity;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansViewHolder> {

    private Context context;
    /**
     * Kept by reference; the listener's receiver can read or change the same entries by position.
     */
    private List<MyFansBean.PageResultsBean> list;
    private OnFansClickListener listener;

    public FansAdapter(Context context, List<MyFansBean.PageResultsBean> list,OnFansClickListener listener){
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fans,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull FansViewHolder holder, int position) {
        holder.setPosition(position);
        holder.tvName.setText(list.get(position).getName());
        // Class text is cleared on every bind so a recycled row never keeps text from another
        // entry.
        holder.tvClass.setText("");
        holder.tvLabel.setText(list.get(position).getSignature());
        GlideUtils.setCircleImage(context,list.get(position).getHeadImage(),holder.ivAvatar);

        // 0 shows the follow button and 1 shows the added marker. Any other value changes neither
        // view, so both keep the visibility a recycled row last had.
        switch (list.get(position).getIsFollow()){
            case 0:
                holder.tvFollow.setVisibility(View.VISIBLE);
                holder.tvAdded.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvAdded.setVisibility(View.VISIBLE);
                holder.tvFollow.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    protected class FansViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView ivAvatar;
        private ImageView ivType;
        private TextView tvName;
        private TextView tvClass;
        private TextView tvLabel;
        private TextView tvSend;
        private TextView tvAdded;
        private TextView tvFollow;
        private LinearLayout llItem;
        /**
         * Position from the latest bind; both click paths use it to reach the entry.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public FansViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvClass = itemView.findViewById(R.id.tv_class);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvSend = itemView.findViewById(R.id.tv_send_message);
            tvAdded = itemView.findViewById(R.id.tv_added);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivType = itemView.findViewById(R.id.iv_type);
            llItem = itemView.findViewById(R.id.ll_item);

            // Four views share one listener, and onClick tells them apart by id.
            tvSend.setOnClickListener(this);
            tvAdded.setOnClickListener(this);
            tvFollow.setOnClickListener(this);
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The fan's id is sent as a string under the studentId key, whatever kind of user it
            // belongs to.
            if (v.getId()==R.id.ll_item){
                Intent intent = new Intent(context, StudentDetailActivity.class);
                intent.putExtra("studentId",String.valueOf(list.get(position).getFansId()));
                context.startActivity(intent);
            }else {
                // Every other click goes to the listener with the clicked view itself, not only
                // its position.
                listener.onItemClick(v,position);
            }
        }
    }

    /**
     * Receives the clicked view and the row index; the view's id shows which of the three buttons
     * was tapped.
     */
    public interface OnFansClickListener{
        void onItemClick(View v,int position);
    }
}
