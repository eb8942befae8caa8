/*
 * Plays back a finished reading recording, optionally loops a background track chosen on another
 * screen, and then saves or submits the result. The "type" extra chooses the path. Types 2 and 4
 * are homework: they load the recording's analysis and the latest submission for workId, then
 * chain createRecord, createWorkRecord and, when submitting, submitWorkUserRecord before opening
 * HomeworkDetailActivity. Other types load one record and either attach the chosen music or open
 * PublishDynamicActivity. The recording plays in mediaPlayer and the music in newMediaPlayer; they
 * are kept in step by the isplay flag and the Mythred polling thread. The chosen music arrives
 * over EventBus, and a send_dynamic_success broadcast closes the screen.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.oc.reading.ocreadingsystem.bean.AddMusicBean;
import com.oc.reading.ocreadingsystem.bean.AnalysisRecordBean;
import com.oc.reading.ocreadingsystem.bean.ChooseMusicEDBOne;
import com.oc.reading.ocreadingsystem.bean.ChooseMusicEDBTwo;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.bean.CreateRecordBean;
import com.oc.reading.ocreadingsystem.bean.HomeworkRecordBean;
import com.oc.reading.ocreadingsystem.bean.SingleRecordBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.Tips2DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.player.AudioPlayer;
import com.oc.reading.ocreadingsystem.player.OnPlayerStateListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.request.UploadCallBack;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.ChinesePlayAdapter;
import com.oc.reading.ocreadingsystem.ui.doing.HomeworkDetailActivity;
import com.oc.reading.ocreadingsystem.ui.dynamic.PublishDynamicActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the seek bar listener so that the elapsed-time label follows the bar and releasing a
 * drag seeks the playing audio.
 */
