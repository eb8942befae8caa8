/*
 * Shows a fixed list of four article categories, each tile built from the same index of three
 * parallel arrays holding title text, background drawable and icon. Tapping a tile passes its
 * index to the callback supplied at construction.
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

public class ChoiceArticleAdapter extends RecyclerView.Adapter<ChoiceArticleAdapter.ChoiceViewHolder>{
    /**
     * titles, bgs and resIds are parallel. Index i of each array describes the same tile, so
     * adding a category means appending to all three and raising getItemCount.
     */
    private String[] titles = {"我的收藏", "寓言故事", "诗歌", "散文"};
    private int[] bgs = {R.drawable.bg_choice_collect, R.drawable.bg_choice_story,
            R.drawable.bg_choice_poatry, R.drawable.bg_choice_prose};
    private int[] resIds = {R.mipmap.homework_collect_icon, R.mipmap.homework_story_icon,
            R.mipmap.homework_shige_icon, R.mipmap.homework_sanwen_icon};
    private Context context;
    private ChoiceArticleCallBack choiceArticleCallBack;
    /**
     * choiceArticleCallBack is called on every tap without a null check, so it must not be null.
     */
    public ChoiceArticleAdapter(Context context, ChoiceArticleCallBack choiceArticleCallBack){
        this.context = context;
        this.choiceArticleCallBack = choiceArticleCallBack;
    }


    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_article,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        // position runs from 0 to 3 because getItemCount is fixed at 4. Any array shorter than
        // four entries would throw ArrayIndexOutOfBoundsException here.
        holder.tvTitle.setText(titles[position]);
        holder.ivImage.setBackgroundResource(bgs[position]);
        holder.ivImage.setImageResource(resIds[position]);
        // The bound index is stored in the holder so that onClick, which fires later, reports the
        // tile this recycled holder currently shows.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // Hard-coded to match the four entries in each of the parallel arrays.
        return 4;
    }

    protected class ChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView ivImage;
        private TextView tvTitle;
        private LinearLayout ll_item;
        private int position;
        public void setPosition(int position) {
            this.position = position;
        }

        public ChoiceViewHolder(View view){
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            tvTitle = view.findViewById(R.id.tv_title);
            ll_item = view.findViewById(R.id.ll_item);
            // Only the ll_item container listens for taps, so a tap anywhere inside the tile
            // reports the same position.
            ll_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            choiceArticleCallBack.onItemClick(position);
        }
    }

    /**
     * Receives the 0-based tile index. For example, 0 is the first title and 3 the last.
     */
    public interface ChoiceArticleCallBack{
        void onItemClick(int position);
    }
}
