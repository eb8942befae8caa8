/*
 * Shows the test analysis screen for one record. The record id arrives in the launching intent,
 * and a request for that record's voice data is sent on create. The header shows the analysis
 * title and an overall-score caption. A bottom sheet that lists playable items is built the first
 * time the list icon is tapped, and later taps toggle it open or closed. Clicks on the back, list
 * and play icons reach onViewClicked through the annotation, so ButterKnife.bind must run after
 * setContentView.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.dialog.ButtomDialogView;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.TestBottomAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TestAnalysisActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_long)
    TextView tvLong;


    /**
     * Holds the "recordId" intent extra, which is null if the extra is absent; getContent sends it
     * unchanged as the only request parameter.
     */
    private String recordId;


    /**
     * Shared by reference with playAdapter, so any change to this list reaches the dialog once the
     * adapter is notified.
     */
    private ArrayList<PlayerBean> list = new ArrayList<>();
    private ButtomDialogView buttomDialog;
    private TestBottomAdapter playAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_analysis);
        // Must come after setContentView, because the bound views are looked up in the layout set
        // there.
        ButterKnife.bind(this);
        recordId = getIntent().getStringExtra("recordId");

        // Adds this screen to the shared ActivityManager instance before any content loads.
        ActivityManager.getInstance().addActivity(this);
        initView();
        getContent();
    }

    private void initView() {

        tvTitle.setText(R.string.title_test_analysis);
        // tv_right is made visible here to carry the overall-score caption next to the title.
        tvRight.setText("综合得分：");
        tvRight.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.iv_left, R.id.iv_list, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_list:
                showButtomDialog();
                break;
            case R.id.iv_play:

                break;
        }
    }
    private void showButtomDialog() {
        // The dialog, its RecyclerView and its adapter are created only on the first call and
        // reused afterwards, so they are never rebuilt per tap.
        if (buttomDialog == null) {
            View dialogView = View.inflate(this, R.layout.dialog_play_list, null);
            buttomDialog = new ButtomDialogView(this, dialogView, true, true);
            RecyclerView rvPlay = (RecyclerView) dialogView.findViewById(R.id.rv_play);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rvPlay.setLayoutManager(manager);
            //这里初始化 音乐播放列表
            playAdapter = new TestBottomAdapter(this, list, new TestBottomAdapter.OnPlayerClickListener() {
                @Override
                public void click(int position) {

                }
            });
            rvPlay.setAdapter(playAdapter);


            // buttomDialog is already assigned when this listener is created, so the cancel button
            // always dismisses this same instance.
            dialogView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttomDialog.dismiss();
                }
            });
        }
        // Tapping the list icon while the sheet is open closes it, and tapping again reopens it.
        if (buttomDialog.isShowing()) {
            buttomDialog.dismiss();
        } else {
            buttomDialog.show();
        }
    }

    private void getContent() {

        // The record id from the intent is the only query parameter.
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);

        // A successful response body is written to the log, and the failure and error callbacks
        // are empty, so the screen stays as initView left it.
        OkHttpManager.getInstance().getRequest(this, "http://reading-api.example:8090/v1.0/ktnw/record/getRecordVoice", params, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--->" + result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String erroCode) {

            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });
    }
}
