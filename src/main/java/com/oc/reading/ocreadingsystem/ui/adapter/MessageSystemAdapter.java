/*
 * Shows notice messages in a RecyclerView. Each row has a title, content, send time, an icon
 * chosen by message type and a marker for unread entries. Each holder keeps the row index it was
 * last bound to: onBindViewHolder writes it, and the click handler reads it to find the list
 * entry. Tapping a row marks the entry read, refreshes the list and opens SystemDetailActivity
 * with the message id. The delete button posts the id to the server and drops the entry from the
 * list only after a successful reply.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.MessageBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.ToastUtils;
import com.oc.reading.ocreadingsystem.ui.message.SystemDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageSystemAdapter extends RecyclerView.Adapter<MessageSystemAdapter.SystemViewHolder> {

    private Context context;
    /**
     * The adapter stores the caller's list reference itself, so an entry removed here after a
     * delete also disappears from the caller's list. A null list counts as empty.
     */
    private List<MessageBean.PageResultsBean> list;

    public MessageSystemAdapter(Context context, List<MessageBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SystemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SystemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SystemViewHolder holder, int position) {
        // Stores the index so onClick and postDeleteNews can later find this row's entry. It must
        // be rewritten on every bind because RecyclerView reuses holders for other rows.
        holder.setPosition(position);
        //为Item中文字进行赋值
        holder.tvContnet.setText(list.get(position).getContent());
        holder.tvType.setText(list.get(position).getTitle());
        holder.tvDate.setText(DateUtils.getDateFromLong(list.get(position).getSendTime(), "MM-dd HH:mm"));
        //设置系统与通知的头像
        if (list.get(position).getType()==1){
            holder.ivAvatar.setImageResource(R.mipmap.news_icon_system);
        }else {
            holder.ivAvatar.setImageResource(R.mipmap.news_icon_message);
        }
        //设置是否是未读消息
        if (list.get(position).getReadStatus()==0){
            holder.ivNew.setVisibility(View.VISIBLE);
        }else {
            holder.ivNew.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class SystemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvType;
        private TextView tvContnet;
        private TextView tvDate;
        private Button deleteBtn;
        private ImageView ivAvatar;
        private LinearLayout llItem;
        private ImageView ivNew;
        /**
         * Row index from the latest bind, shared by the row click and the delete action.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public SystemViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvContnet = (TextView) itemView.findViewById(R.id.tv_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            ivNew = (ImageView) itemView.findViewById(R.id.iv_new);
            deleteBtn = (Button) itemView.findViewById(R.id.deleteBtn);
            llItem = itemView.findViewById(R.id.ll_item);
            // The whole row and its delete button both route to onClick below, which tells them
            // apart by view id.
            llItem.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.deleteBtn:
                    postDeleteNews(position);
                    break;
                case R.id.ll_item:
                    Intent messageIntent = new Intent(context, SystemDetailActivity.class);
                    messageIntent.putExtra("messageId", list.get(position).getId());
                    // The entry is marked read before notifyDataSetChanged, so the rebind hides
                    // its marker. For example, readStatus 0 becomes 1 and iv_new turns GONE.
                    list.get(position).setReadStatus(1);
                    notifyDataSetChanged();
                    context.startActivity(messageIntent);
                    break;

            }
        }

        /**
         * Sends the entry id as noticeId in a POST request. The list changes only in onSuccess; on
         * failure the row stays and a toast reports the network error.
         */
        private void postDeleteNews(final int position) {
            Map<String, String> params = new HashMap<>();
            params.put("noticeId", list.get(position).getId());
            OkHttpManager.getInstance().postRequest(context, "http://www.api-host.example:8090/v1.0/ktnw/notice/deleteUserNotice", params, new LoadCallBack<String>(context) {
                @Override
                protected void onEror(Call call, int errorNum, Exception e) {
                    MyLog.e("删除失败"+e.toString());
                    ToastUtils.toastInfor(context, "网络出错，删除失败");

                }

                @Override
                protected void onSuccess(Call call, Response response, String s) {
                    super.onSuccess(call, response, s);
                    MyLog.e("删除Cg"+s);
                    // Removes by the index captured when the request started. notifyDataSetChanged
                    // then rebinds every row, so later holders get shifted positions. For example,
                    // deleting index 2 of 5 leaves 4 entries, and the old index 3 is rebound as 2.
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
