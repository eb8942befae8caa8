/*
 * Lists writing homework rows, each with a read button that opens MandarinStartActivity. The size
 * of the given list sets the row count. Binding stores each row's position in its holder, and the
 * read button's click handler starts the next screen.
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
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.ui.record.MandarinStartActivity;

import java.util.List;

public class DoHomeworkWritingAdapter extends RecyclerView.Adapter<DoHomeworkWritingAdapter.WritingViewHolder> {

    private Context context;
    /**
     * Supplies only the number of rows.
     */
    private List<String> list;

    public DoHomeworkWritingAdapter(Context context,List<String> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WritingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WritingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_do_homework_writing,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull WritingViewHolder holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list==null?0:list.size();
    }

    protected class WritingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView ivCover;
        private TextView tvRead;
        private TextView tvTitle;
        private TextView tvAuthor;
        private TextView tvLong;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public WritingViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvLong = itemView.findViewById(R.id.tv_long);
            tvRead = itemView.findViewById(R.id.tv_read);
            ivCover = itemView.findViewById(R.id.iv_cover);

            // The read button is the only view in the row given a click listener.
            tvRead.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The screen is started with a type extra of 2 and no other extra, so every row opens
            // it the same way whichever position was tapped.
            Intent intent = new Intent(context, MandarinStartActivity.class);
            intent.putExtra("type",2);
            context.startActivity(intent);
        }
    }
}
