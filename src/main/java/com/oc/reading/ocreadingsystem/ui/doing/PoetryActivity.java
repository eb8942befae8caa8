/*
 * Hosts a single PoetryFragment in fl_content. onCreate builds it from 1 and the intent's workId
 * and adds it. onPostCreate then passes it the category from the intent's "category" int extra,
 * which defaults to 0 when absent.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

/**
 * 诗歌列表：放一个 PoetryFragment，分类为 extra "category"
 */
public class PoetryActivity extends BaseActivity {

    private PoetryFragment poetryFragment;
    private int category;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry);
        ButterKnife.bind(this);
        // The category is read here but given to the fragment only in onPostCreate.
        category = getIntent().getIntExtra("category", 0);
        ActivityManager.getInstance().addActivity(this);
        poetryFragment = PoetryFragment.newInstance(1, getIntent().getStringExtra("workId"));
        // commit schedules the add instead of running it at once. setContent is called later, in
        // onPostCreate, after onCreate has returned.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, poetryFragment).commit();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //碎片的视图此时已建好，给出分类后它去取列表
        poetryFragment.setContent(category);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
