/*
 * Shows the user's collections as two tabbed pages, 范读 and 作品, in a ViewPager that gets its tab
 * titles from a parallel list. The workId extra from the launching intent goes only to the first
 * fragment. The right-hand title button switches both fragments together between a managing state
 * and a normal state by passing true or false to setContent. The button's label text doubles as
 * the record of which state is current.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.DynamicViewpagerAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Filled in initView in the same order as list, which holds the tab titles given to the same
     * adapter.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private List<String> list = new ArrayList<>();
    private BaseFragment modelReadingFragment;//范读
    private BaseFragment  writingFragment;//作品
    private DynamicViewpagerAdapter adapter;
    /**
     * Null when the launching intent carries no workId extra, and passed on unchanged in that
     * case.
     */
    private String workId;//作品id
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        workId = getIntent().getStringExtra("workId");
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.title_my_collection);
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);
        list.add("范读");
        list.add("作品");
        modelReadingFragment = MyCollectionFragment.newInstance(1,workId);
        writingFragment = MytrackFragment.newInstance(1);
        fragments.add(modelReadingFragment);
        fragments.add(writingFragment);
        adapter = new DynamicViewpagerAdapter(getSupportFragmentManager(),fragments,list);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
        // Deferred with post so it runs in a later turn of the UI thread's queue, after
        // setupWithViewPager has created the tabs. The 75, 75 arguments are used as they stand.
        tab.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(tab, 75, 75);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
               break;
            case R.id.tv_right:
                // The label text is the only state kept. If it reads 取消, managing is on, so a tap
                // turns it off and restores 管理; any other text turns it on. Both fragments always
                // receive the same flag.
                if("取消".equals(tvRight.getText().toString())){
                    tvRight.setText("管理");
                    writingFragment.setContent(false);
                    modelReadingFragment.setContent(false);
                }else{
                    tvRight.setText("取消");
                    writingFragment.setContent(true);
                    modelReadingFragment.setContent(true);
                }
                break;
        }
    }
}
