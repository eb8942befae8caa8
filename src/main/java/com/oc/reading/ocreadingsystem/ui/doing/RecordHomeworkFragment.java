/*
 * Two-step form for submitting a homework reading. Step one collects a title, an author and a
 * cover image, and step two collects the body text. Once set up, the fragment fetches the homework
 * detail by id and shows its requirement text. On submission that detail bean is filled from the
 * form, and the same values go both into an Intent for StartRecordActivity and into
 * ApkConfig.doHomeWorkDB. isFirst tracks the current step and canclick gates the Next button.
 * afterTextChanged and setContent recompute canclick, and the image arrives through setContent
 * after the host activity receives the camera or gallery result.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.HomeworkDetailBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.dialog.WrapButtomDialogView;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.CameraUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.ToastUtils;
import com.oc.reading.ocreadingsystem.ui.record.StartRecordActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Response;

public class RecordHomeworkFragment extends BaseFragment implements TextWatcher {
    Unbinder unbinder;
    private Context context;
    @BindView(R.id.et_article_title)
    EditText etArticleTitle;
    @BindView(R.id.et_author)
    EditText etAuthor;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_iamge)
    ImageView ivIamge;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * True while step one is shown. tv_next sets it false and tv_last sets it back to true.
     */
    private boolean isFirst = true;
    /**
     * Gates the Next button. Its value decides between advancing or submitting and showing a hint
     * about the missing field.
     */
    private boolean canclick = false;
    /**
     * Path of the chosen cover image. It stays null until setContent runs.
     */
    private String imagePath;
    private WrapButtomDialogView buttomDialog;
    /**
     * A new instance is created each time the image dialog opens. setContent reads the path from
     * the latest instance.
     */
    private CameraUtils cameraUtils;
    /**
     * Detail response from getDetail. Submission returns early while it is still null.
     */
    private HomeworkDetailBean bean;
    private String id;

    public static RecordHomeworkFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        RecordHomeworkFragment fragment = new RecordHomeworkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        id = getArguments().getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_record_homework, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Text listeners are attached before the detail request, so edits made while it is pending
        // still update the button state.
        getDetail();
    }

    private void initView() {
        etArticleTitle.addTextChangedListener(this);
        etAuthor.addTextChangedListener(this);
    }

    private void getDetail() {
        // The id from the arguments is appended as the workId query parameter.
        String url = "http://api.readingservice.example:8090/v1.0//ktnw/work/getWork?workId=" + id;
        OkHttpManager.getInstance().getRequest(context, url, new LoadCallBack<String>(context) {

            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("--->?" + json);
                // Skips parsing if the view was destroyed before the response arrived.
                if (tvContent == null) {
                    return;
                }
                dealResult(json);
            }

            @Override
            protected void onEror(Call call, int errorId, Exception e) {

            }
        });
    }

    private void dealResult(String json) {
        bean = GsonBean.getInstance(HomeworkDetailBean.class, json);
        tvContent.setText(bean.getResult().getRequire());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners must be removed while the bound views still exist
        etArticleTitle.removeTextChangedListener(this);
        etAuthor.removeTextChangedListener(this);
        unbinder.unbind();
    }

    @Override
    public void setContent(Object listDatas) {
        super.setContent(listDatas);
        // A null argument means a camera capture, so the path comes from cameraUtils. Otherwise
        // the argument is read as a gallery result Intent.
        if (listDatas == null) {
            imagePath = cameraUtils.getCameraPath();
        } else {
            imagePath = cameraUtils.getPhotoNormolPath(context, (Intent) listDatas);
        }
        // Swaps the empty image placeholder for the cover preview, which is drawn with a corner
        // radius of 5.
        llImage.setVisibility(View.GONE);
        ivCover.setVisibility(View.VISIBLE);
        GlideUtils.setRadiusImage(context, imagePath, 5, ivCover);
        // Uses the same rule as step one in afterTextChanged. When isFirst is false, this branch
        // always disables the button.
        if (isFirst && !TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(etArticleTitle.getText().toString().trim())
                && !TextUtils.isEmpty(etAuthor.getText().toString().trim())) {
            tvNext.setBackgroundResource(R.drawable.bg_dark_yellow_radius);
            canclick = true;
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
            canclick = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFirst) {
            if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(etArticleTitle.getText().toString().trim())
                    && !TextUtils.isEmpty(etAuthor.getText().toString().trim())) {
                tvNext.setBackgroundResource(R.drawable.bg_dark_yellow_radius);
                canclick = true;
            } else {
                tvNext.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
                canclick = false;
            }
        } else {
            // The body is not trimmed here, so text made only of spaces still enables the button.
            if (!TextUtils.isEmpty(etContent.getText().toString())) {
                tvNext.setBackgroundResource(R.drawable.bg_dark_yellow_radius);
                canclick = true;
            } else {
                tvNext.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
                canclick = false;
            }
        }

    }

    @OnClick({R.id.iv_iamge, R.id.iv_cover, R.id.tv_last, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The placeholder and the cover preview both open the same image source dialog.
            case R.id.iv_iamge:
            case R.id.iv_cover:
                showButtomDialog();
                break;
            // Returns to step one. canclick is left as it is, so Next stays in its current state.
            case R.id.tv_last:
                llFirst.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                isFirst = true;
                tvLast.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                if (canclick) {
                    if (isFirst) {
                        llFirst.setVisibility(View.GONE);
                        llContent.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.VISIBLE);
                        isFirst = false;
                        tvLast.setVisibility(View.VISIBLE);
                    } else {
                        if (!TextUtils.isEmpty(etContent.getText().toString())) {
                            if (bean == null) {
                                return;
                            }
                            // contentId is set to "0" before being read back into the intent
                            // extras and doHomeWorkDB.
                            bean.getResult().setContentId("0");
                            bean.getResult().setContentTitle(etArticleTitle.getText().toString());
                            bean.getResult().setReadContent(etContent.getText().toString());
                            bean.getResult().setAuthor(etAuthor.getText().toString());
                            bean.getResult().setImageUrl(imagePath);
                            Intent intent = new Intent(context, StartRecordActivity.class);
                            // clearDb runs before the setters below, so the values just entered
                            // are the ones left in the shared store.
                            ApkConfig.doHomeWorkDB.clearDb();
                            intent.putExtra("type", 2);
                            intent.putExtra("workId", bean.getResult().getId());
                            intent.putExtra("id", bean.getResult().getContentId());
                            intent.putExtra("title", etArticleTitle.getText().toString());
                            intent.putExtra("author", etAuthor.getText().toString());
                            intent.putExtra("imageUrl", imagePath);
                            intent.putExtra("content", etContent.getText().toString());
                            ApkConfig.doHomeWorkDB.setType(2);
                            ApkConfig.doHomeWorkDB.setWorkId(bean.getResult().getId());
                            ApkConfig.doHomeWorkDB.setId(bean.getResult().getContentId());
                            ApkConfig.doHomeWorkDB.setTitle(etArticleTitle.getText().toString());
                            ApkConfig.doHomeWorkDB.setAuthor(etAuthor.getText().toString());
                            ApkConfig.doHomeWorkDB.setImageUrl(imagePath);
                            ApkConfig.doHomeWorkDB.setContent(etContent.getText().toString());
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "正文必须填写!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Only the first missing item gets a hint, checked in the order title, author,
                    // image.
                    if (TextUtils.isEmpty(etArticleTitle.getText().toString())) {
                        ToastUtils.toastInfor(context,"请输入文章标题");
                    } else if (TextUtils.isEmpty(etAuthor.getText().toString())) {
                        ToastUtils.toastInfor(context,"请输入文章作者");
                    } else if (TextUtils.isEmpty(imagePath)) {
                        ToastUtils.toastInfor(context,"请上传配图");
                    }
                }

                break;
        }
    }

    private void showButtomDialog() {
        // A fresh helper is made on every open, while the dialog itself is built once and reused.
        cameraUtils = new CameraUtils();
        if (buttomDialog == null) {
            View inflate = View.inflate(context, R.layout.dialog_camera, null);
            buttomDialog = new WrapButtomDialogView(context, inflate, true, true);
            inflate.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                    // 10010 is the action code for the camera. initPermissions picks gallery only
                    // for 10086, so any other code opens the camera.
                    initPermissions(10010);
                }
            });
            inflate.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                    initPermissions(10086);
                }
            });
            inflate.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                }
            });
        }
        // Tapping the trigger while the dialog is showing closes it, and otherwise opens it.
        if (buttomDialog.isShowing()) {
            buttomDialog.dismiss();
        } else {
            buttomDialog.show();
        }
    }

    private void initPermissions(final int action) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions' request emits a single Boolean, which is true only when both storage and
        // camera permissions are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // If either permission is denied, nothing opens and no message is shown.
                        if (!granted) {
                            return;
                        }
                        if (action == 10086) {
                            // The host must be DoHomeworkReadActivity, or this cast throws. The
                            // action value is passed as the request code, so the result reaches
                            // that activity.
                            cameraUtils.openPhotos(((DoHomeworkReadActivity) context), action);
                        } else {
                            cameraUtils.openCamera(((DoHomeworkReadActivity) context), action);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the permission stream are swallowed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
