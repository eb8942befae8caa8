/*
 * Lists past reading records, each with a title, a total grade and a nested grid of per-word
 * scores. For each record, the result string is cut into pinyin, words and scores. These are
 * zipped by index into AnalysisWordBean objects and handed to a fresh AnalysisWordAdapter laid out
 * in a six-column grid inside the row. The caller supplies the record list, and this adapter only
 * reads it.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.AnalysisRecordBean;
import com.oc.reading.ocreadingsystem.bean.AnalysisResultBean;
import com.oc.reading.ocreadingsystem.bean.AnalysisWordBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

public class AnalysisiAdapter extends RecyclerView.Adapter<AnalysisiAdapter.AnalysisViewHolder> {
    private Context context;
    private List<AnalysisRecordBean.ResultBean> list;

    public AnalysisiAdapter(Context context, List<AnalysisRecordBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AnalysisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnalysisViewHolder(LayoutInflater.from(context).inflate(R.layout.item_analysis_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnalysisViewHolder holder, int position) {
        try{
        // The result holds three ";"-separated segments in the order pinyin, words, scores, each a
        // ","-separated list. For example, "ni,hao;你,好;85,70" yields 你/ni/85 and 好/hao/70.
        String word[] = list.get(position).getResult().split(";");
        String pinyinArray[] = word[0].split(",");
        Log.e("打印这里的pinyin分割",pinyinArray.length+"++");
        String WzArray[] = word[1].split(",");
        Log.e("打印这里的word分割",WzArray.length+"++");

        String WfArray[] = word[2].split(",");
        Log.e("打印这里的score分割",WfArray.length+"++");

        List<AnalysisWordBean> wordList = new ArrayList<>();
        AnalysisResultBean analysisResultBean = GsonBean.getInstance(AnalysisResultBean.class,
                list.get(position).getErrorAnalysis());

        // The word count drives the loop, and the same index i pairs the three lists, so the
        // pinyin and score segments need at least as many entries as the word segment.
        for (int i=0;i<WzArray.length;i++){
            MyLog.e("-----word---->"+WzArray[i]);
            AnalysisWordBean analysisWordBean = new AnalysisWordBean();
            analysisWordBean.setPinyin(pinyinArray[i]);
            // Integer.valueOf needs a plain integer, so "85" works and "85.5" throws.
            analysisWordBean.setSocre(Integer.valueOf(WfArray[i]));
            analysisWordBean.setWord(WzArray[i]);
            wordList.add(analysisWordBean);
        }
        // The title and grade are set only after all words parse, since an earlier exception jumps
        // straight to the catch.
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvScore.setText(list.get(position).getTotalGrade()+"分");
        // Each bind sets a new inner adapter and layout manager, so the nested grid shows only
        // this record's words.
        AnalysisWordAdapter analysisWordAdapter = new AnalysisWordAdapter(context, wordList);
        holder.rvWord.setLayoutManager(new GridLayoutManager(context,6));
        holder.rvWord.setAdapter(analysisWordAdapter);
    }catch (Exception e){
        Log.e("出现异常？？？","+9++");
    }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    protected class AnalysisViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvScore;
        private RecyclerView rvWord;

        public AnalysisViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvScore = itemView.findViewById(R.id.tv_score);
            rvWord = itemView.findViewById(R.id.rv_word);
        }
    }
}
