/*
 * Creates one item_mandarin_test row for each string in the supplied list. Each holder looks up
 * its tv_content text view once, when the row is inflated. The row count follows the list size,
 * and a null list gives zero rows.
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

import java.util.List;

public class MandarinTestAdapter extends RecyclerView.Adapter<MandarinTestAdapter.MandarinViewHolder> {
    private Context context;
    private List<String> list;
    public MandarinTestAdapter(Context context, List<String> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public MandarinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MandarinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mandarin_test,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MandarinViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        if(list==null)
            return 0;
        return list.size();
    }

    protected class MandarinViewHolder extends RecyclerView.ViewHolder{

        /**
         * Found once in the constructor so that binding does not repeat the lookup.
         */
        private TextView textView;

        public MandarinViewHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tv_content);

        }
    }
}
