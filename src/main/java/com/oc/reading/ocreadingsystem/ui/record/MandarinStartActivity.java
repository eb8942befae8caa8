/*
 * Runs the countdown screen shown before each part of a Mandarin recording test. Tapping the
 * circle starts a five-second CountDownTimer whose ticks show the part name and then the numbered
 * and go images; when it finishes, RecordTestActivity is opened for a result. Each successful
 * return increments times, appends the returned record ID and score to comma-joined strings, and
 * starts the next countdown at once, so times also picks which part is announced. A broadcast for
 * any of three success actions closes the screen.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.bean.HomeworkBean;
import com.oc.reading.ocreadingsystem.bean.MandarinTestBean;
import com.oc.reading.ocreadingsystem.bean.SingleRecordBean;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

public class MandarinStartActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_in)
    ImageView ivIn;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    private int type = 1;
    private ContentDatailBean contentBean;
    private boolean isSend = false;
    /**
     * Indexed by the whole seconds left in onTick, so index 0 is the go image and 1 to 3 are the
     * numbered images.
     */
    private int[] resIds = {R.mipmap.record_time_go, R.mipmap.record_time_1, R.mipmap.record_time_2, R.mipmap.record_time_3};
    private SingleRecordBean dynamicBean;
    private HomeworkBean homeworkBean;
    private MandarinTestBean testBean;
    /**
     * Holds the comma-joined IDs of the records made so far in this round; it starts empty so the
     * first result is stored without a leading comma.
     */
    private String recordIds = "";
    private String recordScores;
    /**
     * Counts the parts recorded in this round and indexes testBean.getResult(); it is reset to 0,
     * with recordIds and recordScores emptied, on cancellation or on a refresh request.
     */
    private int times = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manarin_start);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 1);
        ActivityManager.getInstance().addActivity(this);
        initView();
        registerBroadcast();

    }

    private void initView() {
        tvTitle.setText(R.string.title_mantarin_start);
        tvLabel.setVisibility(View.GONE);
        // onTick reads this bean's result list, so a missing bean extra fails on the first
        // countdown tick.
        testBean = (MandarinTestBean) getIntent().getSerializableExtra("bean");
    }

    @OnClick({R.id.iv_left, R.id.iv_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_in:
                tvContent.setText("");
                // Disabling the circle keeps a second tap from restarting the running countdown.
                ivIn.setEnabled(false);
                startTimer();
                break;

        }
    }

    private void startTimer() {
        ivIn.setEnabled(false);
        tvContent.setEnabled(false);
        // A timer is built only when none exists; cancelTimer nulls it, so each round gets a fresh
        // one.
        if (timer == null)
            timer = new MyCountDownTimer(5000, 500);
        timer.start();
    }

    private void startAgainTimer() {
        ivIn.setEnabled(false);
        tvContent.setEnabled(false);
        if (timer == null)
            timer = new MyCountDownTimer(5000, 200);
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Besides stopping the timer, this launches the recording screen with request code 0 and
        // hands over the progress so far, then re-enables the circle so a cancelled recording can
        // be retried.
        Intent intent = new Intent(MandarinStartActivity.this, RecordTestActivity.class);
        intent.putExtra("bean", testBean);
        intent.putExtra("times", times);
        intent.putExtra("recordIds", recordIds);
        intent.putExtra("recordScores", recordScores);
        MyLog.e("---?recordScores" + recordScores);
        MandarinStartActivity.this.startActivityForResult(intent, 0);
        ivIn.setEnabled(true);
        tvContent.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // When needRefresh is true, the round restarts from part one: the finished recording is
            // not counted and the ids and scores of the round are dropped.
            boolean needRefresh = data.getBooleanExtra("needRefresh", false);
            if (!needRefresh) {
                ++times;
                MyLog.e("---?RESULT_OK recordIds" + recordIds);
                // The first result replaces the empty string and later ones are appended, so IDs
                // 12 and then 15 give "12,15"; scores are joined the same way.
                if (TextUtils.isEmpty(recordIds)) {
                    recordIds = data.getStringExtra("recordId");
                    recordScores = data.getStringExtra("recordScore");
                } else {
                    recordIds += "," + data.getStringExtra("recordId");
                    recordScores += "," + data.getStringExtra("recordScore");
                }
            } else {
                times = 0;
                recordIds = "";
                recordScores = null;
            }
            tvContent.setText("");
            // Shows the 3 image and starts the next countdown at once, without waiting for a tap.
            ivIn.setImageResource(resIds[3]);
            startAgainTimer();

        } else {
            // Any result other than OK discards the round's progress and puts the screen back in
            // its tap-to-record state.
            times = 0;
            recordIds = "";
            recordScores = null;
            ivIn.setEnabled(true);
            ivIn.setImageResource(R.mipmap.record_bg_circle_in);
            tvContent.setText("点击屏幕\n开始录音");
        }
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        filter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        filter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver, filter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action) || "com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action) || "com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in onCreate; cancelling the timer stops onFinish from
        // opening the recording screen after the activity is gone.
        unregisterReceiver(broadcastReceiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 倒计时，结束后进入录音测试
     */
    protected class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds. With 5000 ms
            // and 500 ms ticks, a tick at 4500 gives 4 and shows the part label, while ticks near
            // 3500, 2500, 1500 and 500 give 3, 2, 1 and 0 and show the matching images down to go.
            int count = (int) (millisUntilFinished / 1000);
            if (count < 4 && count >= 0) {
                tvContent.setText("");
                ivIn.setImageResource(resIds[count]);
            } else {
                ivIn.setImageResource(R.mipmap.record_bg_circle_in);
                // With several parts, the first three get an ordinal prefix and a times of 3 or
                // more leaves the text unchanged; with one part, the name at index times is shown
                // alone.
                if (testBean.getResult().size() > 1) {
                    switch (times) {
                        case 0:
                            tvContent.setText("第一部分\n" + testBean.getResult().get(times).getCategoryName());
                            break;
                        case 1:
                            tvContent.setText("第二部分\n" + testBean.getResult().get(times).getCategoryName());
                            break;
                        case 2:
                            tvContent.setText("第三部分\n" + testBean.getResult().get(times).getCategoryName());
                            break;
                    }

                } else {
                    tvContent.setText(testBean.getResult().get(times).getCategoryName());
                }
            }

        }

        @Override
        public void onFinish() {
            // This is where the countdown hands control to the recording screen, through
            // cancelTimer.
            isSend = false;
            cancelTimer();
        }
    }

    private MyCountDownTimer timer;

}
