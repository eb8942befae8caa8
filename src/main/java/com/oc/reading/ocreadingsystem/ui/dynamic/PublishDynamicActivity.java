/*
 * Lets the user write a post of at most 140 characters about a reading record, optionally attach a
 * cover image from the camera or gallery, and send it to the server. onCreate reads the title,
 * cover URL, type and record id from the launching intent. Tapping the cover opens a bottom dialog
 * whose choices request permissions and then start the camera or gallery, and onActivityResult
 * stores the picked file path in iamgePath. On publish, whether that path is empty chooses a plain
 * form post or a multipart upload, and both success paths end in dealPublish, which notifies
 * listeners and closes the screen. When type is 5 or 7 and ApkConfig holds a nonzero
 * cc_sourceRecordId, finishPublic also sends a GET request and clears those shared ApkConfig
 * values on success.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.EvenBusBean;
import com.oc.reading.ocreadingsystem.bean.PublishDynamicBean;
import com.oc.reading.ocreadingsystem.bean.SingleRecordBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.dialog.WrapButtomDialogView;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.request.RequestDialog;
import com.oc.reading.ocreadingsystem.tools.CameraUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PublishDynamicActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * Replaced by a new instance each time the cover dialog opens; onActivityResult reads the
     * camera path from the current instance, which is the one that launched the capture unless the
     * dialog was reopened in between.
     */
    private CameraUtils cameraUtils = new CameraUtils();
    private WrapButtomDialogView buttomDialog;
    /**
     * Local path of the chosen cover file; null until a camera or gallery result arrives, and its
     * emptiness decides which publish request is sent.
     */
    private String iamgePath;
    private String recordId;
    private String imageUrl;
    private String title;
    /**
     * Defaults to 0 when the intent has no "type" extra; only 5 and 7 lead to finishPublic.
     */
    private int type;
    private SingleRecordBean dynameBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);
        ButterKnife.bind(this);
        // A serialized record bean takes precedence for the title; the plain "title" extra is read
        // only when no bean is passed.
        dynameBean = (SingleRecordBean) getIntent().getSerializableExtra("bean");
        if (dynameBean != null) {
            title = dynameBean.getResult().getTitle();
        } else {
            title = getIntent().getStringExtra("title");
        }
        imageUrl = getIntent().getStringExtra("imageUrl");
        type = getIntent().getIntExtra("type", 0);
        recordId = getIntent().getStringExtra("recordId");
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.title_publish_dynamic);
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.setRadiusImage(this, imageUrl, 5, ivCover);
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A paste can push the text past 140 in one change: 150 characters are cut to the
                // first 140, the cursor is moved to the end, and a toast is shown. The setText
                // call fires afterTextChanged again, but that pass sees exactly 140 and only
                // updates the counter.
                if (etContent.getText().toString().length() > 140) {
                    etContent.setText(etContent.getText().toString().substring(0, 140));
                    etContent.setSelection(etContent.getText().toString().length());
                    showToast("内容不能超过140字");
                }
                // Shows the current length over the limit, for example "37/140".
                tvCount.setText(etContent.getText().toString().length() + "/140");
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_cover, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_cover:
                showButtomDialog();
                break;
            case R.id.tv_publish:
                Log.e("打印下Type", type + "");
                // There is no early return after finishPublic, so the publish request below is
                // sent as well.
                if ((type == 7 || type == 5) && ApkConfig.cc_sourceRecordId != 0) {
                    finishPublic();
                }
                // An empty path means no picture was picked, so the text-only post is sent;
                // otherwise the same fields go out with the file attached.
                if (TextUtils.isEmpty(iamgePath)) {
                    publishRecord();
                    publishRecordOne();
                } else {
                    publishImageRecord();
                    publishImageRecordOne();
                }
                break;
        }
    }

    /**
     * Reports completion with the record id and the two ApkConfig values. On success both values
     * are reset to 0, so a later publish does not send this request again; on error they stay set,
     * and the next type 5 or 7 publish repeats it.
     */
    private void finishPublic() {
        MyLog.e("----请求完成结果777------->");
        Map<String, String> map = new HashMap<>();
        map.put("sourceRecordId", String.valueOf(ApkConfig.cc_sourceRecordId));
        map.put("recordId", recordId);
        map.put("contentId", String.valueOf(ApkConfig.cc_contentId));
        OkHttpManager.getInstance().getRequest(this, "http://api.reading-app.example:8090/v1.0/ktnw/record/finishRecommendCourse", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----请求完成结果------->" + result);
                ApkConfig.cc_sourceRecordId = 0;
                ApkConfig.cc_contentId = 0;
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception exception) {
                MyLog.e("----请求完成结果--onError----->" + exception.toString());
            }
        });
    }

    //展示底部PopDialog
    private void showButtomDialog() {
        cameraUtils = new CameraUtils();
        // The dialog view is inflated and its three listeners are wired only on first use; later
        // taps reuse the same dialog.
        if (buttomDialog == null) {
            View view = View.inflate(this, R.layout.dialog_camera, null);
            buttomDialog = new WrapButtomDialogView(this, view, true, true);
            view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                    // 10010 starts the camera and 10086 the gallery; onActivityResult matches the
                    // same codes to know where the result came from.
                    initPermissions(10010);
                }
            });
            view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                    initPermissions(10086);
                }
            });
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                }
            });
        }

        // A second tap while the dialog is open closes it instead of showing it again.
        if (buttomDialog.isShowing()) {
            buttomDialog.dismiss();
        } else {
            buttomDialog.show();
        }

    }

    /**
     * Only RESULT_OK results change iamgePath, so a cancelled pick keeps the previously chosen
     * cover.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10010:  //拍照
                if (resultCode == RESULT_OK) {
                    iamgePath = cameraUtils.getCameraPath();
                    cameraUtils.getSuggestMap(0);

                    GlideUtils.setRadiusImage(this, iamgePath, 5, ivCover);
                }
                break;
            case 10086: //选择图片
                // A gallery result must carry a content URI in data; a missing intent or URI is
                // ignored like a cancel.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    iamgePath = cameraUtils.getPhotoNormolPath(this, data);
                    MyLog.e("--------->" + iamgePath);
                    GlideUtils.setRadiusImage(this, iamgePath, 5, ivCover);
                }

                break;
            // Request code 10000 only writes a log entry and changes no state.
            case 10000: //裁剪
                MyLog.e("--->ZOOM_REQUESTCODE");
                break;
        }
    }

    private void initPermissions(int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The emitted boolean is not inspected; the request code alone picks the
                        // gallery for 10086 and the camera for any other code.
                        if (requestCode == 10086) {
                            cameraUtils.openPhotos(PublishDynamicActivity.this, requestCode);
                        } else {
                            cameraUtils.openCamera(PublishDynamicActivity.this, requestCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Sends the text-only post as a form POST. userId comes from the "identity" preference, a null
     * title is sent as an empty string, and blank content is replaced with a fixed default
     * sentence.
     */
    private void publishRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(PublishDynamicActivity.this, "identity"));
        map.put("title", title == null ? "" : title);
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            map.put("content", etContent.getText().toString());
        } else {
            map.put("content", "我朗读了一篇文章，快来围观吧！");
        }
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-app.example:8090/v1.0/ktnw/dynamic/createDynamic", map, new LoadCallBack<String>(PublishDynamicActivity.this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-------发布成功了111-------->" + result);
                dealPublish(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                // A rejection from the server is only logged, so the screen stays open and the
                // user can publish again.
                MyLog.e(code + "---发布成功了onDefeated------->" + msg);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception exception) {

            }
        });
    }

    /**
     * Sends the same fields as publishRecord in a multipart upload with the cover file under the
     * part name "image"; unlike the plain path, a rejection message is shown to the user as a
     * toast.
     */
    public void publishImageRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(PublishDynamicActivity.this, "identity"));
        map.put("title", title);
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            map.put("content", etContent.getText().toString());
        } else {
            map.put("content", "我朗读了一篇文章，快来围观吧！");
        }
        MyLog.e("---==============-->" + map);
        OkHttpManager.getInstance().postUploadSingleImage(this, "http://api.reading-app.example:8090/v1.0/ktnw/dynamic/createDynamic", new File(iamgePath), "image", map, new LoadCallBack<String>(this) {

            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-----发布成功了？？？------>" + result);
                dealPublish(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                showToast(msg);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception exception) {
            }
        });
    }

    /**
     * Shared success handler for both publish paths. It hides the request dialog, announces the
     * new post on EventBus with the "publishDynamic"/"publish" pair and as the
     * send_dynamic_success broadcast, then closes the activity.
     */
    private void dealPublish(String result) {
        showToast("恭喜你，完成本次操作");
        RequestDialog.hideRequestDialog();
        EventBus.getDefault().post(new EvenBusBean("publishDynamic", "publish"));
        PublishDynamicBean publishDynamicBean = GsonBean.getInstance(PublishDynamicBean.class, result);
        sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.send_dynamic_success"));
        finish();
    }

    private void publishRecordOne() {
    }

    private void publishImageRecordOne() {

    }
}
