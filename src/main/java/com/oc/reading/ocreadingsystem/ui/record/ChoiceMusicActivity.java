/*
 * Hosts two ChoiceMusicFragment pages under a tab bar, one per music type, each told which item is
 * currently chosen. It listens on the default EventBus from onCreate to onDestroy. A chosen track
 * becomes this activity's result, and a preview request plays the track's URL through a single
 * MediaPlayer. At most one preview plays at a time, because every preview event first releases the
 * previous player.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.ChooseMusicEDBOne;
import com.oc.reading.ocreadingsystem.bean.EvenBusPlayerBean;
import com.oc.reading.ocreadingsystem.ui.adapter.DynamicViewpagerAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择背景音乐：热门、推荐两页。ChoiceMusicAdapter 点“使用”时发 ChooseMusicEDBOne 并关闭本页，
 * 点封面时发 EvenBusPlayerBean 试听
 */
public class ChoiceMusicActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MediaPlayer mediaPlayer;

    /**
     * Each position is the index of the track in use within that page's list. Pass -1 when a page
     * has none.
     */
    public static void actionChoiceMusicAty(Context context, int hotPosition, int recommendPosition) {
        Intent intent = new Intent(context, ChoiceMusicActivity.class);
        intent.putExtra("hotPosition", hotPosition);
        intent.putExtra("recommendPosition", recommendPosition);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_music);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        titles.add("热门");
        titles.add("推荐");
        // Type 1 is the hot page and type 0 the recommended page. A missing extra falls back to
        // -1, so no item is marked.
        fragments.add(ChoiceMusicFragment.newInstance(1, getIntent().getIntExtra("hotPosition", -1)));
        fragments.add(ChoiceMusicFragment.newInstance(0, getIntent().getIntExtra("recommendPosition", -1)));
        vp.setAdapter(new DynamicViewpagerAdapter(getSupportFragmentManager(), fragments, titles));
        tab.setupWithViewPager(vp);
    }

    /**
     * 选中的音乐交回用 startActivityForResult 打开本页的界面
     */
    @Subscribe
    public void onChooseMusic(ChooseMusicEDBOne bean) {
        // Events with any other from tag are ignored. The result carries both page positions
        // together with the track id and URL.
        if ("chooseMusicAty".equals(bean.getFrom())) {
            Intent data = new Intent();
            data.putExtra("hotPosition", bean.getHotPosition());
            data.putExtra("recommendPosition", bean.getRecommendPosition());
            data.putExtra("id", bean.getId());
            data.putExtra("musicUrl", bean.getMusicUrl());
            setResult(RESULT_OK, data);
        }
    }

    /**
     * 试听：3105 播放，3104 停止
     */
    @Subscribe
    public void onPlayMusic(EvenBusPlayerBean bean) {
        if (!"choiceMusicBg".equals(bean.getFrom())) {
            return;
        }
        // The old player is released for every preview action. So 3104, or any action other than
        // 3105, just stops the preview, and 3105 replaces it with a new one.
        stopMusic();
        if (bean.getAction() == 3105) {
            // A fresh player is made per preview. prepareAsync loads the URL without blocking, and
            // the prepared listener starts playback, so start never runs before preparation.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(bean.getMusicUrl());
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopMusic() {
        // Does nothing when no player exists, so it can run before every preview and again in
        // onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with register in onCreate, and the player is released so that a
        // preview doesn't outlive the screen.
        EventBus.getDefault().unregister(this);
        stopMusic();
    }
}