public class SaveRecordActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.tv_replay)
    TextView tvReplay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_past_time)
    TextView tvPastTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_music)

    TextView tvMusic;
    /**
     * Lists the paragraphs of contentBean, one row per entry of getResult().getList().
     */
    private ChinesePlayAdapter adapter;
    private String title;
    private AudioPlayer player;
    private String recordId;
    /**
     * Defaults to 1 when the extra is missing; 2 and 4 select the homework path everywhere, and 6
     * makes the create requests send contentType "2" instead of "1".
     */
    private int type;
    /**
     * Filled asynchronously by dealAnalysis or dealResult; playOrPause does nothing while it is null
     * and reads it only when it first creates mediaPlayer, so a later value does not reach an
     * existing player.
     */
    private String audioUrl;
    private SingleRecordBean singleRecordBean;
    private String recordScore;
    private String timeLong;
    private ContentDatailBean contentBean;
    //缩略图
    private String imageUrl;
    /**
     * Written only by MyOnPlayerStateListener; the mediaPlayer path tracks its own state in
     * isplay.
     */
    private boolean isPlaying = false;
    private String contentId;
    /**
     * Both positions start at -1, are passed to ChoiceMusicActivity when it is opened, and are
     * overwritten by the positions returned through EventBus.
     */
    private int recommendPosition = -1;
    private int hotPosition = -1;
    /**
     * Set on every submit tap and cleared on every save tap; dealAdd reads it to decide between
     * committing the work and just returning to the homework detail.
     */
    private boolean isSubmit = false;
    private String testUrl = "http://media.example/audio/sample.wav";
    private String workId;
    /**
     * When true, a createRecord success replays the returned audio through player instead of
     * chaining to dealSave, and dealMusic clears it instead of showing the saved tip.
     */
    private boolean isRequest = false;
    private MediaPlayer mediaPlayer;
    /**
     * True while mediaPlayer is meant to be playing; Mythred checks it after each sleep and ends
     * its loop once it is false.
     */
    private boolean isplay = false;
    private Mythred mythred;
    /**
     * Set by a submit tap on the non-homework path so that dealMusic opens the publish screen
     * after the music has been attached.
     */
    private boolean surePublish = false;
    private CreateRecordBean bean;
    private Context context = this;
    /**
     * Null until getCommitWork answers; the submit button uses it to decide whether to ask before
     * overwriting an earlier submission.
     */
    private HomeworkRecordBean myRecord;
    private Tips1DialogFragment dialogFragment;
    private AnalysisRecordBean analysisRecordBean;
    private Tips2DialogFragment recordDialog;
    private MyOnPlayerStateListener myOnPlayerStateListener = new MyOnPlayerStateListener();
    /**
     * Plays the background music as a loop at 0.4 volume; created lazily by playBgMusic and reused
     * afterwards.
     */
    private MediaPlayer newMediaPlayer;
    private static final int CHOOSE_MUSIC = 0x33;
    /**
     * Empty means no background music was chosen. A value may contain a '.', and only the part
     * before the first '.' is sent to the server.
     */
    private String musicId = "";
    private String musiceUrl;
    /**
     * One event object, reused for every post; only its whatDo code changes, and it is posted only
     * while ApkConfig.IS_CHOOSE_MUSIC_TRANSPARENT is set.
     */
    private ChooseMusicEDBTwo chooseMusicEDBTwo = new ChooseMusicEDBTwo();
    private boolean isOver = false;


    /**
     * Needs a "bean" extra whose result list has at least one entry: it is dereferenced at once
     * for logging and later for the title, the adapter and the requests.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_record);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so music choices can reach this screen
        // while it exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        // The homework branch below reads more extras and starts two independent requests. Their
        // answers may arrive in either order: analysisRecordBean gates saving and myRecord gates
        // the submit confirmation.
        type = intent.getIntExtra("type", 1);
        contentBean = (ContentDatailBean) getIntent().getSerializableExtra("bean");
        MyLog.e("=========?"+contentBean.getResult().getList().get(0).getParagraph());
        workId = getIntent().getStringExtra("workId");
        MyLog.e("打印进入的Type", "type++++" + type);
        initPlay();
        if (type == 2 || type == 4) {
            imageUrl = intent.getStringExtra("imageUrl");
            recordScore = intent.getStringExtra("recordScore");
            contentId = intent.getStringExtra("contentId");
            timeLong = intent.getStringExtra("timeLong");
            title = contentBean.getResult().getList().get(0).getTitle();
            // Supplies audioUrl, the title and the length shown; until it answers, the save button
            // does nothing on this path.
            getAnalysis();
            Log.e("打印---进入这里的这个作业ID。。。", workId);
            getCommitWork();

        } else {
            // Non-homework types take audioUrl, imageUrl, score, title and contentId from the
            // single record answered to dealResult.
            getRecord();

        }
        ActivityManager.getInstance().addActivity(this);
        initView();
        // Paired with unregisterReceiver in onDestroy; the receiver finishes this screen once a
        // publish succeeds.
        registerBroadcast();
    }

    /**
     * Listens only for the send_dynamic_success action that broadcastReceiver handles.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Sets the bar's listener and creates player; the bar's maximum is set once mediaPlayer is
     * prepared, so progress is in milliseconds.
     */
    private void initPlay() {
        seekbar.setOnSeekBarChangeListener(this);
        player = new AudioPlayer(this);
        player.setStateListener(myOnPlayerStateListener);
    }

    /**
     * Builds the paragraph list from contentBean, which must already be present; homework types
     * also relabel the submit button.
     */
    private void initView() {
        adapter = new ChinesePlayAdapter(this, contentBean.getResult().getList());
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        if (type == 2 || type == 4) {

            tvSubmit.setText("提交");
        }

    }


    /**
     * Dispatches all toolbar and playback buttons. Save and submit take different request chains
     * for homework types (2, 4) and for the others.
     */
    @OnClick({R.id.iv_left, R.id.tv_replay, R.id.tv_reset, R.id.tv_save, R.id.tv_submit, R.id.tv_music})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_music:

                //跳到选择音乐的页面
                ChoiceMusicActivity.actionChoiceMusicAty(SaveRecordActivity.this, hotPosition, recommendPosition);
                break;
            case R.id.tv_replay:
                // playOrPause toggles the recording; if music was chosen, playBgMusic then resets
                // and prepares the track again, so it starts from its beginning once it is ready.
                playOrPause();
                if (!TextUtils.isEmpty(musiceUrl)) {
                    playBgMusic();
                }
                break;
            // Goes back to recording with the same bean, workId and type, and closes this screen.
            // For type 2 it also copies the text fields held in ApkConfig.doHomeWorkDB.
            case R.id.tv_reset:
                Intent restartIntent = new Intent(this, StartRecordActivity.class);
                if (type == 2) {
                    restartIntent.putExtra("content", ApkConfig.doHomeWorkDB.getContent());
                    restartIntent.putExtra("title", ApkConfig.doHomeWorkDB.getTitle());
                    restartIntent.putExtra("author", ApkConfig.doHomeWorkDB.getAuthor());
                    restartIntent.putExtra("imageUrl", ApkConfig.doHomeWorkDB.getImageUrl());

                }
                restartIntent.putExtra("type", type);
                restartIntent.putExtra("bean", contentBean);
                restartIntent.putExtra("workId", workId);
                restartIntent.putExtra("id", contentBean.getResult().getId());
                startActivity(restartIntent);
                finish();
                break;
            case R.id.tv_save:
                // Disabled so that repeated taps do not send duplicate requests. Failures of the
                // save requests and a newly chosen track enable it again.
                tvSave.setEnabled(false);
                isSubmit = false;

                // Homework saves only once the analysis has loaded, uploading the image when there
                // is one; otherwise nothing is sent and the button stays disabled.
                if (type == 2 || type == 4) {
                    if (analysisRecordBean != null) {
                        if (TextUtils.isEmpty(imageUrl)) {
                            saveRecord();

                        } else {
                            saveRecordImage();
                        }
                    }
                } else {
                    // With no music there is nothing to send, because the recording already
                    // exists, so only the saved tip is shown; with music, saveMusic attaches it
                    // first.
                    if(TextUtils.isEmpty(musicId)){
                        showRecordTips();
                    }else {
                        saveMusic();
                    }
                }

                break;
            case R.id.tv_submit:
                isSubmit = true;

                if (type == 2 || type == 4) {
                    // getCommitWork asks for one item per page, so the size is 0 or 1. It asks for
                    // confirmation when the answer has not arrived yet (null) or a submission
                    // exists (size 1); only a known-empty list saves directly.
                    if (myRecord == null || myRecord.getResult().getPageResults().size() != 0) {
                        if (myRecord != null) {
                            Log.e("myRecord！！！", myRecord.getResult().getPageResults().size() + "++++");
                            Log.e("myRecord！！！", myRecord.getResult().getTotalCount() + "----");
                        }
                        showTipsDialog();
                    } else {
                        if (TextUtils.isEmpty(imageUrl)) {
                            saveRecord();

                        } else {
                            saveRecordImage();
                        }
                    }


                } else {
                    // Non-homework submit: without music it opens the publish screen at once; with
                    // music, dealMusic opens it after the music is attached, because surePublish
                    // is now true.
                    surePublish = true;
                    if (TextUtils.isEmpty(musicId)) {

                        Intent publishIntent = new Intent(this, PublishDynamicActivity.class);
                        publishIntent.putExtra("bean", singleRecordBean);
                        publishIntent.putExtra("type", type);
                        publishIntent.putExtra("recordId", recordId);
                        publishIntent.putExtra("imageUrl", contentBean.getResult().getImageUrl());
                        startActivity(publishIntent);
                    } else {
                        saveMusic();
                    }
                }


                break;
        }
    }


    /**
     * Reuses a single player. reset() comes first because setDataSource needs the idle state. The
     * prepared listener is registered after prepareAsync, yet it still runs, because preparation
     * reports back later on this thread. On IOException the track never starts.
     */
    private void playBgMusic() {

        if (newMediaPlayer == null) {
            newMediaPlayer = new MediaPlayer();
        }
        newMediaPlayer.reset();
        newMediaPlayer.setLooping(true);
        //设置播放的音声大小
        newMediaPlayer.setVolume(0.4f, 0.4f);
        newMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            newMediaPlayer.setDataSource(this, Uri.parse(musiceUrl));
            newMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        newMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });


    }

    /**
     * EvenBus拿到数据 设置
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenBusChooseMusic(ChooseMusicEDBOne bean) {
        // Handles only events whose from is "chooseMusicAty". The same URL as the current one
        // resumes both players; any other choice only gets here after playBgMusic and playOrPause
        // have created them.
        if ("chooseMusicAty".equals(bean.getFrom())) {
            Log.e("SaveRecordActivity拿到数据", "evenBus");
                hotPosition = bean.getHotPosition();
            recommendPosition = bean.getRecommendPosition();
            musicId = bean.getId();
            if (!TextUtils.isEmpty(musiceUrl) && musiceUrl.equals(bean.getMusicUrl())) {
                //当前音乐music
                newMediaPlayer.start();
                mediaPlayer.start();
                Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_playing);

            } else {
                // A new track enables save again and restarts the recording from 0, or starts it
                // for the first time. The background track is then prepared and started alongside
                // it.
                musiceUrl = bean.getMusicUrl();
                tvSave.setEnabled(true);

                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_playing);
                } else {
                    playOrPause();
                }
                //播放选中的背景音频
                playBgMusic();
            }

        }

    }


    /**
     * The dialog is built once and reused. Confirming runs the same save as the direct path (image
     * upload when imageUrl is set); cancelling does nothing, and isSubmit stays true until a save
     * tap clears it.
     */
    private void showTipsDialog() {

        if (dialogFragment == null) {
            dialogFragment = Tips1DialogFragment.getInstance();
            dialogFragment.setContentText("提交当前作业会覆盖之前的作业，\n确认提交吗？");
            dialogFragment.setOnTipsClick(new TipsDialogClickListener() {
                @Override
                public void onTipsRightClick() {
                    if (TextUtils.isEmpty(imageUrl)) {
                        saveRecord();

                    } else {
                        saveRecordImage();
                    }

                }

                @Override
                public void onTipsLeftClick() {

                }
            });
        }
        dialogFragment.show(getSupportFragmentManager(), "tips");
    }

    /** The chosen music's content id, cut at its first '.' ("12.5" is sent as "12"). */
    private String musicContentId() {
        return musicId.contains(".") ? musicId.substring(0, musicId.indexOf(".")) : musicId;
    }

    /**
     * Attaches the chosen music to recordId. The id is cut at its first '.', so "12.5" is sent as
     * "12". Both failure callbacks enable the save button again; success leaves it disabled.
     */
    private void saveMusic() {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("contentId", musicContentId());
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0/ktnw/record/recordAddBgMusic", map, new UploadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String success) {
                MyLog.e("打印一下这个保存的录音", success);
                dealMusic(success);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                super.onDefeated(call, msg, code);
                tvSave.setEnabled(true);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                tvSave.setEnabled(true);
            }
        });


    }

    /**
     * The parsed AddMusicBean is not read. After a submit tap this opens the publish screen with
     * the same extras as the direct path; after a save it shows the saved tip, unless isRequest is
     * set, in which case it only clears the flag.
     */
    private void dealMusic(String success) {

        AddMusicBean addMusicBean = GsonBean.getInstance(AddMusicBean.class, success);


        if (surePublish) {
            Intent intent = new Intent(this, PublishDynamicActivity.class);
            intent.putExtra("bean", singleRecordBean);
            intent.putExtra("type", type);
            intent.putExtra("recordId", recordId);
            intent.putExtra("imageUrl", contentBean.getResult().getImageUrl());
            startActivity(intent);
        } else {
            if(isRequest){
                isRequest = false;
            }else{
                showRecordTips();
            }
        }


    }

    /**
     * 提示已保存，知道了，
     */
    private void showRecordTips() {
        // Builds a new dialog on every call; neither button callback does any work.
        recordDialog = Tips2DialogFragment.getInstance();
        recordDialog.setTitle("保存成功");
        recordDialog.setContentText("录音已经保存在“我的录音”列表里，\n可随时查看");
        recordDialog.setRightText("我知道了");
        recordDialog.setOnTipsClick(new TipsDialogClickListener() {
            @Override
            public void onTipsLeftClick() {

            }

            @Override
            public void onTipsRightClick() {

            }
        });
        recordDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Loads the record for the non-homework path; on success dealResult fills the playback and
     * save fields, and errors are only logged.
     */
    private void getRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        OkHttpManager.getInstance().getRequest(this, "http://api.reading.example:8090/v1.0/ktnw/record/getRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String success) {
                MyLog.e("打印这里的获取数据源+", success.toString() + "+++");
                dealResult(success);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                MyLog.e("打印这里的获取数据源onEror+", e.toString());
            }
        });
    }

    /**
     * 获取录音分析列表
     */
    private void getAnalysis() {
        // Sends recordId under the name voiceIdArr; errors are ignored, which leaves
        // analysisRecordBean null and homework saving disabled.
        Map<String, String> map = new HashMap<>();
        map.put("voiceIdArr", recordId);
        OkHttpManager.getInstance().getRequest(this, "http://api.reading.example:8090/v1.0/ktnw/record/getVoiceList", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String success) {
                MyLog.e("------------>" + success);
                dealAnalysis(success);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * Reads title, length and audio URL from the first result only; the result list must not be
     * empty.
     */
    private void dealAnalysis(String success) {
        analysisRecordBean = GsonBean.getInstance(AnalysisRecordBean.class, success);
        tvTitle.setText(analysisRecordBean.getResult().get(0).getTitle());
        tvTime.setText(DateUtils.getMinute(analysisRecordBean.getResult().get(0).getTimeLength()));
        audioUrl = analysisRecordBean.getResult().get(0).getAudioUrl();
    }

    /**
     * The first call creates and prepares mediaPlayer and starts it once prepared. Later calls
     * switch between pause and start, and the background player follows.
     */
    public void playOrPause() {
        // Nothing to play until the record or analysis request has answered.
        if (audioUrl == null) {
            return;
        }
        if (mediaPlayer == null) {
            isplay = true;
            // 1、创建一个MediaPlayer的对象
            mediaPlayer = new MediaPlayer();
            // 设置声音频道类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // 2、设置你要播放的文件路径
                mediaPlayer.setDataSource(this, Uri.parse(audioUrl));
                // 3、准备开始
                mediaPlayer.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // 4、监听准备的过程，只有准完毕，才让播放器播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 准备的过程是异步的
                    // 准备完毕赶紧播放
                    mp.start();

                    Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_playing);
                    // The bar maximum is the duration in milliseconds, the same unit as
                    // getCurrentPosition and seekTo, so progress values pass between them
                    // unchanged.
                    int duration = mp.getDuration();

                    seekbar.setMax(duration);
                    mythred = new Mythred();
                    mythred.start();

                    mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            // Integer division happens first, so the value can fall slightly
                            // short: a 65432 ms duration at 50% gives 654 * 50 = 32700, not 32716.
                            int buffer = mp.getDuration() / 100 * percent;
                            seekbar.setSecondaryProgress(buffer);
                        }
                    });

                }
            });
            // The player is kept after completion, so the next tap takes the start branch, and
            // start() from the completed state plays from the beginning. The background loop is
            // rewound and paused to match.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isplay = false;
                    /**
                     * 重置时间进度条
                     */
                    seekbar.setProgress(0);
                    mythred = null;
                    Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_rerplay);

                    if (newMediaPlayer != null) {
                        newMediaPlayer.seekTo(0);
                        newMediaPlayer.pause();
                    }
                }
            });

        } else {
            // Dropping mythred does not stop the thread; it leaves its loop after its next sleep
            // because isplay is now false.
            if (isplay) {
                isplay = false;
                mediaPlayer.pause();
                Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_rerplay);
                mythred = null;
                if(newMediaPlayer != null && newMediaPlayer.isPlaying()){
                    newMediaPlayer.pause();
                }
            } else {
                isplay = true;
                mediaPlayer.start();
                Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_playing);
                // Each resume starts a fresh polling thread; the previous one has already seen
                // isplay false, or will on its next check.
                mythred = new Mythred();
                mythred.start();
                if(newMediaPlayer != null){
                    Log.e("newMediapLayer.start？","+++");
                    newMediaPlayer.start();
                }
            }
        }
    }

    /**
     * Links the newly created record to workId; on success dealAdd either commits it or returns to
     * the homework detail. Failures are only logged.
     */
    private void addWorkRecord(String recordId) {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("workId", workId);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0//ktnw/work/createWorkRecord",
                map, new LoadCallBack<String>(this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String success) {
                        MyLog.e("submit--->" + success);
                        dealAdd(success, recordId);
                    }

                    @Override
                    protected void onDefeated(Call call, String msg, String code) {
                        MyLog.e(code + "submit--->" + msg);
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {

                    }
                });
    }

    /**
     * recordId here is the id returned by createRecord. Submit commits it; save broadcasts
     * commit_homwework_success, opens the detail screen and closes this one.
     */
    private void dealAdd(String success, String recordId) {
        if (isSubmit) {
            commitWork(recordId);
        } else {
            Intent intent = new Intent(this, HomeworkDetailActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("workId", workId);
            sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.commit_homwework_success"));
            startActivity(intent);
            finish();
        }


    }

    /**
     * Fills the fields that playback and saving read later on the non-homework path; the score is
     * turned into a string from getTotalGrade.
     */
    private void dealResult(String success) {
        singleRecordBean = GsonBean.getInstance(SingleRecordBean.class, success);
        tvTitle.setText(singleRecordBean.getResult().getTitle());
        tvTime.setText(DateUtils.getMinute(singleRecordBean.getResult().getTimeLength()));
        imageUrl = singleRecordBean.getResult().getImageUrl();
        recordScore = String.valueOf(singleRecordBean.getResult().getTotalGrade());
        audioUrl = singleRecordBean.getResult().getAudioUrl();
        title = singleRecordBean.getResult().getTitle();
        contentId = singleRecordBean.getResult().getContentId();
    }

    /**
     * Creates the merged record without an image. timeLength is the sum of all analysis segments:
     * segments of 12000 and 8000 give "20000", and it is "0" when the analysis has not loaded.
     */
    private void saveRecord() {
        Map map = new HashMap<>();
        map.put("image", "");
        map.put("title", title == null ? "" : title);
        map.put("type", "2");
        map.put("totalGrade", String.valueOf(recordScore));
        map.put("author", contentBean.getResult().getAuthor());
        map.put("contentId", contentId);
        map.put("voiceIdArr", recordId);
        if (type == 6) {
            map.put("contentType", "2");
        } else {
            map.put("contentType", "1");
        }
        long time = 0;

        if (analysisRecordBean != null) {
            for (int i = 0; i < analysisRecordBean.getResult().size(); i++) {
                time += analysisRecordBean.getResult().get(i).getTimeLength();
            }
        }
        map.put("timeLength", String.valueOf(time));
        // "0" stands for no background music; otherwise the id is cut at its first '.' as in
        // saveMusic.
        map.put("bgContentId", TextUtils.isEmpty(musicId) ? "0" : musicContentId());


        MyLog.e("-*************************************-->" + map);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0/ktnw/record/createRecord", map, new UploadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String success) {
                ApkConfig.DP_WORK_TAG = 0;
                MyLog.e("---合并录音--->" + success);

                // Normally chains to dealSave and addWorkRecord; with isRequest set it plays the
                // merged audio through player instead.
                if(!isRequest) {
                    dealSave(success);
                }else{
                    CreateRecordBean bean = GsonBean.getInstance(CreateRecordBean.class, success);
                    audioUrl = String.valueOf(bean.getResult().getAudioUrl());

                    player.stopAudio();
                    player.setAudioUrl(audioUrl);
                    player.playAudio();
                }
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                super.onDefeated(call, msg, code);
                MyLog.e(code + "--->" + msg);
                tvSave.setEnabled(true);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                tvSave.setEnabled(true);
            }
        });
    }

    /**
     * Same fields as saveRecord, except that the image is sent as the multipart part "image", read
     * from the file at imageUrl.
     */
    private void saveRecordImage() {
        Map<String, String> map = new HashMap<>();
        map.put("title", title == null ? "" : title);
        map.put("type", "2");
        //录音总得分
        map.put("totalGrade", String.valueOf(recordScore));
        map.put("author", contentBean.getResult().getAuthor());
        map.put("contentId", contentId);
        map.put("voiceIdArr", recordId);
        if (type == 6) {
            map.put("contentType", "2");
        } else {
            map.put("contentType", "1");
        }
        long time = 0;
        if (analysisRecordBean != null) {
            for (int i = 0; i < analysisRecordBean.getResult().size(); i++) {
                time += analysisRecordBean.getResult().get(i).getTimeLength();
            }
        }
        map.put("timeLength", String.valueOf(time));
        map.put("bgContentId", TextUtils.isEmpty(musicId) ? "0" : musicContentId());
        OkHttpManager.getInstance().postUploadSingleImage(this, "http://api.reading.example:8090/v1.0/ktnw/record/createRecord", new File(imageUrl), "image", map, new UploadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String success) {
                ApkConfig.DP_WORK_TAG = 0;
                MyLog.e("-合并录音带图片-->" + success);
                MyLog.e("-合并录音带图image-->" + imageUrl);
                MyLog.e("-合并录音带图片recordId-->" + recordId);
                dealSave(success);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                super.onDefeated(call, msg, code);
                tvSave.setEnabled(true);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                tvSave.setEnabled(true);
            }
        });
    }

    /**
     * Closes this screen once the publish screen broadcasts a successful post.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)) {
                finish();
            }
        }
    };

    /**
     * Pulls the new record id from the createRecord answer and passes it on to link the record to
     * the work.
     */
    private void dealSave(String success) {
        addWorkRecord(GsonBean.getInstance(CreateRecordBean.class, success).getResult().getId());
    }

    /**
     * Last step of a homework submit; on success dealCommit leaves for the detail screen. Errors
     * are ignored.
     */
    private void commitWork(String recordId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", recordId);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0//ktnw/work/submitWorkUserRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String success) {
                MyLog.e("---->" + success);

                dealCommit(success);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * Same exit as dealAdd's save branch: it broadcasts commit_homwework_success, opens the
     * homework detail for workId and finishes.
     */
    private void dealCommit(String success) {
        Intent intent = new Intent(this, HomeworkDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("workId", workId);
        sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.commit_homwework_success"));
        startActivity(intent);
        finish();
    }


    /**
     * Asks for page 1 with a page size of 1, so the answer only shows whether any submission for
     * workId exists.
     */
    private void getCommitWork() {
        Map<String, String> map = new HashMap<>();
        //workId
        map.put("workId", workId);
        map.put("currentPage", "1");
        map.put("pageSize", "1");
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0//ktnw/work/listSubmitWorkRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String success) {
                MyLog.e("getCommitWork----?" + success);
                dealWork(success);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    private void dealWork(String success) {
        myRecord = GsonBean.getInstance(HomeworkRecordBean.class, success);
    }

    /**
     * Clears isplay so that a running Mythred ends its loop, posts a whatDo code when the
     * transparent music flag is set, and releases both players so no audio outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isplay = false;

        if (ApkConfig.IS_CHOOSE_MUSIC_TRANSPARENT) {
            chooseMusicEDBTwo.setWhatDo(3107);
            EventBus.getDefault().post(chooseMusicEDBTwo);
        }

        EventBus.getDefault().unregister(this);
        unregisterReceiver(broadcastReceiver);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(newMediaPlayer != null){
            newMediaPlayer.stop();
            newMediaPlayer.reset();
            newMediaPlayer.release();
            newMediaPlayer = null;
        }
        mythred = null;
    }

    /**
     * Polls the recording position once a second and copies it into the seek bar. The loop ends
     * when isplay turns false after a sleep or when mediaPlayer becomes null.
     */
    class Mythred extends Thread {
        @Override
        public void run() {
            super.run();

            while (seekbar.getProgress() <= seekbar.getMax() && mediaPlayer != null) {

                int cpos = mediaPlayer.getCurrentPosition();
                Log.i("test", "currentPosition" + cpos);
                seekbar.setProgress(cpos);
                SystemClock.sleep(1000);
                if (!isplay) {
                    break;
                }


            }


        }

    }

    /**
     * Pauses whatever is playing when the screen leaves the foreground; isplay is not changed, so
     * the next replay tap takes the pause branch.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_rerplay);
            mediaPlayer.pause();
            mythred = null;
        }
        if(newMediaPlayer != null && newMediaPlayer.isPlaying()){
            newMediaPlayer.pause();
        }
    }

    /**
     * Runs for both polling updates and user drags, so the elapsed label always shows the bar's
     * millisecond value as minutes.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        tvPastTime.setText(DateUtils.getMinute(progress));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks when the drag ends rather than on every step. The background track gets the same
     * millisecond offset, but only while it is playing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }


        if(newMediaPlayer != null && newMediaPlayer.isPlaying()){
            newMediaPlayer.seekTo(progress);
        }
    }

    /*
    播放器状态改变监听者
     */
    private class MyOnPlayerStateListener implements OnPlayerStateListener {
        /**
         * 播放监听
         */
        @Override
        public void onComplete() {

            // Resets the replay button, the seek bar and the elapsed label to their starting
            // state, and posts its own whatDo code when the transparent music flag is set.
            MyLog.e("发布页面 提交页面的这个暂停？", "++++onComplete++++");
            Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_rerplay);
            MyLog.e("++++onComplete++++1111", isPlaying + "");
            isPlaying = false;

            if (ApkConfig.IS_CHOOSE_MUSIC_TRANSPARENT) {
                chooseMusicEDBTwo.setWhatDo(3106);
                EventBus.getDefault().post(chooseMusicEDBTwo);
            }

            tvPastTime.setText("00:00");

            seekbar.setProgress(0);
            tvReplay.setText("回放");

        }

        /**
         * Sets the bar to the progress and the elapsed label to the current position, and refreshes
         * the length label from player when it exists.
         */
        @Override
        public void onProgressChange(int progress, int currentPosition) {

            Log.e("onProgressChange++", "onProgressChange--");
            seekbar.setProgress(progress);
            tvPastTime.setText(DateUtils.getMinute(currentPosition));
            if (player != null) {
                tvTime.setText(DateUtils.getMinute(player.getMediaInfo()[1]));
            }


        }

        @Override
        public void onPlayerChange() {

        }

        /**
         * Shows the playing icon, sets isPlaying and switches the button text to pause; it posts a
         * whatDo code of its own when the flag is set.
         */
        @Override
        public void onPlayerStarted() {

            Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_playing);
            isPlaying = true;
            MyLog.e("onPlayerStarted++", "onPlayerStarted--");
            if (ApkConfig.IS_CHOOSE_MUSIC_TRANSPARENT) {
                chooseMusicEDBTwo.setWhatDo(3105);
                EventBus.getDefault().post(chooseMusicEDBTwo);
            }

            tvReplay.setText("暂停");

        }

        /**
         * Mirror of onPlayerStarted: it posts a different whatDo code, restores the replay icon
         * and text, and clears isPlaying.
         */
        @Override
        public void onPlayerPaused() {

            MyLog.e("onPlayerPaused++", "onPlayerPaused--");
            if (ApkConfig.IS_CHOOSE_MUSIC_TRANSPARENT) {
                chooseMusicEDBTwo.setWhatDo(3104);
                EventBus.getDefault().post(chooseMusicEDBTwo);
            }
            Utils.setTopDrawable(context, tvReplay, R.mipmap.record_icon_rerplay);
            isPlaying = false;

            tvReplay.setText("回放");

        }
    }
}
