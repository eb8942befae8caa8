/*
 * Runs the countdown screen shown before each recorded reading part. It gathers the text to read
 * from intent extras or from a content or homework request, waits for a tap, steps through the
 * resIds images, then opens RecordChineseActivity for the current part. Results come back through
 * onActivityResult, which accumulates comma-separated scores and record ids, advances currentIndex
 * and restarts the countdown for the next part. The network callbacks, the timer and the result
 * handler all share contentBean, readTitle and currentIndex. A receiver registered in onCreate
 * closes the screen when any of three success actions is broadcast.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.bean.HomeworkDetailBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class StartRecordActivity extends BaseActivity {

    @BindView(R.id.iv_in)
    ImageView ivIn;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Mode taken from the launching intent. 2 uses content passed in extras, 4 loads homework or
     * content depending on tag, and any other value loads content by id. It is also the request
     * code for RecordChineseActivity.
     */
    private int type = 1;
    /**
     * Zero-based index of the part being read. It is shown as a part label and sent to the
     * recording screen, and is reset to 0, with the ids, scores and heading of the first part, on
     * any result other than RESULT_OK.
     */
    private int currentIndex = 0;
    private MyCountDownTimer timer;
    /**
     * Comma-joined ids and scores of the parts recorded so far, e.g. "7" after one part and "7,9"
     * after two; both are handed to each next recording screen.
     */
    private String recordIds = "";
    private String recordScores = "";
    private String id;
    private String workId;
    private int tag;
    /**
     * Heading for the current part. When it is empty the countdown is 4000 ms instead of 5000,
     * which skips the second that shows the heading.
     */
    private String readTitle = "";
    private String readContent;
    private String readContentTitle;
    private HomeworkDetailBean bean;
    /**
     * Indexed by the whole seconds remaining in onTick: 3, 2, 1 and 0 select positions 3 down to
     * 0.
     */
    private int[] resIds = {R.mipmap.record_time_go, R.mipmap.record_time_1, R.mipmap.record_time_2, R.mipmap.record_time_3};
    private ContentDatailBean contentBean;
    /**
     * Set when the homework path is taken; a tap does nothing until contentBean has arrived.
     */
    private boolean isThree = false;
    private String realScore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manarin_start);
        ButterKnife.bind(this);
        // Extras are read before initView, which branches on type and tag and needs id or workId
        // for its requests.
        type = getIntent().getIntExtra("type", 1);
        tag = getIntent().getIntExtra("tag", 0);
        id = getIntent().getStringExtra("id");
        workId = getIntent().getStringExtra("workId");
        Log.e("作业详情ID。。5",id+"+++");
        readContent = getIntent().getStringExtra("readContent");

        readContentTitle = getIntent().getStringExtra("readContent");
        // Registered here and unregistered in onDestroy. The receiver field is initialized at
        // construction, so it already exists at this point.
        registerBroadcast();

        ActivityManager.getInstance().addActivity(this);

        initView();
    }

    /**
     * Type 2 builds a one-part ContentDatailBean from the content, title, author and imageUrl
     * extras without any request. Type 4 with tag 2 or 3, or with ApkConfig.DP_WORK_TAG equal to
     * 3, loads the homework by workId. Every other case loads content by id.
     */
    private void initView() {
        if (type == 2) {
            if (contentBean == null) {
                contentBean = new ContentDatailBean();
                ContentDatailBean.ResultBean dataBean = new ContentDatailBean.ResultBean();
                List<ContentDatailBean.ListBean> list = new ArrayList<>();
                ContentDatailBean.ListBean listBean = new ContentDatailBean.ListBean();
                listBean.setAudioId(0);
                listBean.setContent(getIntent().getStringExtra("content"));
                listBean.setAudioUrl("");
                listBean.setParagraph(getIntent().getStringExtra("content"));
                listBean.setTitle(getIntent().getStringExtra("title"));
                listBean.setAuthor(getIntent().getStringExtra("author"));
                list.add(listBean);
                dataBean.setList(list);
                dataBean.setAudioUrl("");
                dataBean.setAudioId("0");
                dataBean.setImageUrl(getIntent().getStringExtra("imageUrl"));
                Log.e("打印这个imageUrl",getIntent().getStringExtra("imageUrl"));
                dataBean.setId("0");
                dataBean.setTitle(getIntent().getStringExtra("title"));
                dataBean.setAuthor(getIntent().getStringExtra("author"));
                contentBean.setResult(dataBean);
            } else {
                contentBean = (ContentDatailBean) getIntent().getSerializableExtra("bean");
            }
            MyLog.e("=========?" + contentBean.getResult().getList().get(0).getParagraph());
        } else if (type == 4){
            if (tag == 3 || ApkConfig.DP_WORK_TAG == 3 || tag == 2){
                isThree = true;
                getWorkDetail();
            } else {
                getDetail();
            }
        }else {
            getDetail();

        }
    }

    /**
     * Fetches the homework by workId and, on success, sets the title and readTitle from its
     * content title. If no content is loaded yet, it wraps the homework's read content into a
     * single-part contentBean so the rest of the screen can treat it like ordinary content.
     */
    private void getWorkDetail(){
        String url = "http://api.reading.example:8090/v1.0//ktnw/work/getWork?workId="+workId;
        OkHttpManager.getInstance().getRequest(this, url, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("获取作业详情workId————"+result);
                bean = GsonBean.getInstance(HomeworkDetailBean.class,result);
                tvTitle.setText(bean.getResult().getContentTitle());
                readTitle = bean.getResult().getContentTitle();
                if (contentBean == null) {
                    contentBean = new ContentDatailBean();
                    ContentDatailBean.ResultBean dataBean = new ContentDatailBean.ResultBean();
                    List<ContentDatailBean.ListBean> list = new ArrayList<>();
                    ContentDatailBean.ListBean listBean = new ContentDatailBean.ListBean();
                    listBean.setAudioId(0);
                    listBean.setContent(bean.getResult().getReadContent());
                    listBean.setAudioUrl("");
                    listBean.setCategoryName(bean.getResult().getContentTitle());
                    listBean.setParagraph(bean.getResult().getReadContent());
                    listBean.setTitle(bean.getResult().getContentTitle());
                    listBean.setAuthor(bean.getResult().getAuthor());
                    list.add(listBean);
                    dataBean.setList(list);
                    dataBean.setAudioUrl("");
                    dataBean.setAudioId("0");
                    dataBean.setCategoryName(bean.getResult().getTitle());
                    dataBean.setImageUrl(bean.getResult().getImageUrl());
                    dataBean.setId("0");
                    dataBean.setTitle(bean.getResult().getTitle());
                    dataBean.setAuthor(bean.getResult().getAuthor());
                    contentBean.setResult(dataBean);
                }
            }

            @Override
            protected void onDefeated(Call call, String message, String errorCode) {
                // A server-side refusal is shown to the user as a toast, while a transport error
                // is only logged.
                showToast(message);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                MyLog.e("StartRecordDoHomeWork———onEror——"+e);
            }
        });
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        Log.e("作业详情ID。。6",id+"+++");
        // Drops everything from the first dot, so an id such as "12.0" is sent as contentId "12".
        if (id.contains(".")){
            map.put("contentId", id.substring(0,id.indexOf(".")));
        }else {
            map.put("contentId", id);
        }
        OkHttpManager.getInstance().getRequest(this, "http://api.reading.example:8090/v1.0/ktnw/content/getContent", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-获取内容详情+contentId++->" + result);
                // Parsing is left to dealDetail. Failures are only logged, so contentBean stays
                // null and a tap shows the network toast.
                dealDetail(result);
            }

            @Override
            protected void onDefeated(Call call, String message, String errorCode) {
                MyLog.e("-获取内容详情+contentIdOnDefeated++->" + message);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                MyLog.e("-获取内容详情+contentIdOnError++->" + e);
            }
        });
    }

    private void dealDetail(String json) {
        // Replaces contentBean with the parsed response. readTitle comes from the first part's
        // category name, matching the starting currentIndex of 0.
        contentBean = GsonBean.getInstance(ContentDatailBean.class, json);
        tvTitle.setText(contentBean.getResult().getName());
        readTitle = contentBean.getResult().getList().get(0).getCategoryName();
    }

    @OnClick({R.id.iv_left, R.id.iv_in, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_in:
            // Both the image and the text start the countdown. The 5000 ms variant adds a leading
            // second that shows the part heading.
            case R.id.tv_content:
                Log.e("点击播放", "++++++++");
                Log.e("追查一下Type::", type + "+++type");
                if (contentBean != null) {
                    if (TextUtils.isEmpty(readTitle)) {
                        startTimer(4000);
                    } else {
                        startTimer(5000);
                    }
                } else if (isThree){
                    // 作业还没返回（或请求失败）时没有可读的内容
                    if (contentBean == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(readTitle)) {
                        startTimer(4000);
                    } else {
                        startTimer(5000);
                    }
                }
                else {
                    showToast("网络不顺畅，请稍后再试");
                }
                break;
            default:
                break;
        }
    }

    private void startTimer(int time) {
        // The triggers stay disabled for the whole countdown so a second tap cannot start it
        // again; cancelTimer re-enables them.
        tvContent.setClickable(false);
        ivIn.setEnabled(false);
        // A timer is created only when none exists. Because onFinish clears it through
        // cancelTimer, each new countdown gets the duration passed here.
        if (timer == null) {
            timer = new MyCountDownTimer(time, 500);
        }
        timer.start();
    }

    private void cancelTimer() {
        // Called from onFinish. It drops the finished timer, then launches the recording screen
        // for currentIndex with all accumulated ids and scores.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Intent intent = new Intent(this, RecordChineseActivity.class);
        intent.putExtra("bean", contentBean);
        intent.putExtra("currentIndex", currentIndex);
        intent.putExtra("recordIds", recordIds);
        intent.putExtra("recordScores", recordScores);
        intent.putExtra("type", type);
        intent.putExtra("workId", workId);
        if (type == 2) {
            intent.putExtra("imageUrl", contentBean.getResult().getImageUrl());
        }
        // The request code is type, and the result comes back to onActivityResult below.
        startActivityForResult(intent, type);
        tvContent.setClickable(true);
        ivIn.setEnabled(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10086 sets currentIndex back to 0 and restarts the countdown. RESULT_OK
        // records one part and moves on. Any other code resets to the first part and waits for a
        // tap. A reset drops the ids and scores of the round and takes the first part's heading.
        if (resultCode == 10086) {
            resetToFirstPart();
            if (TextUtils.isEmpty(readTitle)) {
                startTimer(4000);
            } else {
                startTimer(5000);
            }
        } else if (resultCode == RESULT_OK) {
            Log.e("进StartRecord+RESULT_OK","55555555");
            // The first result starts both lists and also sets realScore; later results append,
            // e.g. scores "80" then "80,92".
            if (TextUtils.isEmpty(recordScores)) {
                recordScores = data.getStringExtra("recordScore");
                realScore = recordScores;
                recordIds = data.getStringExtra("recordId");
            } else {
                recordScores = recordScores + "," + data.getStringExtra("recordScore");
                recordIds = recordIds + "," + data.getStringExtra("recordId");
            }
            ++currentIndex;
            // The next part's heading decides the countdown length, exactly as on the first tap.
            readTitle = contentBean.getResult().getList().get(currentIndex).getCategoryName();
            if (TextUtils.isEmpty(readTitle)) {
                startTimer(4000);
            } else {
                startTimer(5000);
            }
        } else {
            resetToFirstPart();
        }
    }

    /**
     * Back to the first part: the tap prompt shows again, the round's ids and scores are dropped,
     * and readTitle is the first part's heading.
     */
    private void resetToFirstPart() {
        ivIn.setImageResource(R.mipmap.record_bg_circle_in);
        tvContent.setText("点击屏幕\n开始录音");
        currentIndex = 0;
        recordIds = "";
        recordScores = "";
        readTitle = contentBean.getResult().getList().get(0).getCategoryName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in onCreate. A pending timer is cancelled so onFinish
        // cannot launch the recording screen after the activity is gone.
        unregisterReceiver(broadcastReceiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Drives the countdown at 500 ms intervals. Ticks with four or more whole seconds left show
     * the part heading, and the last four seconds show the resIds images. onFinish then hands over
     * to the recording screen.
     */
    protected class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value. With 5000 ms, the ticks near 5000 and 4500 ms
            // give 4 and show the heading, and about 3999 ms gives 3. A 4000 ms timer starts at 3
            // and goes straight to the images.
            int second = (int) (millisUntilFinished / 1000);
            if (second < 4 && second >= 0) {
                tvContent.setText("");
                ivIn.setImageResource(resIds[second]);
            } else {
                ivIn.setImageResource(R.mipmap.record_bg_circle_in);
                // Part labels appear only for multi-part content and only for indices 0 to 2; a
                // later index leaves the text unchanged.
                if (contentBean.getResult().getList().size() > 1)
                    switch (currentIndex) {
                        case 0:
                            tvContent.setText("第一部分\n" + readTitle);
                            break;
                        case 1:
                            tvContent.setText("第二部分\n" + readTitle);
                            break;

                        case 2:
                            tvContent.setText("第三部分\n" + readTitle);
                            break;

                        default:
                            break;
                    }
                else {
                    tvContent.setText(readTitle);
                }
            }
        }

        // 结束
        @Override
        public void onFinish() {
            cancelTimer();
        }
    }

    /**
     * Any of these three broadcasts finishes this screen.
     */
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
            // The action check repeats the filter, so only these three actions finish the
            // activity.
            if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)
                    || "com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)
                    || "com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)) {
                finish();
            }
        }
    };

}
