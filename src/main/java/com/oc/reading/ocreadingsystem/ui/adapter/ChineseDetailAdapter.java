/*
 * Shows the stories of one section as square cover tiles with a title and a listen count, and
 * starts playback when a tile is tapped. Binding stores the row position in the holder and sizes
 * the image box to half the screen width, less a margin. A tap rebuilds the whole section as a
 * playlist of PlayerBean objects and copies it into the static ApkConfig.playerBeans, with
 * playIndex set to the tapped position. Only then does it start StoryPlayActivity, passing the
 * story id and the bookId. ChineseDetailListAdapter creates one instance per section and sets
 * bookId before attaching it.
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
import com.oc.reading.ocreadingsystem.bean.ChineseDetailListBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class ChineseDetailAdapter extends RecyclerView.Adapter<ChineseDetailAdapter.DetailViewHodler> {
    private Context context;
    private List<ChineseDetailListBean.PageResultsBean> list;
    /**
     * This scratch list is reused by every tap and cleared first, so repeated taps do not pile up
     * duplicate entries.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();
    private String bookId;
    /**
     * Must be called before a tap for the book id to be sent; otherwise the "bookId" extra is
     * null.
     */
    public void setBookId(String bookId){
        this.bookId = bookId;
    }


    public ChineseDetailAdapter(Context context, List<ChineseDetailListBean.PageResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DetailViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailViewHodler(LayoutInflater.from(context).inflate(R.layout.item_chinese_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHodler holder, int position) {
        // The click handler reads this stored position, so it must be refreshed on every bind of a
        // recycled holder.
        holder.setPosition(position);
        // Two tiles fit per row: the screen width less the dip2px value of 40, halved. If those
        // calls return 1080 and 120, the box is 480 by 480 pixels.
        int width = (Utils.getScreenWidth(context) - Utils.dip2px(context, 40)) / 2;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        holder.rlImage.setLayoutParams(layoutParams);
        holder.tvTitle.setText(list.get(position).getName());
        // The listen count is followed by the suffix for "times".
        holder.tvCount.setText(list.get(position).getListenNum()+"次");
        GlideUtils.setRadiusImage(context, list.get(position).getImageUrl(), 5, holder.ivCover);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class DetailViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle, tvCount;
        private ImageView ivCover;
        private RelativeLayout rlItem, rlImage;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public DetailViewHodler(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivCover = itemView.findViewById(R.id.iv_cover);
            rlItem = itemView.findViewById(R.id.rl_item);
            rlImage = itemView.findViewById(R.id.rl_image);
            rlItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, StoryPlayActivity.class);
            intent.putExtra("id", String.valueOf(list.get(position).getId()));
            intent.putExtra("bookId",bookId);
            playerBeans.clear();
            // Every entry of the section is mapped, not just the tapped one, so the player gets
            // the full list; a story's index in this playlist equals its adapter position.
            for (ChineseDetailListBean.PageResultsBean bean : list) {
                PlayerBean bean1 = new PlayerBean();
                bean1.setAudioLength(bean.getTimeLength());
                bean1.setAuthor(bean.getAuthor());
                bean1.setIamgeUrl(bean.getImageUrl());
                bean1.setTitle(bean.getName());
                bean1.setUrl(bean.getAudioUrl());
                bean1.setArticleId(String.valueOf(bean.getId()));
                playerBeans.add(bean1);
            }
            // The shared list is filled in place rather than reassigned, and playIndex then points
            // at the tapped entry. Both are set before startActivity so the player finds them when
            // it starts.
            ApkConfig.playerBeans.clear();
            ApkConfig.playerBeans.addAll(playerBeans);
            ApkConfig.playIndex=position;
            context.startActivity(intent);
        }
    }
}
