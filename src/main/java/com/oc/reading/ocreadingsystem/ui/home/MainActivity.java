/*
 * Hosts the main screen. A RadioGroup of bottom tabs decides which fragment fills R.id.fl_content,
 * and three tabs also show a two-title strip that switches between a pair of fragments.
 * onTabChecked recolours the buttons and picks either one fragment or a pair via showPair. Each
 * tab case ends in showFragment, which hides the current fragment and shows or adds the new one,
 * so fragments stay added instead of being recreated. The activity also finishes on a logout
 * broadcast, sends users without the login flag to LoginActivity, and passes photo results to the
 * mine fragment.
 */
package com.oc.reading.ocreadingsystem.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.ui.doing.ClassFragment;
import com.oc.reading.ocreadingsystem.ui.doing.HomeworkFragment;
import com.oc.reading.ocreadingsystem.ui.dynamic.DynamicFollowFragment;
import com.oc.reading.ocreadingsystem.ui.dynamic.DynamicRecommendFragment;
import com.oc.reading.ocreadingsystem.ui.message.MessageNewsFragment;
import com.oc.reading.ocreadingsystem.ui.message.MessageSystemFragment;
import com.oc.reading.ocreadingsystem.ui.reading.ReadItFragment;
import com.oc.reading.ocreadingsystem.ui.reading.TestItFragment;
import com.oc.reading.ocreadingsystem.ui.user.LoginActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

/**
 * 首页：底部标签切换各页（show/hide），班级、动态、消息三页各有两个小标签
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.tv_tab_left)
    TextView tvTabLeft;
    @BindView(R.id.tv_tab_right)
    TextView tvTabRight;

    /**
     * All nine fragments are created once in initView and reused for the activity's whole life;
     * showFragment adds each one to the container the first time it is shown.
     */
    private BaseFragment readFragment, testFragment, classFragment, homeworkFragment, recommendFragment, followFragment,
            newsFragment, systemFragment, mineFragment;
    /**
     * The fragment currently visible, or null before the first tab is checked. showFragment uses
     * it both to skip a repeat selection and to know what to hide.
     */
    private BaseFragment currentFragment;
    //班级、动态或消息页的左右两个碎片
    private BaseFragment leftFragment, rightFragment;

    private BroadcastReceiver loginOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //退出登录
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the login check because onDestroy always unregisters; if the
        // early-finish path had not registered, that unregister call would throw.
        registerReceiver(loginOutReceiver, new IntentFilter("com.oc.reading.ocreadingsystem.login_out"));
        // Only the exact string "true" counts as logged in. Null or any other value opens
        // LoginActivity and skips setContentView, so no views are bound on that path.
        if (!"true".equals(SharedPreferencesUtils.getSharedPreferences(this, "isLogin"))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        readFragment = ReadItFragment.newInstance();
        testFragment = TestItFragment.newInstance();
        classFragment = ClassFragment.newInstance();
        homeworkFragment = HomeworkFragment.newInstance();
        recommendFragment = DynamicRecommendFragment.newInstance();
        followFragment = DynamicFollowFragment.newInstance();
        newsFragment = MessageNewsFragment.newInstance();
        systemFragment = MessageSystemFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        //关注页没有动态时的"去录音"：回到读一读选文章录音
        ((DynamicFollowFragment) followFragment).setCallback(new DynamicFollowFragment.OnRecordingClickCallback() {
            @Override
            public void onClick() {
                // Checking the read tab goes through the same listener as a user tap, so
                // onTabChecked switches the fragment and the colours.
                rgMain.check(R.id.rb_read);
            }
        });
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChecked(checkedId);
            }
        });
        // The listener is installed first so this initial check reaches onTabChecked and shows
        // readFragment. currentFragment is still null at this point, so nothing is hidden.
        rgMain.check(R.id.rb_read);
    }

    private void onTabChecked(int checkedId) {
        // Every child is cast to RadioButton, so the group must contain nothing else.
        for (int i = 0; i < rgMain.getChildCount(); i++) {
            RadioButton button = (RadioButton) rgMain.getChildAt(i);
            button.setTextColor(getResources().getColor(button.getId() == checkedId ? R.color.colorPrimaryDark : R.color.colorRemark));
        }
        // The strip is hidden for every tab, and showPair makes it visible again for the three
        // paired tabs.
        llTabs.setVisibility(View.GONE);
        // Static flag that is true only when the tab just checked is the mine tab.
        ApkConfig.IS_MINE = checkedId == R.id.rb_mine;
        switch (checkedId) {
            case R.id.rb_read:
                showFragment(readFragment);
                break;
            case R.id.rb_test:
                showFragment(testFragment);
                break;
            case R.id.rb_class:
                // Each paired tab opens on its left fragment, whichever side was showing the last
                // time it was visited.
                showPair(classFragment, homeworkFragment, "班级", "作业");
                break;
            case R.id.rb_dynamic:
                showPair(recommendFragment, followFragment, "推荐", "关注");
                break;
            case R.id.rb_message:
                showPair(newsFragment, systemFragment, "消息", "通知");
                break;
            case R.id.rb_mine:
                showFragment(mineFragment);
                break;
        }
    }

    /**
     * Stores the pair so that taps on the strip titles know which two fragments to switch between.
     */
    private void showPair(BaseFragment left, BaseFragment right, String leftTitle, String rightTitle) {
        leftFragment = left;
        rightFragment = right;
        tvTabLeft.setText(leftTitle);
        tvTabRight.setText(rightTitle);
        llTabs.setVisibility(View.VISIBLE);
        showPairSide(true);
    }

    /**
     * true highlights the left title and shows leftFragment; false does the reverse. Example: on
     * the dynamic tab, tapping the right title colours the follow title and shows followFragment.
     */
    private void showPairSide(boolean left) {
        tvTabLeft.setTextColor(getResources().getColor(left ? R.color.colorPrimaryDark : R.color.colorRemark));
        tvTabRight.setTextColor(getResources().getColor(left ? R.color.colorRemark : R.color.colorPrimaryDark));
        showFragment(left ? leftFragment : rightFragment);
    }

    private void showFragment(BaseFragment fragment) {
        // Selecting the fragment that is already visible, such as tapping the active left title
        // again, commits no transaction.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment is added only the first time it is shown. After that it is just shown again,
        // so its view is kept rather than rebuilt.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        // Updating this right after commit makes the next call hide this fragment.
        currentFragment = fragment;
    }

    @OnClick({R.id.tv_tab_left, R.id.tv_tab_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_left:
                showPairSide(true);
                break;
            case R.id.tv_tab_right:
                showPairSide(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //MineFragment 换头像：拍照 10010，相册 10086
        if (resultCode == RESULT_OK) {
            if (requestCode == 10010) {
                // The camera result forwards null, while the gallery result forwards the returned
                // Intent. Results that are not OK, or that carry any other request code, are
                // ignored.
                mineFragment.setContent(null);
            } else if (requestCode == 10086) {
                mineFragment.setContent(data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginOutReceiver);
    }
}
