/*
 * Records a student reading a homework text aloud, then lets them stop, replay and score it, pick
 * background music, and save or submit it through two chained server posts. A permission grant in
 * onCreate starts recording. One MyCountDownTimer drives the elapsed-time label and seek bar, and
 * the shared status field decides whether a tick or finish belongs to recording or to replay. The
 * score and record id arrive through recorder callbacks and are later sent as form fields. A
 * successful createRecord post feeds its returned id into createWorkRecord, and isSubmit decides
 * whether that ends on the homework detail screen.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.oc.reading.ocreadingsystem.bean.CreateRecordBean;
import com.oc.reading.ocreadingsystem.bean.HomeworkBean;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.dialog.ScoreTipsDialogFragment;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.Tips2DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.player.WebViewCallBack;
import com.oc.reading.ocreadingsystem.player.audioScore;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.request.UploadCallBack;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.doing.HomeworkDetailActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RecordHomeworkActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_past_time)
    TextView tvPastTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_replay)
    TextView tvReplay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_get_score)
    TextView tvGetScore;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    //100%的总时间
    private long totalTime = 1000 * 200;
    /**
     * Milliseconds recorded so far, copied from the record-phase timer ticks; it sets the replay
     * countdown length and the timeLength field sent on save.
     */
    private long recordTime = 0;
    /**
     * Grows by 100 on each replay tick; the replay label shows recordTime minus this value.
     */
    private long playTime = 0;
    private String userID;
    private String token;
    /**
     * Single recorder used for recording, replay and upload; onDestroy cancels its recording and
     * stops its replay.
     */
    private audioScore recorder = new audioScore();

    private String lyric;
    private String recordScore;
    private String recordId;
    private String pinyin;
    private String audioId;
    private String workId;
    /**
     * Holds the homework image only when it is a non-http path; an empty value makes saving use a
     * plain form post instead of a file upload.
     */
    private String imageURL;
    private String articleId;
    private String audioTitle;
    private String audioAuthor;
    private HomeworkBean homeworkBean;
    private MyCountDownTimer timer;
    /**
     * Phase values for status: the timer and cancelTimer act only on STATUS_RECORD and
     * STATUS_REPLAY, tv_commit checks STATUS_SCORE, and dealSave sets STATUS_SAVE.
     */
    private static final int STATUS_RECORD = 1;
    private static final int STATUS_REPLAY = 2;
    private static final int STATUS_SCORE = 3;
    private static final int STATUS_COMMIT = 4;
    private static final int STATUS_SUBMIT = 5;
    private static final int STATUS_SAVE = 6;

    /**
     * Starts in the recording phase because a granted permission request goes straight into
     * startRecord.
     */
    private int status = STATUS_RECORD;
    /**
     * True while a replay runs; the replay button toggles between replay and replayPause on this
     * flag, and saving stops a running replay first.
     */
    private boolean isPlaying = false;
    private ScoreTipsDialogFragment scoreDialog;
    private Tips1DialogFragment dialog;
    private Tips2DialogFragment recordDialog;

    private CreateRecordBean bean;
    /**
     * Set by the commit button and cleared when either save post fails; dealAdd opens the detail
     * screen only while it is true, so a plain save stays on this screen.
     */
    private boolean isSubmit = false;
    /**
     * Positions passed to ChoiceMusicActivity and read back from its reply; -1 is sent before any
     * reply has been received.
     */
    private int recommendPosition = -1;
    private int hotPosition = -1;
    /**
     * Id of the chosen background music; empty means none, which is sent as bgContentId "0".
     */
    private String musicId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandarin_homework);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // initView runs before initPermissions because a granted request starts recording with the
        // text, ids and credentials that initView loads.
        initView();
        initPermissions();
    }

    private void initView() {
        // Expects a serializable HomeworkBean under the "bean" extra; workId, the text, title,
        // author and content id all come from it.
        homeworkBean = (HomeworkBean) getIntent().getSerializableExtra("bean");
        audioId = "";
        workId = homeworkBean.getId();
        // A non-empty image value without "http" is kept as a local file path for upload; a remote
        // URL or a missing image leaves imageURL empty.
        if (!TextUtils.isEmpty(homeworkBean.getImageUrl()) && !homeworkBean.getImageUrl().contains("http")) {
            imageURL = homeworkBean.getImageUrl();
        } else {
            imageURL = "";
        }
        lyric = homeworkBean.getReadContent();
        audioTitle = homeworkBean.getContentTitle();
        audioAuthor = homeworkBean.getAuthor();
        articleId = homeworkBean.getContentId();
        pinyin = "";
        tvTitle.setText(audioTitle);
        tvRight.setVisibility(View.VISIBLE);
        // User id and access token come from shared preferences and are handed to the recorder in
        // startRecord.
        userID = SharedPreferencesUtils.getSharedPreferences(this, "identity");
        token = SharedPreferencesUtils.getSharedPreferences(this, "accessToken");
        // The total label shows the fixed limit of 1000 * 200 ms, that is 200 seconds.
        tvTime.setText(DateUtils.getMinute(totalTime));
        tvContent.setText(lyric);
    }


    private void initPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // Recording starts only when all requested permissions are granted; a denial or an
                // error leaves the screen idle with nothing recorded.
                if (granted) {
                    startRecord();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    private void startRecord() {
        // Clearing recordTime and setting STATUS_RECORD first makes the timer ticks count from
        // zero and write into recordTime.
        recordTime = 0;
        status = STATUS_RECORD;
        //设置参数
        recorder.RecordReady(this, 4
                , articleId, pinyin, lyric, userID, token, audioId, imageURL
                , audioTitle, audioAuthor, new WebViewCallBack() {
            // Both recorder callbacks move onto the UI thread before touching fields; this one
            // stores the score later sent as totalGrade, then starts the recorder's upload on a
            // worker thread.
            @Override
            public void invoker(final String score) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordScore = score;
                        uploadWork();
                    }
                });
            }
        }, new WebViewCallBack() {
            @Override
            public void invoker(final String recordID) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The id stored here is sent as voiceIdArr when the record is created.
                        recordId = recordID;
                    }
                });
            }
        });
        // The recorder starts capturing, then the totalTime countdown begins; if it runs out,
        // onFinish ends the recording through cancelTimer.
        recorder.record(true);
        startTimer();
    }


    private void replay() {
        //开始播放
        isPlaying = true;
        // The replay countdown lasts recordTime; for example, a 30000 ms recording gives a 30 s
        // timer ticking every 100 ms.
        startReplayTimer();
        Drawable drawable = getResources().getDrawable(R.mipmap.record_icon_playing);
        tvReplay.setText("暂停");
        tvReplay.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // The completion callback only clears the recorder's isReplaying flag; the button label
        // and isPlaying are left as they are.
        recorder.replay(new WebViewCallBack() {
            @Override
            public void invoker(String result) {
                recorder.isReplaying = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        });
    }

    //回放停止
    private void replayStop() {
        // A full stop cancels and drops the timer so the next replay builds a fresh one from
        // recordTime, then stops the recorder's replay.
        Drawable drawable = getResources().getDrawable(R.mipmap.record_icon_rerplay);
        tvReplay.setText("回放");
        tvReplay.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isPlaying = false;
        recorder.replayStop();
    }

    //回放暂停
    private void replayPause() {
        // Pausing also goes through cancelTimer, which calls replayStop as well while status is
        // STATUS_REPLAY, before the recorder is told to pause.
        Drawable drawable = getResources().getDrawable(R.mipmap.record_icon_rerplay);
        tvReplay.setText("回放");
        tvReplay.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        isPlaying = false;
        cancelTimer();
        recorder.replayPause();
    }

    //结束录音
    private void endRecord() {
        // Reached from cancelTimer in the recording phase, either by the finish button or when the
        // 200 s countdown ends; switching to STATUS_REPLAY makes later ticks run replay logic.
        recorder.record(false);
        tvReplay.setVisibility(View.VISIBLE);
        tvReset.setVisibility(View.VISIBLE);
        tvGetScore.setVisibility(View.VISIBLE);
        tvFinished.setVisibility(View.GONE);
        status = STATUS_REPLAY;
    }

    private void saveRecord() {
        // Form fields for creating the record without an image; saveRecordImage sends the same
        // fields plus the image file.
        Map<String, String> params = new HashMap<>();
        params.put("image", "");
        params.put("title", homeworkBean.getContentTitle() == null ? "" : homeworkBean.getContentTitle());
        params.put("type", "2");
        // totalGrade and voiceIdArr come from recorder callbacks, so they are null until those
        // callbacks have fired.
        params.put("totalGrade", recordScore);
        params.put("author", homeworkBean.getAuthor());
        params.put("contentId", homeworkBean.getContentId());
        params.put("voiceIdArr", recordId);
        // Whole seconds by integer division; for example, recordTime 45678 gives "45".
        params.put("timeLength", recordTime / 1000 + "");
        // Sends "0" when no music was chosen, otherwise the id returned by ChoiceMusicActivity.
        if (TextUtils.isEmpty(musicId)) {
            params.put("bgContentId", "0");
        } else {
            params.put("bgContentId", musicId);
        }
        // On success the response goes to dealSave; a failure or error clears isSubmit so a later
        // save does not jump to the detail screen.
        OkHttpManager.getInstance().postRequest(this, "http://www.reading.example:8090/v1.0/ktnw/record/createRecord", params,
                new UploadCallBack<String>(this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String data) {
                        MyLog.e("--->" + data);
                        dealSave(data);
                    }

                    @Override
                    protected void onDefeated(Call call, String msg, String code) {
                        MyLog.e(code + "--->" + msg);
                        isSubmit = false;
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                        isSubmit = false;
                    }
                });
    }

    private void saveRecordImage() {
        Map<String, String> params = new HashMap<>();
        params.put("title", homeworkBean.getContentTitle() == null ? "" : homeworkBean.getContentTitle());
        params.put("type", "2");
        params.put("totalGrade", recordScore);
        params.put("author", homeworkBean.getAuthor());
        params.put("contentId", homeworkBean.getContentId());
        params.put("voiceIdArr", recordId);
        params.put("timeLength", recordTime / 1000 + "");
        if (TextUtils.isEmpty(musicId)) {
            params.put("bgContentId", "0");
        } else {
            params.put("bgContentId", musicId);
        }
        // Sends imageURL as a local file under the "image" part, which is why initView keeps only
        // non-http values.
        OkHttpManager.getInstance().postUploadSingleImage(RecordHomeworkActivity.this, "http://www.reading.example:8090/v1.0/ktnw/record/createRecord", new File(imageURL), "image", params,
                new UploadCallBack<String>(this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String data) {
                        MyLog.e("--->" + data);
                        dealSave(data);
                    }

                    @Override
                    protected void onDefeated(Call call, String msg, String code) {
                        MyLog.e(code + "--->" + msg);
                        isSubmit = false;
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                        isSubmit = false;
                    }
                });
    }

    private void dealSave(String data) {
        // STATUS_SAVE makes a later commit click open the detail screen directly instead of
        // creating another record.
        status = STATUS_SAVE;
        // The parsed result's id is needed by addWorkRecord to link this record to the homework.
        bean = GsonBean.getInstance(CreateRecordBean.class, data);
        addWorkRecord();
    }

    /**
     * The recorder upload runs on a new plain thread so it does not block the UI thread that
     * called it.
     */
    private void uploadWork() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                recorder.uploadRecord();
            }
        }).start();
    }


    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_reset, R.id.tv_replay, R.id.tv_commit, R.id.tv_save, R.id.tv_music, R.id.tv_submit,
            R.id.tv_get_score, R.id.tv_finished})
    public void onViewClicked(View view) {
        // Buttons are shown and hidden as the phase advances: finish during recording, then
        // replay, reset and get-score, then save, commit and music after scoring.
        switch (view.getId()) {
            case R.id.iv_left:
                showTipsDialog(1);
                break;
            // Reveals the save, commit and music buttons and enters STATUS_SCORE, which a later
            // commit click checks to decide whether to save first.
            case R.id.tv_get_score:
                tvGetScore.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.VISIBLE);
                tvMusic.setVisibility(View.VISIBLE);
                status = STATUS_SCORE;
                showScoreDialog();
                break;
            case R.id.tv_replay:
                Log.e("点击点击到Replay","++++++++");
                // One button toggles playback, and isPlaying picks start or pause.
                if (!isPlaying) {
                    replay();
                } else {
                    replayPause();
                }
                break;
            case R.id.tv_music:
                //点击跳转选择音乐界面
                Intent intent = new Intent(this, ChoiceMusicActivity.class);
                // Current positions go to the picker; onActivityResult reads its reply under
                // request code 1.
                intent.putExtra("hotPosition", hotPosition);
                intent.putExtra("recommendPosition", recommendPosition);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_reset:
                showTipsDialog(2);
                break;
            case R.id.tv_finished:
                // In the recording phase this ends the recording through the status switch in
                // cancelTimer.
                cancelTimer();
                break;
            case R.id.tv_save:
                if (isPlaying) {
                    replayStop();
                }
                // The upload style depends on imageURL as set in initView.
                if (TextUtils.isEmpty(imageURL)) {
                    saveRecord();
                } else {
                    saveRecordImage();
                }
                break;
            case R.id.tv_commit:
                // Set before saving so that dealAdd, reached after both posts succeed, sends the
                // success broadcast and opens the detail screen.
                isSubmit = true;
                if (status == STATUS_SCORE) {
                    if (TextUtils.isEmpty(imageURL)) {
                        saveRecord();
                    } else {
                        saveRecordImage();
                    }
                } else {
                    // Any other status, such as STATUS_SAVE after an earlier save, skips the posts
                    // and opens the homework detail with type 1.
                    Intent detailIntent = new Intent(this, HomeworkDetailActivity.class);
                    detailIntent.putExtra("type", 1);
                    detailIntent.putExtra("workId", workId);
                    startActivity(detailIntent);
                }
                break;
            default:
                break;
        }
    }

    ///v1.0/ktnw/work/createWorkRecord
    private void addWorkRecord() {
        Map<String, String> params = new HashMap<>();
        // Relies on the createRecord response having parsed into a bean with a result; its id
        // links the new record to workId.
        params.put("recordId", bean.getResult().getId());
        params.put("workId", workId);
        OkHttpManager.getInstance().postRequest(this, "http://www.reading.example:8090/v1.0//ktnw/work/createWorkRecord", params, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String data) {
                MyLog.e("submit--->" + data);
                dealAdd(data);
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

    private void dealAdd(String data) {
        // A save started from tv_save leaves isSubmit false, so the work record is still created
        // but the screen stays open.
        if (isSubmit) {
            Intent intent = new Intent(this, HomeworkDetailActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("workId", workId);
            // Announces the submission with this broadcast action before opening the detail
            // screen.
            sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.commit_homwework_success"));
            startActivity(intent);
        }
    }

    /**
     * Shows recordScore as captured by the score callback; its right button offers a re-record
     * through the same confirmation as tv_reset.
     */
    private void showScoreDialog() {
        scoreDialog = ScoreTipsDialogFragment.getInstance();
        scoreDialog.setScore(recordScore);
        scoreDialog.setOnTipsClick(new TipsDialogClickListener() {

            @Override
            public void onTipsRightClick() {
                showTipsDialog(2);
            }

            @Override
            public void onTipsLeftClick() {

            }
        });
        scoreDialog.show(getSupportFragmentManager(), "score");
    }

    private void showTipsDialog(final int action) {
        dialog = Tips1DialogFragment.getInstance();
        // Action 1 means leaving and action 2 means re-recording; the same value picks both the
        // message and what the right button does.
        switch (action) {
            case 1:
                dialog.setContentText("你的录音尚未打分，确定离开吗？");
                break;
            case 2:
                dialog.setContentText("重新录制，当前录音不会保存\n确定要重新录制么？");
                break;
        }
        dialog.setOnTipsClick(new TipsDialogClickListener() {
            @Override
            public void onTipsRightClick() {
                switch (action) {
                    case 1:
                        // Leaving only finishes the activity; onDestroy then stops the timer, the
                        // recording and the replay.
                        finish();
                        break;
                    case 2:
                        //先停掉回放和它的计时
                        replayStop();
                        // Labels, seek bar and buttons return to the recording layout before
                        // startRecord begins a new take; replayStop has already dropped the timer,
                        // so startTimer builds a fresh 200 s one.
                        tvPastTime.setText("00:00");
                        seekbar.setProgress(0);
                        tvSubmit.setVisibility(View.GONE);
                        tvReset.setVisibility(View.GONE);
                        tvReplay.setVisibility(View.GONE);
                        tvSave.setVisibility(View.GONE);
                        tvMusic.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.VISIBLE);
                        tvCommit.setVisibility(View.GONE);
                        startRecord();
                        break;
                }
            }

            @Override
            public void onTipsLeftClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), "tips");
    }

    /**
     * Action 1 pairs a retry message with a right button that calls saveRecord; action 2 pairs a
     * saved notice with a button that does nothing.
     */
    private void showRecordTips(final int action) {
        recordDialog = Tips2DialogFragment.getInstance();
        switch (action) {
            case 1:
                recordDialog.setTitle("录音异常提示");
                recordDialog.setContentText("此次录音不完整，或者网络异常\n无法评分，重新尝试！");
                recordDialog.setRightText("再次尝试");
                break;
            case 2:
                recordDialog.setTitle("保存成功");
                recordDialog.setContentText("录音已经保存在“我的录音”列表里，\n可随时查看");
                recordDialog.setRightText("我知道了");
                break;
        }
        recordDialog.setOnTipsClick(new TipsDialogClickListener() {
            @Override
            public void onTipsRightClick() {
                switch (action) {
                    case 1:
                        saveRecord();
                        break;
                    case 2:
                        break;
                }
            }

            @Override
            public void onTipsLeftClick() {

            }
        });
    }

    /**
     * An existing timer is reused rather than rebuilt, so it keeps the length it was created with;
     * cancelTimer and replayStop set it to null when a new length is needed.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new MyCountDownTimer(totalTime, 100);
        }
        timer.start();
    }

    private void startReplayTimer() {
        if (timer == null) {
            timer = new MyCountDownTimer(recordTime, 100);
        }
        timer.start();
    }

    /**
     * Ends whichever phase is running: the timer is cancelled and dropped, then status picks
     * endRecord or replayStop; in other phases only the timer is stopped.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        switch (status) {
            case STATUS_RECORD:
                endRecord();
                break;
            case STATUS_REPLAY:
                replayStop();
                break;
        }
    }

    /**
     * One timer class serves both phases, with status deciding what each 100 ms tick updates.
     */
    protected class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Recording tick: for example, 50000 ms elapsed of 200000 labels 50000 ms and sets
            // progress to 50000 * 100 / 200000 = 25.
            if (status == STATUS_RECORD) {
                recordTime = totalTime - millisUntilFinished;
                tvPastTime.setText(DateUtils.getMinute(totalTime - millisUntilFinished));
                seekbar.setProgress((int) ((totalTime - millisUntilFinished) * 100 / totalTime));
            } else if (status == STATUS_REPLAY) {
                // Replay tick: the label counts down from recordTime; for example, recordTime
                // 60000 with playTime 10000 labels 50000 ms and sets progress to 50000 * 100 /
                // 200000 = 25, still scaled to totalTime.
                playTime += 100;
                tvPastTime.setText(DateUtils.getMinute(recordTime - playTime));
                seekbar.setProgress((int) ((recordTime - playTime) * 100 / totalTime));
            }
        }

        @Override
        public void onFinish() {
            // Reaching the end goes through cancelTimer, so a full 200 s recording ends the same
            // way as a finish click, and a finished replay stops.
            cancelTimer();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the music request updates the stored choice; backing out keeps
        // the earlier one.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            MyLog.e("RESULT_OK---->" + recommendPosition + "....." + hotPosition);
            hotPosition = data.getIntExtra("hotPosition", -1);
            recommendPosition = data.getIntExtra("recommendPosition", -1);
            // A missing id extra gives null, which TextUtils.isEmpty treats as no music when
            // saving.
            musicId = data.getStringExtra("id");
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen cancels the timer and tells the recorder to cancel recording and stop
        // replay, so none of them keeps running after the activity is gone.
        super.onDestroy();
        //离开时停止计时、录音和回放
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        recorder.cancelRecord();
        recorder.replayStop();
    }
}
