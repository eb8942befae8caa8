/*
 * Shows the student's class as returned by getStudentClass: a banner of class images with the
 * class name and code, a five-column grid of members, the first teacher's card with a follow
 * toggle, and a QR-code dialog. Loading starts in onActivityCreated with getClazz; once its reply
 * is parsed into classInfo, three requests go out for members, teacher and images, and the teacher
 * and image replies each start one more request (teacher detail, then QR code). Most callbacks
 * that touch the UI first test a bound view for null, because onDestroyView unbinds and clears
 * those fields. Click actions read the beans these replies leave in fields, so they wait on that
 * data.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.ClassBannerBean;
import com.oc.reading.ocreadingsystem.bean.ClassInfoBean;
import com.oc.reading.ocreadingsystem.bean.ClassStudentsListBean;
import com.oc.reading.ocreadingsystem.bean.QrCodeBean;
import com.oc.reading.ocreadingsystem.bean.StudentBean;
import com.oc.reading.ocreadingsystem.bean.TeacherBean;
import com.oc.reading.ocreadingsystem.dialog.ClassCodeDialogFragment;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.ClassAdapter;
import com.oc.reading.ocreadingsystem.view.ClassBannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ClassFragment extends BaseFragment {
    @BindView(R.id.iv_teacher_avatar)
    ImageView ivTeacherAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_class_title)
    TextView tvClassTitle;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    @BindView(R.id.tv_teacher_phone)
    TextView tvTeacherPhone;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_class_code)
    TextView tvClassCode;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    /**
     * Taken from the host activity in onCreate and used for inflating, requests, Glide and intents
     * for the rest of the fragment's life.
     */
    private Context context;
    /**
     * Shared with the adapter built in initView, so appending here and notifying is how new member
     * rows appear.
     */
    private List<ClassStudentsListBean.PageResultsBean> list = new ArrayList<>();
    private ClassAdapter adapter;
    /**
     * Null until the class reply is parsed; its id keys every later request and the notice and
     * more screens.
     */
    private ClassInfoBean classInfo;
    /**
     * Only the first page entry is used, for the teacher card, the detail request and the avatar
     * click.
     */
    private TeacherBean teacherBean;
    /**
     * Teacher detail from getUserInfo; isFollow 1 means followed, and the follow click flips it
     * locally.
     */
    private StudentBean bean;
    /**
     * One empty title per banner image, because the banner style shows titles and gets this list
     * next to the images.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Assigned in dealPic before getCode runs, so initDialog can read the first image from it.
     */
    private ClassBannerBean bannerBean;
    /**
     * Stays null until the QR-code reply is handled, which makes showDialog a no-op before then.
     */
    private ClassCodeDialogFragment codeDialogFragment;

    public ClassFragment() {
    }

    /**
     * Arguments bundle is empty; the fragment needs no parameters.
     */
    public static ClassFragment newInstance() {
        Bundle args = new Bundle();
        ClassFragment fragment = new ClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_class, container, false);
        // The returned unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before getClazz starts, because dealStudents calls
        // notifyDataSetChanged on it.
        initView();

        getClazz();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requires classInfo to be set; asks for page 1 with 10 rows only, so a class of 23 shows 10
     * cells while the title reports 23.
     */
    private void getStudents() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        map.put("classId", classInfo.getResult().getId());
        OkHttpManager.getInstance().postRequest(context, "http://api.reading.example:8090/v1.0/ktnw/class/listClassStudent", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String body) {
                MyLog.e("--ClassFragment-?" + body);
                // Reply may arrive after the view was destroyed and unbound; the cleared field
                // means there is nothing to update.
                if (tvClassTitle == null) {
                    return;
                }
                dealStudents(body);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * The title uses the server's total count, not the list size, and rows are appended to the
     * existing list rather than replacing it.
     */
    private void dealStudents(String result) {
        ClassStudentsListBean bean = GsonBean.getInstance(ClassStudentsListBean.class, result);
        tvClassTitle.setText("班级成员(" + bean.getResult().getTotalCount() + ")");
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        adapter = new ClassAdapter(context, list);
        // Five cells per row, so 12 members fill rows of 5, 5 and 2.
        rvClass.setLayoutManager(new GridLayoutManager(context, 5));
        rvClass.setAdapter(adapter);
    }

    /**
     * Start of the whole load chain; both failure callbacks are empty, so if this request fails
     * nothing else on the screen is requested.
     */
    private void getClazz() {
        OkHttpManager.getInstance().getRequest(context, "http://api.reading.example:8090/v1.0/ktnw/class/getStudentClass", new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String body) {
                MyLog.e("--ClassFragmentGet--?" + body);
                dealClass(body);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * Parses the class, then fires three independent requests whose replies may arrive in any
     * order; each reads classInfo's id.
     */
    private void dealClass(String body) {
        classInfo = GsonBean.getInstance(ClassInfoBean.class, body);
        getStudents();
        getTeacher();
        getPic();
    }

    /**
     * Page size 1 means only the first teacher of the class is fetched and shown.
     */
    private void getTeacher() {
        Map<String, String> map = new HashMap<>();
        map.put("classId", classInfo.getResult().getId());
        map.put("currentPage", "1");
        map.put("pageSize", "1");
        OkHttpManager.getInstance().postRequest(context, "http://api.reading.example:8090/v1.0/ktnw/class/listClassTeacher", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String body) {
                MyLog.e("-------------------------------------->" + body);
                if (tvTeacherName == null) {
                    return;
                }
                dealTeacher(body);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * Builds the QR dialog from the base64 image, class name and class code, adding the first
     * banner image only when the image list is non-empty.
     */
    private void initDialog(String image) {
        codeDialogFragment = new ClassCodeDialogFragment();
        codeDialogFragment.setImageBase64(image);
        codeDialogFragment.setName(classInfo.getResult().getName());
        if (bannerBean.getResult() != null && bannerBean.getResult().size() > 0) {
            codeDialogFragment.setImageUrl(bannerBean.getResult().get(0).getAbsoluteImage());
        }
        codeDialogFragment.setSignature(classInfo.getResult().getClassCode());
    }

    /**
     * Before the QR reply has been handled the field is null and the click does nothing.
     */
    private void showDialog() {
        if (codeDialogFragment != null)
            codeDialogFragment.show(getChildFragmentManager(), "code");
    }

    /**
     * With an empty teacher list the card stays blank and getDetail is not called, so bean stays
     * null and follow clicks are ignored.
     */
    private void dealTeacher(String body) {
        teacherBean = GsonBean.getInstance(TeacherBean.class, body);
        if (teacherBean.getResult().getPageResults() != null && teacherBean.getResult().getPageResults().size() > 0) {
            GlideUtils.setCircleImage(context, teacherBean.getResult().getPageResults().get(0).getAbsoluteHeadImage(), ivTeacherAvatar);
            tvTeacherName.setText(teacherBean.getResult().getPageResults().get(0).getUserName());
            tvTeacherPhone.setText("电话：" + teacherBean.getResult().getPageResults().get(0).getMobile());
            getDetail();
        }
    }

    /**
     * Relies on dealTeacher having checked that the teacher list is non-empty before reading entry
     * 0.
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(teacherBean.getResult().getPageResults().get(0).getUserId()));
        OkHttpManager.getInstance().postRequest(context, "http://api.reading.example:8090/v1.0/ktnw/user/getUserInfo", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String body) {
                MyLog.e("==------------------------------------------=?" + body);
                if (tvFollow == null) {
                    return;
                }
                dealResult(body);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * isFollow 1 gets the followed text and dark background; any other value gets the add-follow
     * text and yellow style.
     */
    private void dealResult(String body) {
        bean = GsonBean.getInstance(StudentBean.class, body);
        if (bean.getResult().getIsFollow() == 1) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.colorWhite));
            tvFollow.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
        } else {
            tvFollow.setText(R.string.add_follow);
            tvFollow.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvFollow.setBackgroundResource(R.drawable.bg_btn_yellow_white);
        }
    }

    /**
     * Requires classInfo; the reply drives both the banner and, through dealPic, the QR-code
     * request.
     */
    private void getPic() {
        Map<String, String> map = new HashMap<>();
        map.put("classId", classInfo.getResult().getId());
        OkHttpManager.getInstance().getRequest(context, "http://api.reading.example:8090/v1.0/ktnw/class/getClassImage", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String body) {
                MyLog.e("========getPic==========>" + body);
                if (banner == null) {
                    return;
                }
                dealPic(body);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * getCode is called before the image check, so the QR dialog is prepared even when there are
     * no images and the banner is hidden.
     */
    private void dealPic(String result) {
        bannerBean = GsonBean.getInstance(ClassBannerBean.class, result);
        getCode();
        if (bannerBean.getResult() != null && bannerBean.getResult().size() > 0) {
            // Three images produce three empty titles, keeping titles the same size as the image
            // list.
            for (ClassBannerBean.ResultBean bean : bannerBean.getResult()) {
                titles.add("");
            }
            // Banner spans the screen width with a 360:250 aspect ratio
            int width = Utils.getScreenWidth(context);
            // Integer arithmetic: a width of 1080 gives 1080 * 250 / 360 = 750, and 1000 gives
            // 250000 / 360 = 694 after truncation.
            int height = width * 250 / 360;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            banner.setLayoutParams(layoutParams);
            // Class name and code are set only in this branch; with no images they keep their
            // layout values.
            tvClass.setText(classInfo.getResult().getName());
            tvClassCode.setText("班级号:" + classInfo.getResult().getClassCode());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
            banner.setImageLoader(new ClassBannerImageLoader());
            banner.setIndicatorGravity(BannerConfig.RIGHT);
            banner.setImages(bannerBean.getResult());
            banner.setBannerTitles(titles);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            });
        } else {
            // With a null or empty image list the banner is removed from the layout instead of
            // started empty.
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a 300 by 300 code for the class id with type 2; the reply's result is handed on as
     * a base64 image.
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("id", classInfo.getResult().getId());
        map.put("type", "2");
        map.put("width", "300");
        map.put("height", "300");
        OkHttpManager.getInstance().getRequest(context, "http://api.reading.example:8090/v1.0/ktnw/common/getQrCode", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String body) {
                MyLog.e("----------code------------->" + body);
                dealCode(body);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    private void dealCode(String result) {
        QrCodeBean bean = GsonBean.getInstance(QrCodeBean.class, result);
        initDialog(bean.getResult());
    }

    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the request callbacks test before touching
        // the UI.
        unbinder.unbind();
    }

    /**
     * One handler for six clickable views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.tv_follow, R.id.tv_message, R.id.ll_code, R.id.ll_notice, R.id.tv_more, R.id.iv_teacher_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_teacher_avatar:
                // Needs the teacher reply; the teacher's userId is passed under the key studentId.
                if (teacherBean != null && teacherBean.getResult().getPageResults().size() > 0) {
                    Intent intent = new Intent(context, StudentDetailActivity.class);
                    intent.putExtra("studentId", String.valueOf(teacherBean.getResult().getPageResults().get(0).getUserId()));
                    context.startActivity(intent);
                }
                break;

            case R.id.tv_follow:
                // Teacher detail not loaded yet
                if (bean == null) {
                    break;
                }
                // The flag is flipped right after the request is sent, so the next click takes the
                // other branch without waiting for a reply.
                if (bean.getResult().getIsFollow() == 0) {
                    addFollow(String.valueOf(bean.getResult().getId()), tvFollow);
                    bean.getResult().setIsFollow(1);
                } else {
                    // Unfollow path; sets the flag to 0 so a following click follows again.
                    deleteFollow(String.valueOf(bean.getResult().getId()), tvFollow);
                    bean.getResult().setIsFollow(0);
                }
                break;
            case R.id.ll_code:
                showDialog();
                break;

            case R.id.ll_notice: {
                // Class not loaded yet
                if (classInfo == null) {
                    break;
                }
                Intent intent = new Intent(context, ClassNoticeActivity.class);
                intent.putExtra("classId", classInfo.getResult().getId());
                startActivity(intent);
                break;
            }

            case R.id.tv_more: {
                // Class not loaded yet
                if (classInfo == null) {
                    break;
                }
                Intent intent = new Intent(context, ClassActivity.class);
                intent.putExtra("classId", classInfo.getResult().getId());
                startActivity(intent);
                break;
            }
        }
    }
}
