/*
 * Binds scoring rows into cards that each show a title, a radar chart and good and weak texts,
 * building each card from a JSON string in the list. onCreateViewHolder inflates
 * item_analog_result, and the holder looks up its four views once. onBindViewHolder parses the
 * string at that position with GsonBean into a RadarBean, then feeds the chart and the two texts.
 * The position alone picks the title, so the caller's list order is read as finals, initials,
 * tones.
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
import com.oc.reading.ocreadingsystem.bean.RadarBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.view.MyRaderView;
import com.oc.reading.ocreadingsystem.view.RadarData;

import java.util.ArrayList;
import java.util.List;

public class AnalogResultAdapter extends RecyclerView.Adapter<AnalogResultAdapter.ResultViewHolder> {
    private Context context;
    private List<String> list;

    public AnalogResultAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_analog_result, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        // Positions 0, 1 and 2 get the Chinese labels for finals, initials and tones; this switch
        // sets no title for any other position.
        switch (position){
            case 0:
                holder.tvTitle.setText("韵母");
                break;
            case 1:
                holder.tvTitle.setText("声母");
                break;
            case 2:
                holder.tvTitle.setText("声调");
                break;
        }
        RadarBean bean = GsonBean.getInstance(RadarBean.class, list.get(position));
        List<RadarData> radarDataList = new ArrayList<RadarData>();
        // The chart gets data only when the parsed result has entries, so a null or empty result
        // leaves setDataList uncalled.
        if(bean.getResult()!=null &&bean.getResult().size()>0){
            for(RadarBean.ResultBean resultBean:bean.getResult()){
                // A value of "-" is plotted as 0; any other value goes through Double.valueOf, so
                // "72.5" becomes 72.5 on the chart.
                if("-".equals(resultBean.getVal())){
                    radarDataList.add(new RadarData(resultBean.getKey(), 0));
                }else {
                    radarDataList.add(new RadarData(resultBean.getKey(), Double.valueOf(resultBean.getVal())));
                }
            }
            holder.crv.setDataList(radarDataList);
        }
        // The labels read "not good at:" and "good at:", followed by the bean's fields exactly as
        // returned.
        holder.tvBad.setText("不擅长："+bean.getNoGoodAt());
        holder.tvGood.setText("擅长："+bean.getGoodAt());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list==null?0:list.size();
    }

    protected class ResultViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle,tvGood,tvBad;
        private MyRaderView crv;
        public ResultViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvGood = itemView.findViewById(R.id.tv_good);
            tvBad = itemView.findViewById(R.id.tv_bad);
            crv = itemView.findViewById(R.id.crv);
        }
    }
}
