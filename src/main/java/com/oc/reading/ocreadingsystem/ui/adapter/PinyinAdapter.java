/*
 * Renders each string of a list as one PinyinTextView cell, pairing the formatted characters with
 * their pinyin. Both values come from PinyinUtils, applied to the same string at bind time.
 * Nothing is cached, so every rebind computes them again.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.PinyinUtils;
import com.oc.reading.ocreadingsystem.view.PinyinTextView;

import java.util.List;

public class PinyinAdapter extends RecyclerView.Adapter<PinyinAdapter.PinyinViewHolder> {
    private List<String> list;
    private Context context;

    public PinyinAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public PinyinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PinyinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pinyin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PinyinViewHolder holder, int position) {
        // Hanzi and pinyin both come from the same list entry, which keeps the two lines of a cell
        // in step.
        holder.tvWord.setHanzi(PinyinUtils.getFormatHanzi(list.get(position)));
        holder.tvWord.setPinyin(PinyinUtils.getPinyinString(list.get(position)));
        // Each bind also writes the string to the error-level log through MyLog.
        MyLog.e("----->" + list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return list == null ? 0 : list.size();
    }

    protected class PinyinViewHolder extends RecyclerView.ViewHolder {
        private PinyinTextView tvWord;

        public PinyinViewHolder(View view) {
            super(view);
            tvWord = (PinyinTextView) view.findViewById(R.id.tv_word);
        }
    }
}
