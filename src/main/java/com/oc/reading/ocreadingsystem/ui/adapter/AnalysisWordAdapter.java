/*
 * Shows one cell per scored word, with its pinyin, its score and the word, and colours all three
 * texts by the score. The caller supplies the list; here AnalysisiAdapter builds it from a split
 * result string and hosts this adapter in a six-column grid. Each bind reads the bean at that
 * position and sets both the text and the colour, so every branch fully restyles a recycled
 * holder.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.AnalysisWordBean;

import java.util.List;

public class AnalysisWordAdapter extends RecyclerView.Adapter<AnalysisWordAdapter.WordViewHolder> {
    private Context context;
    private List<AnalysisWordBean> list;

    public AnalysisWordAdapter(Context context, List<AnalysisWordBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_analysis_word,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        holder.tvPinyin.setText(list.get(position).getPinyin());
        // The score is an int, so it is turned into text first; passing the int straight to
        // setText would be read as a string resource id.
        holder.tvScore.setText(String.valueOf(list.get(position).getSocre()));
        holder.tvWord.setText(list.get(position).getWord());

        // Bands: below 60 gets colorPlayTimesBg, 60 to 79 colorGreen, 80 to 99 colorBlue, and 100
        // or more falls to the else branch and gets colorTitle. For example, 85 fails the first
        // two tests and turns all three texts blue, while 59 gets colorPlayTimesBg.
        int socre = list.get(position).getSocre();
        if(socre<60){
            holder.tvPinyin.setTextColor(context.getResources().getColor(R.color.colorPlayTimesBg));
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.colorPlayTimesBg));
            holder.tvWord.setTextColor(context.getResources().getColor(R.color.colorPlayTimesBg));
        }else if(socre<80&&socre>=60){
            holder.tvPinyin.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.tvWord.setTextColor(context.getResources().getColor(R.color.colorGreen));

        }else if(socre<100&&socre>=80){
            holder.tvPinyin.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.tvWord.setTextColor(context.getResources().getColor(R.color.colorBlue));

        }else {
            // Because the colour is set on every path, a holder reused from a low-score word never
            // keeps its old colour.
            holder.tvPinyin.setTextColor(context.getResources().getColor(R.color.colorTitle));
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.colorTitle));
            holder.tvWord.setTextColor(context.getResources().getColor(R.color.colorTitle));

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    protected class WordViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPinyin, tvWord,tvScore;

        /**
         * Looks up the three text views once per inflated item, so binds only set text and colour.
         */
        public WordViewHolder(View itemView) {
            super(itemView);
            tvPinyin = itemView.findViewById(R.id.tv_pinyin);
            tvWord = itemView.findViewById(R.id.tv_word);
            tvScore = itemView.findViewById(R.id.tv_score);
        }
    }
}
