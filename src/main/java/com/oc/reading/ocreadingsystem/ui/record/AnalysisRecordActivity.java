/*
 * Shows the evaluation analysis for a set of recorded voice segments and lets the user play them
 * back, save them as one record, or record again. On creation it reads the intent extras, then
 * loads the segment list from the server: by voice ids for a fresh recording, or by record id when
 * type is 200. dealResult fills both the analysis list and a parallel playlist, and AudioPlayer
 * plays the segments in order; its listener callbacks drive the play icon, seek bar and time
 * labels through the shared fields bean, playerBeans, playIndex, isPlayer and isNext. Compose
 * posts createRecord and forwards the returned id to SaveRecordActivity. The screen also finishes
 * when any of three app broadcasts arrives.
 */
package com.oc.reading.ocreadingsystem.ui.record;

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
import com.oc.reading.ocreadingsystem.bean.AnalysisRecordBean;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.bean.CreateRecordBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.dialog.ButtomDialogView;
import com.oc.reading.ocreadingsystem.dialog.ScoreTipsDialogFragment;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.player.AudioPlayer;
import com.oc.reading.ocreadingsystem.player.OnPlayerStateListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.request.UploadCallBack;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.AnalysisiAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.TestBottomAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 录音分析类
 */
public class AnalysisRecordActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_compose)
    TextView tvCompose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_analysis)
    RecyclerView rvAnalysis;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_restart)
    TextView tvRestart;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_catalog)
    ImageView ivCatalog;
    @BindView(R.id.tv_past_time)
    TextView tvPastTime;
    /**
     * Screen mode from the intent, defaulting to 1: 200 views an existing record read-only, 2
     * uploads a cover image on save, and 6 sends contentType "2".
     */
    private int type;
    /**
     * recordId is sent as voiceIdArr for a fresh recording, or as recordId when type is 200;
     * recordScore and title are only read outside type 200.
     */
    private String recordId, contentId, recordScore, title;
    private ScoreTipsDialogFragment scoreDialog;
    private Tips1DialogFragment dialog;
    private ContentDatailBean contentBean;
    private String totalGrade;
    /**
     * The adapter holds this same list instance, so dealResult must add to it in place rather than
     * replace it.
     */
    private AnalysisiAdapter adapter;
    private List<AnalysisRecordBean.ResultBean> list = new ArrayList<>();
    /**
     * Stays null until a server response has been parsed; the compose handler returns early while
     * it is null.
     */
    private AnalysisRecordBean bean;
    private AudioPlayer player;
    private String workId;
    /**
     * Built in dealResult with one entry per element of bean.getResult(), in the same order, so
     * one index addresses both.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();
    private TestBottomAdapter playAdapter;
    private ButtomDialogView buttomDialog;
    /**
     * Index of the current segment in playerBeans and bean.getResult(); after the last segment
     * completes it equals the list size.
     */
    private int playIndex = 0;
    /**
     * Set only by the player callbacks onPlayerStarted and onPlayerPaused; onDestroy and the
     * playlist click read it to decide whether to stop playback.
     */
    private boolean isPlayer = false;
    /**
     * Set when the user picks a playlist item so that onComplete does not auto-advance;
     * onPlayerStarted clears it again.
     */
    private boolean isNext = false;
    private String imageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The views must be bound before initPlayer and initView touch seekbar, tvCompose and the
        // other bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_record);
        ButterKnife.bind(this);
        recordId = getIntent().getStringExtra("recordId");
        type = getIntent().getIntExtra("type", 1);
        workId = getIntent().getStringExtra("workId");
        totalGrade = getIntent().getStringExtra("totalGrade");
        MyLog.e("打印下测评解析这里的TYPE" + type);
        // The "size" extra defaults to 1; a value of 1 labels the button "完成", and any other value
        // labels it "合成".
        int size = getIntent().getIntExtra("size", 1);
        if (size == 1) {
            tvCompose.setText("完成");
        } else {
            tvCompose.setText("合成");
        }
        // dealResult needs the player from initPlayer and the playAdapter from initButtomDialog,
        // so both must exist before a response is handled.
        initPlayer();
        ActivityManager.getInstance().addActivity(this);
        initView();
        initButtomDialog();
        registerBroadcast();
    }

    /**
     * Paired with unregisterReceiver in onDestroy; the receiver below closes this screen once
     * content has been published, a test has passed or homework has been committed.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)
                    || "com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)
                    || "com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)) {
                finish();
            }
        }
    };

    /**
     * The SeekBar callbacks in this class are empty, so the bar only shows progress pushed from
     * onProgressChange and dragging it does not seek.
     */
    private void initPlayer() {
        player = new AudioPlayer(this);
        player.setStateListener(new MyOnPlayListener());
        seekbar.setOnSeekBarChangeListener(this);
    }


    /**
     * The adapter is attached to the still-empty list before any request is made, and the rows
     * appear when dealResult notifies it.
     */
    private void initView() {
        adapter = new AnalysisiAdapter(this, list);
        rvAnalysis.setAdapter(adapter);
        tvTitle.setText("测评解析");
        rvAnalysis.setLayoutManager(new LinearLayoutManager(this));
        tvRight.setVisibility(View.VISIBLE);
        // Type 200 views a saved record, so compose and restart are hidden, the grade comes from
        // the totalGrade extra, and data is fetched by record id.
        if (type == 200) {
            tvCompose.setVisibility(View.GONE);
            tvRestart.setVisibility(View.GONE);
            tvRight.setText("综合得分：" + totalGrade);
            getDetail();
        } else {
            if (type == 2) {
                imageUrl = getIntent().getStringExtra("imageUrl");
            }
            recordScore = getIntent().getStringExtra("recordScore");
            // The score dialog is shown right away for a fresh recording, before the segment list
            // has loaded.
            showScoreDialog();
            contentId = getIntent().getStringExtra("contentId");
            tvRight.setText("综合得分：" + recordScore + "分");
            // The "bean" extra is required here, because its title is read at once; saveRecord and
            // the restart paths also read it later.
            contentBean = (ContentDatailBean) getIntent().getSerializableExtra("bean");
            title = contentBean.getResult().getTitle();
            getResult();
        }
    }


    /**
     * Builds the playlist bottom sheet once; its adapter shares playerBeans, so changes made in
     * dealResult and onComplete appear after notifyDataSetChanged.
     */
    private void initButtomDialog() {
        if (buttomDialog == null) {
            View inflate = View.inflate(this, R.layout.dialog_play_list, null);
            buttomDialog = new ButtomDialogView(this, inflate, true, true);
            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
            tvTitle.setText("播放列表");
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_play);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            playAdapter = new TestBottomAdapter(this, playerBeans, new TestBottomAdapter.OnPlayerClickListener() {
                // isNext is set before stopAudio so that any completion callback from the stopped
                // segment does not advance playIndex past the chosen item.
                @Override
                public void click(int position) {
                    buttomDialog.dismiss();
                    isNext = true;
                    // playIndex can equal the list size after the last segment finishes, so the
                    // old entry is cleared only when the index is in range.
                    if (playIndex < playerBeans.size()) {
                        playerBeans.get(playIndex).setPlaying(false);
                    }
                    if (isPlayer) {
                        player.stopAudio();
                    }
                    playIndex = position;
                    player.setAudioUrl(bean.getResult().get(position).getAudioUrl());
                    player.playAudio();
                    playerBeans.get(position).setPlaying(true);
                    playAdapter.notifyDataSetChanged();
                    // Shows the segment's stored timeLength until onProgressChange replaces it
                    // with the length reported by the player.
                    tvLong.setText(DateUtils.getMinute(bean.getResult().get(position).getTimeLength()));
                }
            });
            recyclerView.setAdapter(playAdapter);
            inflate.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttomDialog.dismiss();
                }
            });
        }
    }

    private void showButtomDialog() {
        if (buttomDialog.isShowing()) {
            buttomDialog.dismiss();
        } else {
            buttomDialog.show();

        }
    }

    /**
     * Requests the analysis for the fresh recording's voice ids; errors are ignored, so bean stays
     * null and compose does nothing.
     */
    private void getResult() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("voiceIdArr", recordId);
        OkHttpManager.getInstance().getRequest(this, "http://api.reading-service.example:8090/v1.0/ktnw/record/getVoiceList", parmas, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----获取测评结果------->" + result);
                dealResult(result);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }


        });
    }

    /**
     * Appends the parsed results to the shared list and builds one PlayerBean per result, so both
     * lists keep the same order.
     */
    private void dealResult(String result) {
        bean = GsonBean.getInstance(AnalysisRecordBean.class, result);
        list.addAll(bean.getResult());
        MyLog.e("打印这里的ListSize::", "" + list.size());
        adapter.notifyDataSetChanged();
        for (AnalysisRecordBean.ResultBean resultBean : list) {
            PlayerBean playerBean = new PlayerBean();
            playerBean.setUrl(resultBean.getAudioUrl());
            playerBean.setTitle(resultBean.getTitle());
            playerBean.setAudioLength(resultBean.getTimeLength());
            playerBeans.add(playerBean);
        }
        // Selects the first segment without starting playback: it is marked as playing, its URL is
        // loaded and its length is shown. With an empty result, get(0) throws and the catch leaves
        // nothing selected.
        try {
            playerBeans.get(0).setPlaying(true);
            playAdapter.notifyDataSetChanged();
            player.setAudioUrl(bean.getResult().get(0).getAudioUrl());
            tvLong.setText(DateUtils.getMinute(bean.getResult().get(0).getTimeLength()));
        }catch (Exception e){

        }
    }

    /**
     * Used only for type 200; the response goes through the same dealResult, so the screen behaves
     * the same once data arrives.
     */
    private void getDetail() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("recordId", recordId);
        OkHttpManager.getInstance().getRequest(this, "http://api.reading-service.example:8090/v1.0/ktnw/record/getRecordVoice", parmas, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                dealResult(result);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }


        });
    }


    /**
     * Creates the merged record from every loaded segment, with an empty image field; call only
     * after bean is set, because it iterates bean.getResult().
     */
    private void saveRecord() {
        Map map = new HashMap();
        map.put("image", "");
        map.put("title", title == null ? "" : title);
        map.put("type", "1");
        map.put("totalGrade", String.valueOf(recordScore));
        map.put("author", contentBean.getResult().getAuthor());
        map.put("contentId", contentId);
        map.put("voiceIdArr", recordId);
        // contentType is "2" only for type 6; every other type sends "1".
        if (type == 6) {
            map.put("contentType", "2");
        } else {
            map.put("contentType", "1");
        }
        // timeLength is the sum of the segment lengths, so segments of 30, 45 and 25 send "100".
        long length = 0;
        for (int i = 0; i < bean.getResult().size(); i++) {
            length += bean.getResult().get(i).getTimeLength();
        }
        map.put("timeLength", String.valueOf(length));
        map.put("bgContentId", "0");
        MyLog.e("-*************************************-->" + map);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-service.example:8090/v1.0/ktnw/record/createRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--合并录音-->" + result);
                dealSave(result);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                MyLog.e(code + "--->" + msg);
            }
        });
    }

    /**
     * Sends the same fields as saveRecord, but the image is a multipart file read from the
     * imageUrl path under the field name "image"; this is reached only when type is 2.
     */
    private void saveRecordImage() {
        Map<String, String> map = new HashMap<>();
        map.put("title", title == null ? "" : title);
        map.put("type", "1");
        map.put("totalGrade", String.valueOf(recordScore));
        map.put("author", contentBean.getResult().getAuthor());
        map.put("contentId", contentId);
        map.put("voiceIdArr", recordId);
        if (type == 6) {
            map.put("contentType", "2");
        } else {
            map.put("contentType", "1");
        }
        long length = 0;
        for (int i = 0; i < bean.getResult().size(); i++) {
            length += bean.getResult().get(i).getTimeLength();
        }
        map.put("timeLength", String.valueOf(length));
        map.put("bgContentId", "0");
        OkHttpManager.getInstance().postUploadSingleImage(this, "http://api.reading-service.example:8090/v1.0/ktnw/record/createRecord", new File(imageUrl), "image", map, new UploadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--->" + result);
                dealSave(result);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * The new record id from the response is passed on together with type, workId and contentBean;
     * finish() removes this screen from the back stack.
     */
    private void dealSave(String result) {
        CreateRecordBean createRecordBean = GsonBean.getInstance(CreateRecordBean.class, result);
        Intent intent = new Intent(AnalysisRecordActivity.this, SaveRecordActivity.class);
        intent.putExtra("recordId", String.valueOf(createRecordBean.getResult().getId()));
        intent.putExtra("type", type);
        intent.putExtra("workId", workId);
        intent.putExtra("bean", contentBean);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.iv_left, R.id.tv_compose, R.id.iv_play, R.id.tv_restart, R.id.iv_catalog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_catalog:
                showButtomDialog();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_play:
                // playAudio is called on every tap; the icon set here is replaced once the player
                // reports onPlayerStarted or onPlayerPaused.
                player.playAudio();
                if (isPlayer) {
                    isPlayer = true;
                    ivPlay.setImageResource(R.mipmap.play_icon_play);
                } else {
                    isPlayer = false;
                    ivPlay.setImageResource(R.mipmap.play_icon_paused);
                }
                break;
            case R.id.tv_compose:
                // 测评结果还没返回（或请求失败）
                if (bean == null) {
                    return;
                }
                // Only type 2 carries an imageUrl, so only it uses the upload variant.
                if (type == 2) {
                    saveRecordImage();
                } else {
                    saveRecord();
                }
                break;
            case R.id.tv_restart:
                // Restarts recording at once with the same extras as the confirmation dialog's
                // right button, but without asking first.
                Intent intent = new Intent(AnalysisRecordActivity.this, StartRecordActivity.class);
                intent.putExtra("id", contentBean.getResult().getId());
                intent.putExtra("type", type);
                intent.putExtra("bean", contentBean);
                intent.putExtra("workId", workId);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * The right button opens the restart confirmation, while the left button only closes the
     * dialog.
     */
    private void showScoreDialog() {
        scoreDialog = ScoreTipsDialogFragment.getInstance();
        scoreDialog.setScore(recordScore);
        scoreDialog.setOnTipsClick(new TipsDialogClickListener() {
            @Override
            public void onTipsLeftClick() {

            }

            @Override
            public void onTipsRightClick() {
                showTipsDialog(2);
            }
        });
        scoreDialog.show(getSupportFragmentManager(), "score");
    }

    /**
     * On confirmation it opens StartRecordActivity for the same content, type and workId, then
     * finishes this screen so the current recording is discarded.
     */
    private void showTipsDialog(final int showType) {
        dialog = Tips1DialogFragment.getInstance();
        dialog.setContentText("重新录制，当前录音不会保存\n确定要重新录制么？");
        dialog.setOnTipsClick(new TipsDialogClickListener() {
            @Override
            public void onTipsLeftClick() {

            }

            @Override
            public void onTipsRightClick() {

                Intent intent = new Intent(AnalysisRecordActivity.this, StartRecordActivity.class);
                intent.putExtra("id", contentBean.getResult().getId());
                intent.putExtra("type", type);
                intent.putExtra("bean", contentBean);
                intent.putExtra("workId", workId);
                startActivity(intent);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "tips");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped only while a segment is reported as playing; the player is released
        // in every case.
        if (isPlayer) {
            player.stopAudio();
        }
        player.destroy(this);
        // Must match the registration in onCreate, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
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


    /**
     * Receives the player's state changes and updates the UI and the playlist position from them.
     */
    private class MyOnPlayListener implements OnPlayerStateListener {

        @Override
        public void onPlayerStarted() {
            // Clears the playlist-click suppression, so completions from now on advance to the
            // next segment again.
            isNext = false;
            isPlayer = true;
            MyLog.e("开始播放？？？", "onPlayerStarted-------");
            ivPlay.setImageResource(R.mipmap.play_icon_play);
        }

        @Override
        public void onPlayerPaused() {
            isPlayer = false;
            MyLog.e("开始播放？？？", "------onPlayerPaused");
            ivPlay.setImageResource(R.mipmap.play_icon_paused);
        }

        @Override
        public void onPlayerChange() {
            MyLog.e("开始播放？？？", "onPlayerChange-------");
        }

        /**
         * progress goes straight to the seek bar, and element 1 of getMediaInfo() is shown as the
         * total length.
         */
        @Override
        public void onProgressChange(int progress, int currentPosition) {
            tvPastTime.setText(DateUtils.getMinute(currentPosition));
            seekbar.setProgress(progress);
            tvLong.setText(DateUtils.getMinute(player.getMediaInfo()[1]));
        }

        /**
         * Auto-advances through the playlist. With three segments, finishing index 2 makes
         * playIndex 3, which is not less than 3, so the progress, time label and icon are reset
         * instead of playing.
         */
        @Override
        public void onComplete() {
            MyLog.e("开始播放----", "onComplete-------");
            if (!isNext) {
                // The current entry is cleared before the index moves, so at most one entry is
                // marked as playing.
                if (playIndex < playerBeans.size()) {
                    playerBeans.get(playIndex).setPlaying(false);
                }
                playIndex++;
                if (playIndex < playerBeans.size()) {
                    playerBeans.get(playIndex).setPlaying(true);
                    playAdapter.notifyDataSetChanged();
                    player.setAudioUrl(bean.getResult().get(playIndex).getAudioUrl());
                    player.playAudio();
                } else {
                    seekbar.setProgress(0);
                    tvPastTime.setText("00:00");
                    ivPlay.setImageResource(R.mipmap.play_icon_paused);
                }
            }
        }
    }

}
