/*
 * Runs one item of a multi-item spoken test: it shows the item's passage from a MandarinTestBean,
 * records the user reading it once permissions are granted, and then shows the score. The extra
 * "times" picks the item. A countdown of totalTime drives the recording, which ends on a tap of
 * the record area or on timeout. The recorder's first callback sends content to a scoring request;
 * the result becomes recordScore and starts an audio upload. The commit button shows the score, or
 * waits for it if it has not arrived. For items 0 and 1 the score and id go back to the caller.
 * For later items they are appended to the lists passed in, weighted by each item's scale, and
 * saved as a record before AnalogResultActivity opens.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.CreateRecordBean;
import com.oc.reading.ocreadingsystem.bean.MandarinTestBean;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.Tips3DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.player.WebViewCallBack;
import com.oc.reading.ocreadingsystem.player.audioScore;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.reading.AnalogResultActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordTestActivity extends BaseActivity {

  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.tv_commit)
  TextView tvCommit;
  @BindView(R.id.tv_score)
  TextView tvScore;
  @BindView(R.id.ll_toast)
  LinearLayout llToast;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.rl_record)
  RelativeLayout rlRecord;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  /**
   * Index into bean.getResult(); values below 2 return the result to the caller instead of saving.
   */
  private int times = 0;
  /**
   * startRecord sets status to this value, and cancelTimer checks it before ending a recording.
   */
  private static final int STATUS_RECORD = 1;
  private int status = STATUS_RECORD;
  /**
   * Longest recording in milliseconds: 200000 ms is 3 min 20 s.
   */
  private long totalTime = 200000;
  private audioScore recorder = new audioScore(); //录音对象
  private MyCountDownTimer timer;
  /**
   * Milliseconds recorded so far, updated on each timer tick.
   */
  private long recordTime = 0;
  private String audioId;
  private String imageURL;
  private String lyric;
  private String audioTitle;
  private String audioAuthor;
  private String articleId;
  private String pinyin;
  /**
   * Set by the recorder's second callback; sent back or appended after the score is shown.
   */
  private String recordId;
  /**
   * Null until scoring returns; "-1" marks a scoring failure.
   */
  private String recordScore;
  private String userID;
  private String token;
  private Tips3DialogFragment dialogFragment;
  private Tips1DialogFragment finishedDialog;
  /**
   * Set when the score should appear as soon as it arrives, so the scoring callback calls
   * showScore itself.
   */
  private boolean isShow = false;
  private MandarinTestBean bean;
  /**
   * Comma-joined ids and scores from earlier items, passed in by the intent.
   */
  private String recordIds;
  private String recordScores;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mandarin_record);
    ButterKnife.bind(this);
    // The intent must carry "bean"; "times" defaults to item 0.
    bean = (MandarinTestBean) getIntent().getSerializableExtra("bean");
    times = getIntent().getIntExtra("times",0);
    recordIds = getIntent().getStringExtra("recordIds");
    recordScores = getIntent().getStringExtra("recordScores");
    MyLog.e("---?Record recordScores" + recordScores);
    ActivityManager.getInstance().addActivity(this);
    initView();
    // Recording starts only from the permission result, after the views are set up.
    initPermissions();
  }

  private void initView() {
    // times must be a valid index into bean.getResult(), or these lookups throw.
    tvTitle.setText(bean.getResult().get(times).getCategoryName());
    tvContent.setText(bean.getResult().get(times).getParagraph());
    audioId = "";
    imageURL = "";
    lyric = bean.getResult().get(times).getContent();
    audioTitle = bean.getResult().get(times).getCategoryName();
    audioAuthor = "";
    articleId = String.valueOf(bean.getResult().get(times).getId());
    pinyin = "";

    // User id and token are read from preferences and passed on to the recorder.
    userID = SharedPreferencesUtils.getSharedPreferences(this, "identity");
    token = SharedPreferencesUtils.getSharedPreferences(this, "accessToken");
  }

  @OnClick({R.id.iv_left, R.id.rl_record, R.id.tv_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        // Back opens the quit-confirm dialog (type 2).
        showTipsDialog(2);
        break;
      case R.id.rl_record:
        // Tapping the record area stops the recording early.
        cancelTimer();
        break;
      case R.id.tv_commit:
        // The score is not back yet, so flag it to be shown when getTotalScore receives it.
        if (TextUtils.isEmpty(recordScore)) {//没有评测分数
          isShow = true;
        } else {
          showScore();
        }
        break;
    }
  }

  private void showScore() {
    // A failed score opens the retry dialog instead of showing a number.
    if ("-1".equals(recordScore)) {
      showTipsDialog(1);
      return;
    }
    tvCommit.setVisibility(View.GONE);
    tvTime.setVisibility(View.GONE);
    tvScore.setText(recordScore);
    llToast.setVisibility(View.VISIBLE);
    // After a 3 s pause showing the score, the item either returns or saves.
    Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // Items 0 and 1 reuse the caller's intent, adding score and id, and return RESULT_OK.
        if(times < 2){
          Intent intent = getIntent();
          intent.putExtra("recordScore", recordScore);
          MyLog.e("---?runOnUiThread recordScore" + recordScore);
          intent.putExtra("recordId", recordId);
          setResult(RESULT_OK, intent);
          finish();
        }else {
          // For example, recordIds "a,b" and recordId "c" give "a,b,c"; scores are joined the same
          // way.
          recordIds = recordIds + "," + recordId;
          recordScores = recordScores + "," +recordScore;
          saveRecord();
        }
      }
    };
    handler.sendEmptyMessageDelayed(1, 3000);
  }

  private void initPermissions() {
    RxPermissions rxPermissions = new RxPermissions(this);

    rxPermissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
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

  private void startRecord() {
    recordTime = 0;
    status = STATUS_RECORD;
    // The first callback gets the content to score, the second gets the recording id; both switch
    // to the UI thread before they touch fields or views.
    recorder.RecordReady(this, 1, articleId, pinyin, lyric, userID, token,
            audioId, imageURL, audioTitle, audioAuthor, new WebViewCallBack() {
              @Override
              public void invoker(final String content) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    getTotalScore(content);
                  }
                });
              }
            }, new WebViewCallBack() {
              @Override
              public void invoker(final String recordID) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    recordId = recordID;
                  }
                });
              }
            });

    // Recording starts before the timer, so the countdown covers the recording.
    recorder.record(true);
    startTimer();
  }

  /**
   * Posts the content with type "1", and recorder.getRecResult turns the response's result field
   * into the score string.
   */
  private void getTotalScore(String content) {
    Map<String, String> map = new HashMap<>();
    map.put("type", "1");
    map.put("content", content);
    OkHttpManager.getInstance()
            .postRequest(this, "http://api.reading.example:8090/v1.0/ktnw/common/analysisTestScore", map, new LoadCallBack<String>(this) {

              @Override
              protected void onSuccess(Call call, Response response, String body) {
                try {
                  JSONObject obj = new JSONObject(body);
                  String result = obj.optString("result");
                  recordScore = recorder.getRecResult(result);
                  tvScore.setText(String.valueOf(recordScore));
                  // The audio is uploaded only after a score has been obtained.
                  uploadWork();
                  if (isShow) {
                    showScore();
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              protected void onEror(Call call, int errorNo, Exception e) {
                // 评分失败按不能评分处理：提交时提示出错并重测
                recordScore = "-1";
                if (isShow) {
                  showScore();
                }
              }
            });
  }

  private void endRecord() {
    recorder.record(false);
    // Whole seconds are sent; for example, 12345 ms becomes "12".
    Utils.uploadRecordTime(this, String.valueOf((int) (recordTime / 1000)), articleId);
  }

  private void saveRecord() {
    // Only a comma list is weighted: score i is paired with item i's scale, so the list order must
    // match the item order. For example, "80,90,70" with scales 0.3, 0.3 and 0.4 gives 24 + 27 +
    // 28 = 79. If parsing fails, recordScores keeps the raw comma list.
    if (recordScores.contains(",")) {
      String[] scores = recordScores.split(",");
      double score = 0;
      try {
        for (int i = 0; i < scores.length; i++) {
          score += Double.valueOf(scores[i]) * bean.getResult().get(i).getScale();
          MyLog.e("先打印一个Scale::","" + bean.getResult().get(i).getScale());
          MyLog.e("再打印一个scores[]::","" + scores[i]);
          MyLog.e("再再打印一个score::","" + score);
        }
        recordScores = Utils.doubleToString(score);
      } catch (Exception e) {
      }
    }

    Map<String, String> map = new HashMap<>();
    map.put("image", "");
    map.put("title", "普通话模拟测试");
    map.put("type", "3");
    map.put("totalGrade", recordScores);
    map.put("author", "");
    map.put("contentId", articleId);
    map.put("voiceIdArr", recordIds);
    // This is only the current item's recorded time, in seconds.
    map.put("timeLength", String.valueOf(recordTime/1000));
    map.put("bgContentId","0");
    MyLog.e(recordIds + "--->" + map);
    OkHttpManager.getInstance()
            .postRequest(this, "http://api.reading.example:8090/v1.0/ktnw/record/createRecord", map, new LoadCallBack<String>(this) {
              @Override
              protected void onSuccess(Call call, Response response, String body) {
                MyLog.e("--->" + body);
                // Moves on to the result screen only when the record is created.
                dealSave(body);
              }

              @Override
              protected void onDefeated(Call call, String msg, String code) {
                super.onDefeated(call, msg, code);
                MyLog.e(code + "--->" + msg);
              }

              @Override
              protected void onEror(Call call, int errorNo, Exception e) {
                showToast("网络不顺畅，请稍后再试");
              }
            });
  }

  private void dealSave(String body) {
    // The broadcast tells listeners the test is done before the result screen opens and this one
    // closes.
    CreateRecordBean createRecordBean = GsonBean.getInstance(CreateRecordBean.class, body);
    Intent intent = new Intent(this, AnalogResultActivity.class);
    intent.putExtra("recordId", createRecordBean.getResult().getId());
    sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.mandarin_test_success"));
    startActivity(intent);
    finish();
  }

  private void uploadWork() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Runs on a worker thread so the upload stays off the UI thread.
        recorder.uploadRecord(); // 上传录音
      }
    }).start();
  }

  private void startTimer() {
    // cancelTimer nulls the timer, so a later start builds a fresh one.
    if (timer == null) {
      timer = new MyCountDownTimer(totalTime, 100);
    }
    timer.start();
  }

  private void cancelTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    // Ends the recording, shows the commit button, hides the record area, and lets the score show
    // itself when it arrives.
    if (status == STATUS_RECORD) {
      isShow = true;
      endRecord();
      tvCommit.setVisibility(View.VISIBLE);
      rlRecord.setVisibility(View.GONE);
    }
  }

  protected class MyCountDownTimer extends CountDownTimer {
    /**
     * @param millisInFuture The number of millis in the future from the call to {@link #start()}
     * until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)}
     * callbacks.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Ticks every 100 ms; for example, 150000 ms left gives a recordTime of 50000.
      tvTime.setText(DateUtils.getMinute(millisUntilFinished));
      recordTime = totalTime - millisUntilFinished;
    }

    @Override
    public void onFinish() {
      // A timeout ends the recording the same way a tap on the record area does.
      cancelTimer();
    }
  }

  private void showTipsDialog(int showType) {
    // Type 1 follows a failed score; its left button returns needRefresh=true to the caller.
    if (showType == 1) {
      dialogFragment = Tips3DialogFragment.getInstance();
      dialogFragment.setContentText("测试出错了，测试时请大声朗读！");
      dialogFragment.setOnTipsClick(new TipsDialogClickListener() {
        @Override
        public void onTipsLeftClick() {
          Intent intent = getIntent();
          intent.putExtra("needRefresh",true);
          setResult(RESULT_OK,intent);
          finish();
        }

        @Override
        public void onTipsRightClick() {
        }
      });
      dialogFragment.show(getSupportFragmentManager(), "tips");
    } else {
      // The quit-confirm dialog: its right button finishes with no result set, and its left button
      // does nothing.
      finishedDialog = Tips1DialogFragment.getInstance();
      finishedDialog.setContentText("测试出错了，测试时请大声朗读！");
      finishedDialog.setContentText("还没有完成测试哦，确定要退出吗？");
      finishedDialog.setOnTipsClick(new TipsDialogClickListener() {
        @Override
        public void onTipsLeftClick() {
        }

        @Override
        public void onTipsRightClick() {
          finish();
        }
      });
      finishedDialog.show(getSupportFragmentManager(), "finish");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 退出时停止计时和录音，放弃的录音不送评
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    // Called on every destroy, whether or not a recording is running.
    recorder.cancelRecord();
  }
}
