/*
 * Shows a homework-writing screen: it sets the title and fills a vertical RecyclerView through
 * DoHomeworkWritingAdapter from a fixed list. The back button finishes the activity. It reads no
 * intent extras and makes no network request.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.ui.adapter.DoHomeworkWritingAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 写字
 */
public class DoHomeworkWritingActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private DoHomeworkWritingAdapter adapter;
    private List<String>list=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homework_writing);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.title_do_homework);
        // The list holds three empty strings, so the adapter always gets three items, whatever the
        // homework.
        list.add("");
        list.add("");
        list.add("");
        adapter=new DoHomeworkWritingAdapter(this,list);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
    }


    /**
     * The back button only closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
