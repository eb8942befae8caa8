/*
 * Shows two tabs in a ViewPager, the first backed by MyCollectionFragment and the second by
 * MytrackFragment, both created with the argument 2. Titles and fragments are held in two parallel
 * lists that the adapter pairs by index. The right button toggles a manage mode that is pushed to
 * both fragments through setContent. The screen reuses the activity_my_collection layout.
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

/**
 * 我的足迹
 */
public class MyTrackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    private DynamicViewpagerAdapter adapter;
    /**
     * Kept as fields so the manage toggle can reach both pages directly, including the one not
     * currently visible.
     */
    private BaseFragment writingFragment,modelReadingFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.title_my_track);
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);
        // Titles are added in the same order as the fragments below; the two lists must stay
        // aligned or tabs get the wrong labels.
        list.add("范读");
        list.add("作品");
        modelReadingFragment = MyCollectionFragment.newInstance(2,"");
        writingFragment = MytrackFragment.newInstance(2);
        fragments.add(modelReadingFragment);
        fragments.add(writingFragment);
        adapter = new DynamicViewpagerAdapter(getSupportFragmentManager(), fragments, list);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
        // Posted to the tab's queue so the indicator is adjusted after the tab strip has been laid
        // out.
        tab.post(new Runnable() {
            @Override
            public void run() {
                // 设置下划线长度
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
                // Like the records screen, the mode is read from the button text; both fragments
                // always receive the same flag.
                if ("取消".equals(tvRight.getText().toString())) {
                    tvRight.setText("管理");
                    writingFragment.setContent(false);
                    modelReadingFragment.setContent(false);
                } else {
                    tvRight.setText("取消");
                    writingFragment.setContent(true);
                    modelReadingFragment.setContent(true);
                }
                break;
        }
    }
}
