/*
 * Shows the signed-in user's own profile screen: avatar, name, class, signature, fan and follow
 * counts, and two child fragments (dynamic and writing) stacked in one container with only one
 * visible at a time. On activity creation it fills views from SharedPreferences, then fetches user
 * info, whose reply refreshes the views, saves class, id and avatar back to preferences and
 * triggers the QR-code request that builds the code dialog. The avatar dialog and the scan entry
 * both go through a runtime permission request, which opens the gallery, the camera or the scanner
 * depending on an action code; picked photos come back through setContent and are uploaded. A
 * layout listener on the activity's decor view detects the soft keyboard closing and then, when
 * ApkConfig.IS_MINE is set, posts the edited signature. An EventBus subscription reloads user info
 * when another screen reports a follow or fan change.
 */
package com.oc.reading.ocreadingsystem.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.EvenBusMsgBean;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.MyCountBean;
import com.oc.reading.ocreadingsystem.bean.MyDynamicBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.QrCodeBean;
import com.oc.reading.ocreadingsystem.bean.StudentBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.dialog.MyCodeDialogFragment;
import com.oc.reading.ocreadingsystem.dialog.WrapButtomDialogView;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.request.RequestUtils;
import com.oc.reading.ocreadingsystem.tools.CameraUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.IntentUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.FollowWritingAdapter;
import com.oc.reading.ocreadingsystem.ui.mine.MyCollectionsActivity;
import com.oc.reading.ocreadingsystem.ui.mine.MyDynamicFragment;
import com.oc.reading.ocreadingsystem.ui.mine.MyFansActivity;
import com.oc.reading.ocreadingsystem.ui.mine.MyFollowActivity;
import com.oc.reading.ocreadingsystem.ui.mine.MyForwordActivity;
import com.oc.reading.ocreadingsystem.ui.mine.MyRecordsActivity;
import com.oc.reading.ocreadingsystem.ui.mine.MyTrackActivity;
import com.oc.reading.ocreadingsystem.ui.mine.MyWritingFragment;
import com.oc.reading.ocreadingsystem.ui.mine.SettingActivity;
import com.oc.reading.ocreadingsystem.zxing.CustomCaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroyView, so every bound
 * field below is usable only between those two calls, including from network callbacks that write
 * to them.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_left_top)
    ImageView ivLeftTop;
    @BindView(R.id.ll_scan)
    TextView llScan;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_writing)
    TextView tvWriting;
    @BindView(R.id.iv_writing)
    ImageView ivWriting;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    @BindView(R.id.tv_track)
    TextView tvTrack;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_fragment)
    LinearLayout llFragment;
    @BindView(R.id.iv_dynamic_sel)
    ImageView ivDynamicSel;
    @BindView(R.id.iv_writing_sel)
    ImageView ivWritingSel;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data_title)
    TextView tvNoDataTitle;
    @BindView(R.id.tv_no_data_suggest)
    TextView tv_no_data_suggest;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.tv_forword)
    TextView tvForword;

    /**
     * Set from getActivity() in onCreate and used for every request, inflation and preference
     * read; several methods cast it to MainActivity, so the fragment must be hosted by that
     * activity.
     */
    private Context context;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    private View view;
    /**
     * Built on the first avatar tap and then reused; its three buttons lead to the camera, the
     * gallery or a plain dismiss.
     */
    private WrapButtomDialogView buttomDialog;
    /**
     * Recreated on each avatar tap; setContent reads the resulting photo path from this same
     * instance.
     */
    private CameraUtils cameraUtils;
    /**
     * Local path of the captured or picked avatar, set in setContent and read by updataAvatar to
     * build the upload file.
     */
    private String imagePath;
    /**
     * Both children are added once in initView into ll_fragment; tab clicks switch them by show
     * and hide rather than replace, so each keeps its state while hidden.
     */
    private MyWritingFragment writingFragment;
    private MyDynamicFragment dynamicFragment;
    private boolean isDynamic = true;//当前视图是不是动态视图
    /**
     * Last parsed user info from getDetail; getCode returns early until it is set, and initCode
     * copies its stats into the QR dialog.
     */
    private StudentBean bean;
    /**
     * True once the layout listener has seen the keyboard open, so the next closing pass can
     * trigger a signature save.
     */
    private boolean isShowKeyBraod = false;
    /**
     * Lets the layout listener skip the first pass that looks like an open keyboard.
     */
    private boolean isFirst = true;
    private MyCountBean myCountBean;
    private StudentBean studentBean;
    /**
     * Created by initCode on the first QR response; the ll_code click does nothing while it is
     * null.
     */
    private MyCodeDialogFragment codeDialod;
    /**
     * Next page to request for the dynamic list, starting at 1 and advanced only after a non-empty
     * page.
     */
    private int page=1;
    private MyDynamicBean listBean;
    private FollowWritingAdapter adapter;
    /**
     * Kept in step with list: one PlayerBean per FollowResultBean, in the same order, handed to
     * the adapter for playback.
     */
    private List<PlayerBean> playerBeans=new ArrayList<PlayerBean>();
    private List<FollowResultBean> list=new ArrayList<>();
    private View.OnLayoutChangeListener layoutChangeListener;//onResume 加到根视图上的监听

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Caches the host activity as context before any view exists, since onCreateView inflates
     * through it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_mine, container, false);
        // Registration here is paired with unregister in onDestroyView; EventBus throws if the
        // same subscriber registers twice, so each created view must be destroyed before the next
        // register.
        unbinder = ButterKnife.bind(this, view);
        //注册eventbus
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * initView must run first because it creates the adapter and child fragments that later steps
     * use. getCount and getDetail then run as independent async requests; getDetail's reply fills
     * the visible counts and chains to getCode.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取我的信息
        initView();
        getCount();
        getDetail();
    }

    /**
     * Requests one page of ten of the user's own dynamics at the current page, with userId 0 and
     * day 10 fixed. Success goes to dealListResult, a server message is toasted, and transport
     * errors are ignored.
     */
    private void getList(){
        Map<String,String> map=new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize","10");
        map.put("day","10");
        map.put("userId","0");
        OkHttpManager.getInstance().postRequest(context, "http://www.reading-app.example:8090/v1.0/ktnw/dynamic/listMyDynamic", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("我的动态列表==="+result);
                dealListResult(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                RequestUtils.showToast(context,msg,code);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Appends a page to list and playerBeans and advances page only when the page has items, so an
     * empty reply leaves page unchanged and the next call asks for the same page. Example: page 1
     * with 3 items shows the list, stores 3 entries and sets page to 2; a later empty page 2 keeps
     * page at 2 and leaves the list visible.
     */
    private void dealListResult(String result){
        listBean= GsonBean.getInstance(MyDynamicBean.class,result);
        if (null!=listBean.getResult().getPageResults()&&listBean.getResult().getPageResults().size()>0){
            // The empty-state toggles run only for the first page, so an empty later page does not
            // hide items already loaded.
            if (page==1){
                ll_no_data.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
            }
            list.addAll(listBean.getResult().getPageResults());
            page++;
            // Each dynamic becomes a playable entry carrying author, cover, title, audio URL, and
            // record id as article id.
            for (FollowResultBean bean:listBean.getResult().getPageResults()){
                PlayerBean playerBean=new PlayerBean();
                playerBean.setAudioLength(0l);
                playerBean.setAuthor(bean.getUserName());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getTitle());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(bean.getRecordId());
                playerBeans.add(playerBean);
            }
            // The whole accumulated playerBeans list is passed each time, followed by a full
            // notify rather than a range insert.
            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
        }else {
            if (page==1){
                ll_no_data.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from cached preferences so the screen has content before getDetail replies,
     * then sets up the adapter, the child fragments and the refresh handlers.
     */
    private void initView() {
        tvName.setText(SharedPreferencesUtils.getSharedPreferences(context,"name").trim());
        etExplain.setText(SharedPreferencesUtils.getSharedPreferences(context,"signature"));
        ivEdit.setVisibility(View.VISIBLE);
        tvClass.setText("");
        tv_no_data_suggest.setText("快去发布你的动态吧");
        GlideUtils.setCircleImage(context, SharedPreferencesUtils.getSharedPreferences(context,"headImage"), ivAvatar);
        tvRight.setVisibility(View.VISIBLE);
        // The adapter is backed by list itself, so entries appended in dealListResult appear after
        // notifyDataSetChanged.
        adapter=new FollowWritingAdapter(context,list);
        dynamicFragment = MyDynamicFragment.newInstance("0");
        writingFragment = MyWritingFragment.newInstance("0");
        // Both children go in one transaction with writing hidden, so the dynamic tab shows first,
        // matching isDynamic's initial true.
        getChildFragmentManager().beginTransaction().add(R.id.ll_fragment, dynamicFragment)
                .add(R.id.ll_fragment, writingFragment).hide(writingFragment).commit();
        // Called after the adapter is created because updataName writes the user fields into it.
        updataName();
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
        // Pull-to-refresh re-fetches user info and counts, asks for the QR code and reloads the
        // dynamic child list; the spinner closes after a fixed 1000 ms rather than when the
        // requests finish.
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新信息
                getDetail();
                getCount();
                // This call uses the bean from before the refresh, since getDetail's reply has not
                // arrived yet; that reply calls getCode again with fresh data.
                getCode();
                dynamicFragment.refreshList();
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more is always delegated to the dynamic child, whichever tab is visible, and the
        // footer closes after 500 ms.
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                dynamicFragment.loadList();
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    /**
     * Passes name, class and avatar to the adapter, taking them from studentBean when it is set
     * and otherwise from the cached preferences.
     */
    private void updataName() {
        if (studentBean != null&&adapter!=null) {
            adapter.setUser(studentBean.getResult().getName(), studentBean.getResult().getClassName(),
                    studentBean.getResult().getHeadImage());
        }else {
            adapter.setUser(SharedPreferencesUtils.getSharedPreferences(context,"name"),
                    SharedPreferencesUtils.getSharedPreferences(context,"className"),
                    SharedPreferencesUtils.getSharedPreferences(context,"headImage"));
        }
    }

    /**
     * Releases the ButterKnife bindings and the EventBus subscription made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    /**
     * One handler for all header and tab clicks, dispatched on view id. Tab clicks swap child
     * visibility and colors, most other rows open an activity, and the edit icon starts signature
     * editing whose save happens when the keyboard closes.
     */
    @OnClick({R.id.iv_dynamic, R.id.iv_writing, R.id.tv_collect, R.id.tv_track, R.id.tv_recording,
            R.id.iv_dynamic_sel, R.id.iv_writing_sel, R.id.ll_code,R.id.iv_edit, R.id.tv_follow,
            R.id.tv_fans, R.id.tv_right, R.id.iv_avatar, R.id.ll_scan,R.id.tv_forword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the tab image and its marker select the dynamic tab; the inactive marker is
            // made INVISIBLE rather than GONE so it keeps its space and the row does not shift.
            case R.id.iv_dynamic:
            case R.id.iv_dynamic_sel:
                isDynamic = true;
                getChildFragmentManager().beginTransaction().show(dynamicFragment).hide(writingFragment).commit();
                tvDynamic.setTextColor(getResources().getColor(R.color.colorWhite));
                tvWriting.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ivDynamicSel.setVisibility(View.VISIBLE);
                ivWritingSel.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_writing:
            case R.id.iv_writing_sel:
                isDynamic = false;
                getChildFragmentManager().beginTransaction().hide(dynamicFragment).show(writingFragment).commit();
                tvWriting.setTextColor(getResources().getColor(R.color.colorWhite));
                tvDynamic.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ivDynamicSel.setVisibility(View.INVISIBLE);
                ivWritingSel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_follow:
                startActivity(new Intent(context, MyFollowActivity.class));
                break;
            case R.id.tv_fans:
                startActivity(new Intent(context, MyFansActivity.class));
                break;
            case R.id.tv_collect:
                startActivity(new Intent(context, MyCollectionsActivity.class));
                break;
            case R.id.tv_forword:
                startActivity(new Intent(context, MyForwordActivity.class));
                break;
            case R.id.tv_recording:
                startActivity(new Intent(context, MyRecordsActivity.class));
                break;
            case R.id.tv_track:
                startActivity(new Intent(context, MyTrackActivity.class));
                break;
            case R.id.tv_right:
                //设置
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.iv_edit:
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden; the field is enabled and
                // focused so typing goes there, and the onResume listener saves the text once the
                // keyboard closes.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                etExplain.setEnabled(true);
                etExplain.requestFocus();
                break;
            case R.id.iv_avatar:
                showButtomDialog();
                break;
            case R.id.ll_code:
                //显示二维码
                if (null != codeDialod) {
                    showCode();
                }
                break;
            case R.id.ll_scan:
                // Action 0 matches neither the gallery nor the camera code, so the permission
                // callback falls through to the QR scanner.
                initPermissions(0);
                break;
        }
    }

    /**
     * Delivered on the main thread; only a changeFanFollow message triggers a user-info reload,
     * which rewrites the fan and follow labels in dealResult. equals is called on the constant, so
     * a null fromDo is simply ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenChangeUserImage(EvenBusMsgBean msgBean) {
        if ("changeFanFollow".equals(msgBean.getFromDo())) {
            //刷新关注和粉丝数量
            getDetail();
        }
    }

    /**
     * A new CameraUtils is made on every tap, but the dialog view and its listeners are built only
     * once. The same tap toggles the dialog; the camera button requests permissions with action
     * 10010 and the photo button with 10086, each dismissing the dialog first.
     */
    private void showButtomDialog() {
        cameraUtils = new CameraUtils();
        if (buttomDialog == null) {
            View v = View.inflate(context, R.layout.dialog_camera, null);
            buttomDialog = new WrapButtomDialogView(context, v, true, true);
            v.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                    initPermissions(10010);
                }
            });
            v.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                    initPermissions(10086);
                }
            });
            v.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                }
            });
        }
        if (buttomDialog.isShowing()) {
            buttomDialog.dismiss();
        } else {
            buttomDialog.show();
        }
    }

    /**
     * Receives the picker result as an Intent: null is handled as a return from the camera, using
     * the path cameraUtils recorded, and non-null as a return from the gallery, resolved through
     * the Intent. The avatar preview is updated locally before the upload starts.
     */
    @Override
    public void setContent(Object object) {
        super.setContent(object);
        Intent data = (Intent) object;
        if (data == null) {
            //从拍照返回
            imagePath = cameraUtils.getCameraPath();
        } else {
            //从相册返回
            imagePath = cameraUtils.getPhotoNormolPath(context, data);
        }
        GlideUtils.setCircleImage(context, imagePath, ivAvatar);
        //上传头像
        updataAvatar();
    }

    /**
     * Installs the keyboard detector on the activity's decor view; removing the previous listener
     * first keeps one listener installed across repeated resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取根视图最底部的距离
        int deviewBottom = ((MainActivity) context).getWindow().getDecorView().getHeight();
        //监听视图的变化（先移除上次 onResume 加的监听，只留一个）
        ((MainActivity) context).getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        ((MainActivity) context).getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Each layout pass compares the decor view's bottom with the visible frame's
                // bottom; a positive gap means the lower part is covered. Example: bottom 1920 and
                // visible bottom 1100 give 820 > 0, treated as open; when the gap returns to 0 the
                // keyboard is treated as closed.
                Rect r = new Rect();
                ((MainActivity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                if (oldBottom == 0 || bottom == 0 || (bottom - r.bottom) > 0) {
                    // The first pass that lands here, such as the initial layout with oldBottom 0,
                    // only clears isFirst so it is not counted as the keyboard opening.
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        isShowKeyBraod = true;
                    }
                } else {
                    // A save fires once per open-then-close cycle, and only when ApkConfig.IS_MINE
                    // is true.
                    if (isShowKeyBraod) {
                        isShowKeyBraod = false;
                        if (ApkConfig.IS_MINE) {
                            //发送请求修改个性签名
                            updataSignature();
                        }
                    }
                }
            }
        });
    }

    /**
     * Uploads the file at imagePath as the headImage part of a multipart post, with the other
     * profile fields sent empty. Success only toasts; the cached headImage preference is refreshed
     * by the next getDetail.
     */
    private void updataAvatar() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", "");
        map.put("age", "");
        map.put("gender", "");
        map.put("signature", "");
        OkHttpManager.getInstance().postUploadSingleImage(context, "http://www.reading-app.example:8090/v1.0/ktnw/user/updateUserInfo", new File(imagePath), "headImage", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                //更新头像成功
                showToast("修改成功");
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Posts the signature field's current text with the other profile fields empty. On success the
     * field is disabled again, ending the edit started by the edit icon; on error it stays
     * enabled.
     */
    private void updataSignature() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", "");
        map.put("age", "");
        map.put("gender", "");
        map.put("headImage", "");
        map.put("signature", etExplain.getText().toString());
        OkHttpManager.getInstance().postRequest(context, "http://www.reading-app.example:8090/v1.0/ktnw/user/updateUserInfo", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                //更新签名成功
                etExplain.setEnabled(false);
                showToast("修改成功");
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Fetches counts for the user id cached under identity and stores the parsed result; a
     * server-message failure is ignored and a transport error is only logged.
     */
    private void getCount() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(context, "identity"));
        OkHttpManager.getInstance().getRequest(context, "http://www.reading-app.example:8090/v1.0/ktnw/user/getCount", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("------mycount           ===>" + result);
                dealCount(result);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {
                MyLog.e("------mycount           ===>" + e);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {

            }
        });
    }

    /**
     * Keeps only the parsed counts; the labels on screen are filled by dealResult.
     */
    private void dealCount(String result) {
        myCountBean = GsonBean.getInstance(MyCountBean.class, result);
    }

    /**
     * Loads the profile with userId 0 and hands the reply to dealResult; transport errors are
     * ignored.
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "0");
        OkHttpManager.getInstance().postRequest(context, "http://www.reading-app.example:8090/v1.0/ktnw/user/getUserInfo", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("getDetail" + result);
                dealResult(result);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Replaces the header with server data and saves class name, id and avatar URL to preferences,
     * where initView and updataName read them later. getCode runs last because it returns early
     * until bean is set.
     */
    private void dealResult(String result) {
        bean = GsonBean.getInstance(StudentBean.class, result);
        GlideUtils.setCircleImage(context, bean.getResult().getHeadImage(), ivAvatar);
        tvName.setText(bean.getResult().getName());
        tvClass.setText(bean.getResult().getClassName());
        etExplain.setText(bean.getResult().getSignature());
        // Each label is a fixed prefix, a space and the count; for example a fansCount of 12 gives
        // the prefix followed by 12.
        tvFans.setText("粉丝 " + bean.getResult().getFansCount());
        tvFollow.setText("关注 " + bean.getResult().getFollowCount());
        SharedPreferencesUtils.saveSharedPreferences(context, "className", bean.getResult().getClassName());
        SharedPreferencesUtils.saveSharedPreferences(context, "userId", bean.getResult().getId());
        SharedPreferencesUtils.saveSharedPreferences(context, "headImage", bean.getResult().getHeadImage());
        //获取二维码
        getCode();
    }

    /**
     * Builds the QR dialog only while it is null, so only the first code and stats are used. The
     * stats are copied only when bean holds a result.
     */
    private void initCode(String code) {
        if (null == codeDialod) {
            codeDialod = MyCodeDialogFragment.newInstance();
            if (null != bean && null != bean.getResult()) {
                codeDialod.setSignature(bean.getResult().getSignature());
                codeDialod.setFans(String.valueOf(bean.getResult().getFansCount()));
                codeDialod.setZan(String.valueOf(bean.getResult().getLikeCount()));
                codeDialod.setWriting(String.valueOf(bean.getResult().getRecordCount()));
            }
            // The code string from the QR response is passed unchanged to setImageBase64.
            codeDialod.setImageBase64(code);
        }
    }

    /**
     * Shows the dialog in the child fragment manager with tag tips; callers must check that
     * codeDialod is not null, as the ll_code case does.
     */
    private void showCode() {
        codeDialod.show(getChildFragmentManager(), "tips");
    }

    /**
     * Requests a 300 by 300 QR code of type 1 for the loaded user's id; the reply goes through
     * dealCode to initCode.
     */
    private void getCode() {
        //用户信息尚未加载时无法获取二维码
        if (null == bean || null == bean.getResult()) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(bean.getResult().getId()));
        map.put("type", "1");
        map.put("width", "300");
        map.put("height", "300");
        OkHttpManager.getInstance().getRequest(context, "http://www.reading-app.example:8090/v1.0/ktnw/common/getQrCode", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----------initCode------------->" + result);
                dealCode(result);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Parses the QR reply and passes its result string on to initCode.
     */
    private void dealCode(String result) {
        QrCodeBean code = GsonBean.getInstance(QrCodeBean.class, result);
        initCode(code.getResult());
    }

    /**
     * Requests storage and camera together; RxPermissions emits one Boolean that is true only when
     * every requested permission is granted. A denial does nothing and errors are swallowed. The
     * action chooses the target: 10086 the gallery, 10010 the camera, anything else the scanner.
     */
    private void initPermissions(final int action) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            return;
                        }
                        if (action == 10086) {
                            // Passes the hosting MainActivity and the action code to cameraUtils,
                            // so cameraUtils must already exist, as it does after an avatar tap.
                            cameraUtils.openPhotos((MainActivity) context, action);
                        } else if (action == 10010) {
                            cameraUtils.openCamera((MainActivity) context, action);
                        } else {
                            //打开扫描二维码
                            Intent openCameraIntent = new Intent(context, CustomCaptureActivity.class);
                            // Started from the fragment, so the scanner's result returns to this
                            // fragment's onActivityResult with request code 0.
                            startActivityForResult(openCameraIntent, 0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Handles only the scanner's request code 0; a cancelled scan or missing data is ignored,
     * otherwise the SCAN_RESULT text is passed to IntentUtils to choose the next screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
                MyLog.e("------------->" + scanResult);
                //根据扫描结果跳转
                IntentUtils.jumpToActivity(context,scanResult);
            }
        }
    }

    /**
     * Single-method callback for reporting that a refresh has finished.
     */
    public interface RefreshCallback {
        void finished();
    }
}
