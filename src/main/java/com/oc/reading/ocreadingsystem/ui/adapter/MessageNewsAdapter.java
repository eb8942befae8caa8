/*
 * Shows notices with an avatar, title, content, send time and an unread marker, and handles two
 * taps per row. Tapping the row reports the notice to the server through getDetail. It then opens
 * a screen chosen by the notice type and by the "value" id inside contentJson, and finally marks
 * the notice read locally and redraws. Tapping the delete button posts a delete request, and the
 * entry is removed from the list only in the success callback. onBindViewHolder stores the
 * position in the holder, and both taps use it to find their entry.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.MessageBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.ToastUtils;
import com.oc.reading.ocreadingsystem.ui.doing.StudentDetailActivity;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageNewsAdapter extends RecyclerView.Adapter<MessageNewsAdapter.NewsViewHolder> {

    private Context context;
    private List<MessageBean.PageResultsBean> list;

    public MessageNewsAdapter(Context context, List<MessageBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_message_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        holder.setPosition(position);
        holder.tvContnet.setText(list.get(position).getContent());
        holder.tvType.setText(list.get(position).getTitle());
        // sendTime is a long passed to DateUtils with the "MM-dd HH:mm" pattern, so only month,
        // day, hour and minute are shown.
        holder.tvDate.setText(DateUtils.getDateFromLong(list.get(position).getSendTime(), "MM-dd HH:mm"));
        GlideUtils.setCircleImage(context, list.get(position).getHeadImageUrl(), holder.ivAvatar);
        // A readStatus of 0 means unread and shows ivNew; any other value hides it. onClick sets
        // the value to 1 after a tap.
        if (list.get(position).getReadStatus() == 0) {
            holder.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    protected class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvType;
        private TextView tvContnet;
        private TextView tvDate;
        private ImageView ivAvatar;
        private ImageView ivNew;
        private Button deleteBtn;
        private LinearLayout llItem;
        /**
         * Set by onBindViewHolder. It is the index both click paths use into list and into
         * postDeleteNews.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public NewsViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContnet = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivNew = itemView.findViewById(R.id.iv_new);
            deleteBtn=itemView.findViewById(R.id.deleteBtn);
            llItem=itemView.findViewById(R.id.ll_item);
            llItem.setOnClickListener(this);


            deleteBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.deleteBtn:
                    // Nothing is removed here; removal waits for the server's success reply in
                    // postDeleteNews.
                    postDeleteNews(position);
                    break;
                case R.id.ll_item:
                    // getDetail only posts the notice id and logs the reply, so navigation below
                    // goes ahead without waiting for it.
                    getDetail(  list.get(position).getId());
                    // Routing by notice type works as follows. Type 1 inspects the contentJson
                    // text. Types 2, 3, 4, 6 and 7 open PlayDynamicActivity with type 1. Type 5
                    // opens the student detail screen. Any other type only marks the notice read.
                    switch (list.get(position).getType()) {
                        case 1:
                            if(!TextUtils.isEmpty(list.get(position).getContentJson())) {
                                // Plain substring checks on the raw JSON text, with "record"
                                // tested first. Text containing both words therefore opens the
                                // dynamic player, and text containing neither opens nothing.
                                if (list.get(position).getContentJson().contains("record")) {
                                    Intent recordIntent = new Intent(context, PlayDynamicActivity.class);
                                    recordIntent.putExtra("id", getId(list.get(position).getContentJson()));
                                    recordIntent.putExtra("type", 1);
                                    context.startActivity(recordIntent);
                                } else if (list.get(position).getContentJson().contains("user")) {
                                    Intent userIntent = new Intent(context, StudentDetailActivity.class);
                                    userIntent.putExtra("studentId", getId(list.get(position).getContentJson()));
                                    context.startActivity(userIntent);
                                }
                            }

                            break;
                        case 2:
                        case 3:
                        case 6:
                        case 7:
                        case 4:
                            Intent dynamicIntent = new Intent(context, PlayDynamicActivity.class);
                            dynamicIntent.putExtra("id", getId(list.get(position).getContentJson()));
                            dynamicIntent.putExtra("type", 1);
                            PlayerBean playerBean = new PlayerBean();
                            playerBean.setPlaying(true);
                            // Resets the shared play state to index 0 with an empty queue before
                            // the dynamic screen opens.
                            ApkConfig.playIndex = 0;
                            ApkConfig.playerBeans.clear();
                            context.startActivity(dynamicIntent);
                            break;
                        case 5:
                            Intent studentIntent = new Intent(context, StudentDetailActivity.class);

                            studentIntent.putExtra("studentId", getId(list.get(position).getContentJson()));

                            context.startActivity(studentIntent);
                            break;
                        default:
                            break;

                    }

                    // Marked read locally whatever the outcome of getDetail. notifyDataSetChanged
                    // rebinds every row, so this row's ivNew is hidden.
                    list.get(position).setReadStatus(1);
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        /**
         * Posts the noticeId and only logs the success body; the error and failure callbacks do
         * nothing.
         */
        private void getDetail(String noticeId){
            Map<String,String > map=new HashMap<>();
            map.put("noticeId",noticeId);
            OkHttpManager.getInstance().postRequest(context, "http://server.example:8090/v1.0/ktnw/notice/getUserNotice", map, new LoadCallBack<String>(context) {
                @Override
                protected void onSuccess(Call call, Response response, String json) {

                    MyLog.e("--消息点击 检查！！！--?" + json) ;
                }

                @Override
                protected void onEror(Call call, int statusCode, Exception e) {

                }

                @Override
                protected void onDefeated(Call call, String code, String msg) {

                }
            });
        }
    }

    /**
     * Sends the noticeId of the entry at positon. On success it removes that index and redraws all
     * rows. On a network error it logs the exception and shows a toast. onDefeated is not
     * overridden, so server-reported failures fall to LoadCallBack's own handling.
     */
    private void postDeleteNews(int  positon ){

        Map<String ,String > map=new HashMap<>();
        map.put("noticeId",list.get(positon).getId());

        OkHttpManager.getInstance().postRequest(context, "http://server.example:8090/v1.0/ktnw/notice/deleteUserNotice", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                // The parent's onSuccess runs first, before the local list is changed.
                super.onSuccess(call, response, json);

                MyLog.e("删除Cg"+json);

                // Removes by the index captured when the delete button was tapped, not by matching
                // the notice id.
                list.remove(positon);
                 notifyDataSetChanged();

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

                MyLog.e("删除失败"+e.toString());

                ToastUtils.toastInfor(context, "网络出错，删除失败") ;

            }


        });
    }

    /**
     * Parses content as a JSON object and returns its "value" field as a string; for example,
     * {"value":42} gives "42". optString returns an empty string when the key is missing, and text
     * that fails to parse returns "0".
     */
    private String getId(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            return jsonObject.optString("value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }
}
