/*
 * Shows the paragraphs of the ContentDatailBean passed as the "bean" extra in a vertical list, and
 * closes when the left title icon is tapped. The layout is inflated before ButterKnife.bind, so
 * rvContent exists by the time the list is set up.
 */
package com.oc.reading.ocreadingsystem.ui.player;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.ui.adapter.ChinesePlayAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

/**
 * 原文：显示 extra "bean" 的各段文字，点文字关闭
 */
public class PlayerContentActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_content);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // The sender must put a ContentDatailBean under this key, and its result must hold a list,
        // because both are read without a check.
        ContentDatailBean bean = (ContentDatailBean) getIntent().getSerializableExtra("bean");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(new ChinesePlayAdapter(this, bean.getResult().getList()));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
