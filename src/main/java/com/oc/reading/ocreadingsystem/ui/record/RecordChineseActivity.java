/*
 * Shows one paragraph of the content bean passed in the intent, records the user reading it aloud
 * through audioScore, and scores the recording. The activity starts with a 200-second countdown.
 * onCreate reads the extras and fills the fields in initView, then requests permissions, and the
 * permission callback, if granted, calls startRecord (recorder and timer). Tapping rl_record, or
 * the timer running out, ends the recording. The recorder's content is then posted for scoring and
 * sets recordScore, which showScore displays. Three seconds later it either hands this paragraph's
 * result back to the caller or, after the last paragraph, combines all scores and opens the next
 * screen.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.Tips3DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.dialog.WrapButtomDialogView;
import com.oc.reading.ocreadingsystem.player.WebViewCallBack;
import com.oc.reading.ocreadingsystem.player.audioScore;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordChineseActivity extends BaseActivity {
    /**
     * status is only ever assigned this value, so cancelTimer always takes its ending branch.
     */
    private static final int STATUS_RECORD = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.rv_word)
    RecyclerView rvWord;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_toast)
    LinearLayout llToast;
    @BindView(R.id.tv_word)
    TextView tvWord;

    private String lyric;

    /**
     * Picks the flow: 2 takes the imageUrl extra, 2 or 4 lead to SaveRecordActivity, and 1 or 7
     * send scoring type "1" while all others send "2".
     */
    private int type;
    /**
     * Index into contentBean's paragraph list, so it must be below size or every list lookup
     * throws.
     */
    private int currentIndex = 0;
    private int status = STATUS_RECORD;//默认为录音状态
    private String workId;//作业Id
    //音频id
    private String audioId;
    //图片URL
    private String imageURL;
    //音频名字
    private String audioTitle;
    //音频作者
    private String audioAuthor;
    //内容id
    private String articleId;
    //总时间200秒
    private long totalTime = 200 * 1000L;
    private MyCountDownTimer timer;
    private String pinyin;
    private String userID;
    private String token;
    private audioScore recorder = new audioScore();
    private ContentDatailBean contentBean;
    private String recordId;
    /**
     * Comma-joined ids and scores of earlier paragraphs, received from the caller; only the last
     * paragraph appends its own pair to them.
     */
    private String recordIds;
    private String recordScores;
    /**
     * Empty until the scoring reply arrives; the value "-1" is treated as a failed test in
     * showScore.
     */
    private String recordScore;
    private String realScore;
    /**
     * One weighted score per scoring reply (score times paragraph scale), cleared when the score
     * is "-1".
     */
    private List<String> realScoreList = new ArrayList<>();

    private Tips3DialogFragment dialogFragment;
    private WrapButtomDialogView buttomDialog;
    private Tips1DialogFragment finishedDialog;
    /**
     * Number of paragraphs; currentIndex < size - 1 means more paragraphs follow this one.
     */
    private int size;
    private TextView giveUpText;
    private TextView rerecordText;
    /**
     * Elapsed milliseconds, updated on each tick as totalTime minus the remaining time, e.g.
     * 200000 - 185000 = 15000.
     */
    private long recordTime = 0;//用于计时
    /**
     * True once the user has stopped recording with rl_record and false again after commit.
     */
    private boolean isStart = false;
    /**
     * Set when commit is tapped before any score exists, so getTotalScore calls showScore as soon
     * as the reply arrives.
     */
    private boolean isShow;

    /**
     * 评测系统,直接评测
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_chinese);
        ButterKnife.bind(this);
        // Defaults to type 1 and the first paragraph when the caller omits these extras.
        type = getIntent().getIntExtra("type", 1);
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        recordIds = getIntent().getStringExtra("recordIds");
        recordScores = getIntent().getStringExtra("recordScores");
        workId = getIntent().getStringExtra("workId");
        ActivityManager.getInstance().addActivity(this);
        // initView must run before initPermissions, because startRecord hands lyric, articleId,
        // userID and token to the recorder.
        initView();
        initPermissions();
        registerBroadcast();
    }

    /**
     * 注册广播接收器
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        filter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        filter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * 定义广播接收器
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action) || "com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)
                    || "com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)) {
                // Any of the three actions closes this screen; showScore itself sends
                // mandarin_test_success, which this receiver also listens for.
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // A recording still running when the screen closes is stopped and discarded, not scored.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        recorder.cancelRecord();
    }

    private void initView() {
        contentBean = (ContentDatailBean) getIntent().getSerializableExtra("bean");
        // With no bean or no result, every content field stays null and the views keep their
        // layout text.
        if (contentBean == null) return;
        if (contentBean.getResult() == null) return;
        audioId = contentBean.getResult().getAudioId();
        if (type == 2) {
            imageURL = getIntent().getStringExtra("imageUrl");
        } else {
            imageURL = "";
        }
        lyric = contentBean.getResult().getList().get(currentIndex).getParagraph();
        // The title comes from the current paragraph's category name, or from the first
        // paragraph's title when that name is empty.
        if (!TextUtils.isEmpty(contentBean.getResult().getList().get(currentIndex).getCategoryName())) {
            audioTitle = contentBean.getResult().getList().get(currentIndex).getCategoryName();
        } else {
            audioTitle = contentBean.getResult().getList().get(0).getTitle();
        }
        audioAuthor = contentBean.getResult().getAuthor();
        articleId = contentBean.getResult().getId();
        size = contentBean.getResult().getList().size();

        tvTitle.setText(audioTitle);
        tvWord.setText(Utils.trim(contentBean.getResult().getList().get(currentIndex).getParagraph()));
        // Pinyin is always sent to the recorder as an empty string.
        pinyin = "";
        // User identity and access token come from shared preferences under the keys "identity"
        // and "accessToken".
        userID = SharedPreferencesUtils.getSharedPreferences(this, "identity");
        token = SharedPreferencesUtils.getSharedPreferences(this, "accessToken");
    }

    @OnClick({R.id.iv_left, R.id.tv_commit, R.id.rl_record})
    public void onViewClicked(View view) {
        // iv_left opens the bottom sheet. rl_record ends the recording. tv_commit shows the score
        // now, or marks it to be shown once it arrives.
        switch (view.getId()) {
            case R.id.iv_left:
                if (isStart) {
                    showTipsDialog(3);
                } else {
                    showTipsDialog(3);
                }
                break;
            case R.id.rl_record:
                isStart = true;
                // Stops the countdown, ends the recording and swaps the record button for the
                // commit button.
                cancelTimer();
                break;
            case R.id.tv_commit:
                isStart = false;
                if (TextUtils.isEmpty(recordScore)) {
                    isShow = true;
                } else {
                    showScore();
                }
                break;
        }
    }

    /**
     * 展示分数
     */
    private void showScore() {
        // A "-1" score shows the error dialog instead; its left button returns result code 10086
        // to the caller.
        if ("-1".equals(recordScore)) {
            realScoreList.clear();
            showTipsDialog(1);
            return;
        }
        // Hides commit and time and shows the score in the toast panel.
        tvCommit.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvScore.setText(recordScore);
        llToast.setVisibility(View.VISIBLE);

        // The message is handled 3 seconds after it is sent, so the score stays on screen for that
        // long before the activity moves on.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // More paragraphs follow: this paragraph's score and record id go back to the
                // caller as RESULT_OK on the launching intent.
                if (currentIndex < size - 1) {
                    Intent intent = getIntent();
                    intent.putExtra("recordScore", recordScore);
                    intent.putExtra("recordId", recordId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Last paragraph: its id and score are appended to the accumulated lists, e.g.
                    // ids "a,b" become "a,b,c".
                    if (TextUtils.isEmpty(recordIds)) {
                        recordIds = recordId;
                        recordScores = recordScore;
                    } else {
                        recordIds = recordIds + "," + recordId;
                        recordScores = recordScores + "," + recordScore;
                    }
                    // Opens AnalysisRecordActivity by default; types 2 and 4 open
                    // SaveRecordActivity with the image URL and the elapsed milliseconds.
                    Intent intent = new Intent(RecordChineseActivity.this, AnalysisRecordActivity.class);
                    if (type == 2 || type == 4) {
                        intent = new Intent(RecordChineseActivity.this, SaveRecordActivity.class);
                        intent.putExtra("imageUrl", imageURL);
                        intent.putExtra("timeLong", String.valueOf(recordTime));
                    }
                    intent.putExtra("recordId", recordIds);
                    intent.putExtra("contentId", articleId);
                    intent.putExtra("bean", contentBean);
                    intent.putExtra("type", type);
                    intent.putExtra("workId", workId);
                    intent.putExtra("size", contentBean.getResult().getList().size());
                    String score;
                    // A single score is used as is. Several scores are each weighted by the scale
                    // of the list item at the same index and summed. For example, scores "80,90"
                    // with scales 0.4 and 0.6 give 32 + 54 = 86. Score order must therefore match
                    // list order.
                    if (TextUtils.isEmpty(recordScores)) {
                        showTipsDialog(1);
                        return;
                    } else if (recordScores.contains(",")) {
                        String[] scores = recordScores.split(",");
                        double doublescore = 0;
                        try {
                            for (int i = 0; i < scores.length; i++) {
                                doublescore = doublescore + Double.valueOf(scores[i]) * contentBean.getResult().getList().get(i).getScale();
                                MyLog.e("先打印一个Scale::", contentBean.getResult().getList().get(i).getScale() + "");
                                MyLog.e("再打印一个scores[]::", scores[i] + "");
                                MyLog.e("再再打印一个score::", doublescore + "");
                            }
                        } catch(Exception e) {
                            showTipsDialog(1);
                        }
                        score = Utils.doubleToString(doublescore);
                    } else {
                        score = recordScores;
                    }
                    intent.putExtra("recordScore", score);
                    // Sent before the next screen starts, so every screen registered for this
                    // action closes.
                    sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.mandarin_test_success"));
                    startActivity(intent);
                    finish();
                }
            }
        };
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    private void initPermissions() {
        final RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // The request emits one combined result for all three permissions; the consumer starts
        // recording only when all are granted, and request errors are dropped.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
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

    /**
     * 开始录音
     */
    private void startRecord() {
        // Resets the elapsed time so the uploaded duration covers only this recording.
        recordTime = 0;
        status = STATUS_RECORD;
        // Two callbacks: the first gets the recorder's content and sends it for scoring, and the
        // second gets the record id. Both switch to the UI thread because they touch fields and
        // views read there.
        recorder.RecordReady(this, type, articleId, pinyin, lyric, userID, token, audioId, imageURL, audioTitle, audioAuthor, new WebViewCallBack() {
            @Override
            public void invoker(String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getTotalScore(content);
                    }
                });
            }
        }, new WebViewCallBack() {
            @Override
            public void invoker(String recordID) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordId = recordID;
                        MyLog.e("->>>>>>>>>>>>--?recordID" + recordID);
                    }
                });
            }
        });
        // The recorder starts before the countdown, and the countdown's end stops it again through
        // cancelTimer.
        recorder.record(true);
        startTimer();
    }

    /**
     * 获取总分
     *
     * @param content
     */
    private void getTotalScore(String content) {
        Map<String, String> map = new HashMap<>();
        // Types 1 and 7 use scoring type "1"; every other type uses "2".
        if (type == 1 || type == 7) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        map.put("content", content);
        OkHttpManager.getInstance().postRequest(this, "http://score.example:8090/v1.0/ktnw/common/analysisTestScore", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                    // The reply's "result" field is turned into a score string by the recorder.
                    // realScore weights it by the current paragraph's scale, e.g. 80 × 0.5 gives
                    // "40.0".
                    String resultStr = jsonObj.optString("result");
                    recordScore = recorder.getRecResult(resultStr);
                    realScore = String.valueOf((Double.valueOf(recorder.getRecResult(resultStr)) * contentBean.getResult().getList().get(currentIndex).getScale()));
                    realScoreList.add(realScore);
                    tvScore.setText(String.valueOf(recordScore));
                    // The recording is uploaded on its own thread once a score exists.
                    uploadWork();
                    // Commit was tapped before the reply arrived, so the score is shown now.
                    if (isShow) {
                        showScore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request counts as a reading that cannot be scored: "-1" shows the error
            // dialog, now or when commit is tapped.
            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                recordScore = "-1";
                if (isShow) {
                    showScore();
                }
            }
        });
    }

    /**
     * 录音结束
     */
    private void endRecord() {
        recorder.record(false);
        // Sends the elapsed time in whole seconds with the content id, e.g. 15900 ms becomes "15".
        Utils.uploadRecordTime(this, String.valueOf((int) (recordTime / 1000)), contentBean.getResult().getId());
    }

    /**
     * 上传
     */
    private void uploadWork() {
        // uploadRecord runs on a new thread so it does not block the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                recorder.uploadRecord();
            }
        }).start();
    }

    /**
     * 开始定时器
     */
    private void startTimer() {
        // Created lazily; cancelTimer nulls the timer, so each start after a cancel builds a new
        // one.
        if (timer == null) {
            // Counts down 200 s, ticking every 100 ms.
            timer = new MyCountDownTimer(totalTime, 100);
        }
        timer.start();
    }

    /**
     * 结束定时器
     */
    private void cancelTimer() {
        // Called by both rl_record and onFinish; stopping an already cancelled timer is skipped
        // because the field is null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (status == STATUS_RECORD) {
            endRecord();
            tvCommit.setVisibility(View.VISIBLE);
            rlRecord.setVisibility(View.GONE);
        }
    }

    /**
     * 1 is the error dialog that returns 10086, 2 confirms leaving, 3 toggles the bottom sheet,
     * and 4 confirms discarding the recording.
     */
    private void showTipsDialog(int showType) {
        if (showType == 1) {
            dialogFragment = Tips3DialogFragment.getInstance();
            dialogFragment.setContentText("测试出错了，测试时请大声朗读！");
            dialogFragment.setOnTipsClick(new TipsDialogClickListener() {
                @Override
                public void onTipsLeftClick() {
                    Intent intent = getIntent();
                    setResult(10086, intent);
                    RecordChineseActivity.this.finish();
                }

                @Override
                public void onTipsRightClick() {
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "tips");
        } else if (showType == 2) {
            finishedDialog = Tips1DialogFragment.getInstance();
            finishedDialog.setContentText("还没有完成测试哦，确定要退出吗？");
            finishedDialog.setOnTipsClick(new TipsDialogClickListener() {
                @Override
                public void onTipsRightClick() {
                    RecordChineseActivity.this.finish();
                }

                @Override
                public void onTipsLeftClick() {
                }
            });
            finishedDialog.show(getSupportFragmentManager(), "finish");
        } else if (showType == 3) {
            // The bottom sheet and its listeners are built once and reused on later calls.
            if (buttomDialog == null) {
                View inflate = View.inflate(this, R.layout.dialog_camera, null);
                giveUpText = inflate.findViewById(R.id.tv_photo);
                rerecordText = inflate.findViewById(R.id.tv_camera);
                // tv_photo is labelled "discard" and leads to dialog 4; tv_camera is labelled
                // "re-record" and returns 10086 to the caller.
                giveUpText.setText("放弃录制");
                rerecordText.setText("重新录制");
                buttomDialog = new WrapButtomDialogView(this, inflate, true, true);
                inflate.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        setResult(10086, intent);
                        RecordChineseActivity.this.finish();
                        buttomDialog.dismiss();
                    }
                });
                inflate.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttomDialog.dismiss();
                        showTipsDialog(4);
                    }
                });
                // Cancel only dismisses the sheet.
                inflate.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttomDialog.dismiss();
                    }
                });
            }

            // The same call hides the sheet if it is showing and shows it otherwise.
            if (buttomDialog.isShowing()) {
                buttomDialog.dismiss();
            } else {
                buttomDialog.show();
            }
        } else if (showType == 4) {
            finishedDialog = Tips1DialogFragment.getInstance();
            finishedDialog.setContentText("放弃录制，当前录音不会保存\n确定要放弃录制么？");
            finishedDialog.setOnTipsClick(new TipsDialogClickListener() {
                @Override
                public void onTipsRightClick() {
                    RecordChineseActivity.this.finish();
                }

                @Override
                public void onTipsLeftClick() {
                }
            });
            finishedDialog.show(getSupportFragmentManager(), "finish");
        }
    }

    /**
     * 定时器
     */
    protected class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长（毫秒）
         * @param countDownInterval 调用 onTick() 的间隔（毫秒）
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining time, while recordTime holds the elapsed part.
            tvTime.setText(DateUtils.getMinute(millisUntilFinished));
            recordTime = totalTime - millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // After 200 s the recording ends as if rl_record was tapped, but isStart stays false.
            cancelTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the bottom sheet, as iv_left does, and is consumed: leaving goes through the
        // sheet's discard or re-record.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipsDialog(3);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
