/*
 * Hosts two tabbed fragments for one homework, identified by the "workId" extra and labelled by
 * the two tab titles. Both fragments are built in initView and paged through a ViewPager that the
 * TabLayout follows. A broadcast receiver is registered in onCreate and removed in onDestroy; it
 * closes the screen when any of three success actions is sent. Activity results for two request
 * codes are passed on to the record fragment.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.DynamicViewpagerAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 朗读
 */
public class DoHomeworkReadActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<BaseFragment> fragments=new ArrayList<>();
    private BaseFragment recordFragment;
    private BaseFragment choiceFragment;
    private List<String>list=new ArrayList<>();
    private DynamicViewpagerAdapter adapter;
    /**
     * Homework id from the "workId" extra, passed to both fragments.
     */
    private String id;

    /**
     * Finishes the activity on any of the three actions added in registerBroadcast. Keep the two
     * lists of actions in step: an action only in this check is never delivered, and an action
     * only in the filter is ignored.
     */
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)||"com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)||"com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)){
                finish();
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homework_read);
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("workId");
        ActivityManager.getInstance().addActivity(this);
        initView();
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        filter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        filter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Without it the receiver, and through it this
        // activity, would stay registered after destruction.
        unregisterReceiver(broadcastReceiver);
    }

    private void initView() {
        tvTitle.setText(R.string.title_do_homework);
        recordFragment=RecordHomeworkFragment.newInstance(id);
        choiceFragment=ArticleChoiceFragment.newInstance(id);
        // Fragments and titles are added in the same order, so position 0 in both lists is the
        // record fragment.
        fragments.add(recordFragment);
        fragments.add(choiceFragment);
        list.add("自己录入文章");
        list.add("系统选择文章");
        adapter=new DynamicViewpagerAdapter(getSupportFragmentManager(),fragments,list);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
        // Posted so it runs after onCreate returns, once setupWithViewPager has created the tab
        // views.
        tab.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(tab,50,50);
            }
        });
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10010:
                MyLog.e("------CAMERA_REQUESTCODE" + resultCode);
                if (resultCode == RESULT_OK) {
                    // For request code 10010 with RESULT_OK, the fragment receives a null intent;
                    // any other result code is ignored.
                    recordFragment.setContent(null);
                }
                break;

            case 10086:
                if (resultCode == RESULT_OK && data != null) {
                    // A result with no data Uri is dropped. Returning here has the same effect as
                    // break, because nothing follows the switch.
                    if (data.getData() == null)
                        return;
                    recordFragment.setContent(data);
                }
                break;
        }
    }
}
