/*
 * Shows Mandarin test categories fetched from the server, plays each category's audio in order
 * with an AudioPlayer, and lets the user pick a track from a bottom-sheet playlist or start the
 * test. onCreate binds views, creates the player, builds the dialog, requests content and
 * registers a broadcast receiver, in that order, and the receiver closes the screen when the
 * test-success action arrives. Player callbacks set the play icon and the isPlayer and isNext
 * flags, and drive automatic advance through playerBeans, a list the playlist adapter holds by
 * reference. The start button and playlist taps read bean, so they rely on the content having
 * arrived.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.MandarinTestBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.dialog.ButtomDialogView;
import com.oc.reading.ocreadingsystem.player.AudioPlayer;
import com.oc.reading.ocreadingsystem.player.OnPlayerStateListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.MandarinTestCategoryAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.TestBottomAdapter;
import com.oc.reading.ocreadingsystem.ui.record.MandarinStartActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MandarinTestActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnPlayerStateListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.iv_catalog)
    ImageView ivCatalog;
    @BindView(R.id.tv_past_time)
    TextView tvPastTime;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private AudioPlayer player;
    private ButtomDialogView buttomDialog;
    /**
     * Built from bean's results in the same order, so an index here also indexes bean.getResult().
     * The same list object is handed to TestBottomAdapter, so its changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();
    private TestBottomAdapter playAdapter;
    /**
     * Position of the current track in playerBeans and in bean's results. Playlist taps and
     * automatic advance in onProgressChange both move it.
     */
    private int playIndex = 0;

    /**
     * True between onPlayerStarted and onPlayerPaused. It decides whether the current audio is
     * stopped before a track switch or before leaving for the test.
     */
    private boolean isPlayer = false;

    /**
     * Set when the user picks a track and cleared when the player reports a start, so progress
     * reports that arrive in between do not also advance playIndex.
     */
    private boolean isNext = false;

    private MandarinTestBean bean;
    private MandarinTestCategoryAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandarin_test);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // The player and the playlist adapter exist before the request is sent, because the
        // response handler passes the first URL to player and fills the list the adapter already
        // holds.
        initPlayer();
        initView();
        initButtomDialog();
        getContent();
        registerBroadcast();
    }

    /**
     * Finishes this screen when the mandarin_test_success broadcast arrives. It is registered in
     * onCreate and unregistered in onDestroy, so it is active only while the activity exists.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)) {
                finish();
            }
        }
    };

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Stops and releases the player so that no audio is left playing once the screen is
        // destroyed.
        if (player != null) {
            player.stopAudio();
            player.destroy(this);
        }
    }

    private void initPlayer() {
        player = new AudioPlayer(this);
        seekbar.setOnSeekBarChangeListener(this);
        player.setStateListener(this);
    }

    private void initView() {
        tvTitle.setText(R.string.title_mandarin_test);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.iv_left, R.id.tv_start, R.id.iv_play, R.id.iv_catalog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (player != null) {
                    player.playAudio();
                }
                finish();
                break;
            // Stops playback only if it is running, then opens MandarinStartActivity with type 1
            // and the parsed bean as extras.
            case R.id.tv_start:
                if (isPlayer)
                    player.stopAudio();
                Intent intent = new Intent(this, MandarinStartActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            // The icon chosen here follows isPlayer as it stood before the click. onPlayerStarted
            // and onPlayerPaused set the icon and the flag again when the player reports its new
            // state.
            case R.id.iv_play:
                if (player != null) {
                    player.playAudio();
                    if (isPlayer) {
                        isPlayer = true;
                        ivPlay.setImageResource(R.mipmap.play_icon_play);
                    } else {
                        isPlayer = false;
                        ivPlay.setImageResource(R.mipmap.play_icon_paused);
                    }
                }
                break;
            case R.id.iv_catalog:
                showButtomDialog();
                break;
        }
    }

    private void getContent() {
        OkHttpManager.getInstance().getRequest(MandarinTestActivity.this, "http://api.example:8090/v1.0/ktnw/content/getTest", new LoadCallBack<String>(MandarinTestActivity.this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("---开始新的测试--?" + result);
                dealResult(result);
            }

            @Override
            protected void onDefeated(Call call, String errorMessage, String errorCode) {
                MandarinTestActivity.this.showToast(errorMessage);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
            }
        });
    }

    /**
     * Parses the response into bean and shows its categories. It then builds one PlayerBean per
     * result, holding that result's audio URL and category name, gives the player the first
     * result's URL and marks entry 0 as playing. When getResult() is null or empty, no list or
     * playlist is built.
     */
    private void dealResult(String result) {
        bean = GsonBean.getInstance(MandarinTestBean.class, result);
        if (bean.getResult() != null && bean.getResult().size() > 0) {
            adapter = new MandarinTestCategoryAdapter(this, bean.getResult());
            rvContent.setAdapter(adapter);

            for (MandarinTestBean.ResultBean beanResult : bean.getResult()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setUrl(beanResult.getAudioUrl());
                playerBean.setTitle(beanResult.getCategoryName());
                playerBeans.add(playerBean);
            }

            player.setAudioUrl(bean.getResult().get(0).getAudioUrl());
            playerBeans.get(0).setPlaying(true);
        }
    }


    /**
     * Builds the playlist dialog once; any later call does nothing because buttomDialog is no
     * longer null.
     */
    private void initButtomDialog() {
        if (buttomDialog == null) {
            View dialogView = View.inflate(this, R.layout.dialog_play_list, null);
            buttomDialog = new ButtomDialogView(MandarinTestActivity.this, dialogView, true, true);
            ((TextView) dialogView.findViewById(R.id.tv_title)).setText("播放列表");
            RecyclerView rvPlay = (RecyclerView) dialogView.findViewById(R.id.rv_play);
            rvPlay.setLayoutManager(new LinearLayoutManager(this));
            playAdapter = new TestBottomAdapter(this, playerBeans, new TestBottomAdapter.OnPlayerClickListener() {
                @Override
                public void click(int position) {
                    // When switching tracks, isNext is raised first so that progress reports from
                    // the old track cannot auto-advance. The old entry's flag is cleared before
                    // playIndex moves, and then the new URL is set and played. For example, with
                    // playIndex 0 and a tap on position 2, entry 0 is cleared, entry 2 is marked
                    // and playIndex becomes 2.
                    buttomDialog.dismiss();
                    isNext = true;
                    playerBeans.get(playIndex).setPlaying(false);
                    if (isPlayer) {
                        player.stopAudio();
                    }
                    playIndex = position;
                    player.setAudioUrl(bean.getResult().get(position).getAudioUrl());
                    player.playAudio();
                    playerBeans.get(position).setPlaying(true);
                    playAdapter.notifyDataSetChanged();
                }
            });
            rvPlay.setAdapter(playAdapter);
            dialogView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                }
            });
        }
    }

    /**
     * Toggles the playlist dialog, which initButtomDialog has already created during onCreate.
     */
    private void showButtomDialog() {
        if (buttomDialog.isShowing()) {
            buttomDialog.dismiss();
        } else {
            buttomDialog.show();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * Clears isNext so automatic advance works again, and shows the length, taken from the second
     * element of getMediaInfo() and formatted by DateUtils.getMinute.
     */
    @Override
    public void onPlayerStarted() {
        isNext = false;
        isPlayer = true;
        ivPlay.setImageResource(R.mipmap.play_icon_play);
        int time = player.getMediaInfo()[1];
        tvLong.setText(DateUtils.getMinute(time));
    }

    @Override
    public void onPlayerPaused() {
        isPlayer = false;
        ivPlay.setImageResource(R.mipmap.play_icon_paused);
    }

    @Override
    public void onPlayerChange() {

    }

    /**
     * The first argument is also written to the seek bar. When it reaches 100 and no manual pick
     * is pending, the finished entry is unmarked and the next one marked and played. Past the last
     * track, playIndex steps back: with three entries and playIndex 2, it becomes 3, fails the
     * size check and returns to 2, and only the paused icon is shown.
     */
    @Override
    public void onProgressChange(int progress, int currentPosition) {
        if (progress >= 100) {
            if (!isNext) {
                playerBeans.get(playIndex).setPlaying(false);
                playIndex++;
                if (playIndex < playerBeans.size()) {
                    playerBeans.get(playIndex).setPlaying(true);
                    playAdapter.notifyDataSetChanged();
                    player.setAudioUrl(bean.getResult().get(playIndex).getAudioUrl());
                    player.playAudio();
                } else {
                    playIndex = playIndex - 1;
                    playerBeans.get(playIndex).setPlaying(true);
                    ivPlay.setImageResource(R.mipmap.play_icon_paused);
                }
            }
        }
        // Elapsed time is refreshed on every report, including the report that triggers an
        // advance.
        tvPastTime.setText(DateUtils.getMinute(currentPosition));
        seekbar.setProgress(progress);
    }
}
