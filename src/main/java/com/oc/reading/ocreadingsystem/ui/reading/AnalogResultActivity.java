/*
 * Shows the outcome of one test record. onCreate reads the record id, and getResult fetches the
 * record. dealResult then fills the score, the level badge and three analysis texts before
 * chaining into getContent, whose reply fills the horizontal course list and a parallel list of
 * player entries. The lists are owned here and given to the adapters in initView, so responses
 * only append to them and notify. Clicks route back navigation, sharing, restarting and opening
 * the detailed analysis; restarting either opens a new test directly or asks through a reused
 * dialog, which can instead seed the shared player state in ApkConfig and open the player.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.GetShareLinkBean;
import com.oc.reading.ocreadingsystem.bean.MandarinCourseBean;
import com.oc.reading.ocreadingsystem.bean.NewTestRecordBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.RecommendCourseBean;
import com.oc.reading.ocreadingsystem.bean.SingleRecordBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.ShareUtls;
import com.oc.reading.ocreadingsystem.ui.adapter.AnalogResultAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.TestCourseAdapter;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.oc.reading.ocreadingsystem.ui.record.AnalysisRecordActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AnalogResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_certificate)
    ImageView ivCertificate;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_restart)
    TextView tvRestart;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;

    /**
     * Backing list of the course adapter, appended by dealContent. When it is empty, the restart
     * button does nothing at all.
     */
    private List<MandarinCourseBean.PageResultsBean> recommendList = new ArrayList<>();
    /**
     * Backing list of the analysis adapter, filled by dealResult in a fixed order: the Ym, Sm and
     * Sd analysis texts of the record.
     */
    private List<String> resultList = new ArrayList<>();
    private AnalogResultAdapter resultAdapter;
    private TestCourseAdapter recommendApapter;
    private String recordId;
    private Context context;
    /**
     * Player entries, one per recommended course, kept in the same order as recommendList so an
     * index into one is valid for the other. showDialog copies them into ApkConfig.playerBeans
     * before the player opens.
     */
    private ArrayList<PlayerBean> playBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analog_result);
        ButterKnife.bind(this);
        // Null if the launching intent carried no "recordId"; it is then sent as is in the record
        // and share requests.
        recordId = getIntent().getStringExtra("recordId");
        ActivityManager.getInstance().addActivity(this);
        initView();
        // Must follow initView, because the response handlers notify the adapters created there.
        getResult();
    }

    private GetShareLinkBean shareBean;

    private void initView() {
        context = this;
        tvTitle.setText(R.string.title_analog_result);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.titlebar_icon_share);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Courses scroll sideways, while the analysis list below keeps the default vertical
        // layout.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendApapter = new TestCourseAdapter(this, recommendList);
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(recommendApapter);
        resultAdapter = new AnalogResultAdapter(this, resultList);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(resultAdapter);
    }

    /**
     * Requests recommended courses for a record id; dealResult passes the id from the fetched
     * record, not the intent extra. A failed request leaves the course list empty, so tvCourse
     * stays visible but the restart button does nothing.
     */
    private void getContent(String recordId) {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/record/getRecommendCourse", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("---------->" + result);
                dealContent(result);
            }

            @Override
            protected void onEror(Call call, int mCode, Exception e) {
            }
        });
    }

    private void dealContent(String result) {
        RecommendCourseBean bean = GsonBean.getInstance(RecommendCourseBean.class, result);
        // A missing or empty result hides tvCourse and leaves both lists untouched.
        if (bean.getResult() != null && bean.getResult().size() > 0) {
            // addAll appends, so each successful reply adds to whatever the list already holds.
            recommendList.addAll(bean.getResult());
            recommendApapter.notifyDataSetChanged();
            // Walks the whole recommendList, not just the new items, copying each course's
            // duration, author, image, name, audio URL and content id into a PlayerBean.
            for (MandarinCourseBean.PageResultsBean resultsBean : recommendList) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(resultsBean.getTimeLength());
                playerBean.setAuthor(resultsBean.getAuthor());
                playerBean.setIamgeUrl(resultsBean.getImageUrl());
                playerBean.setTitle(resultsBean.getName());
                playerBean.setUrl(resultsBean.getAudioUrl());
                playerBean.setArticleId(String.valueOf(resultsBean.getContentId()));
                playBeans.add(playerBean);
            }
            // Hands the adapter the same list object that showDialog later copies into ApkConfig.
            recommendApapter.setPlayBeans(playBeans);
        } else {
            tvCourse.setVisibility(View.GONE);
        }
    }

    private void getDetail() {
        OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/record/getNewUserTest", new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                Log.e("打印這個Result：：：", result);
                dealTest(result);
            }

            @Override
            protected void onEror(Call call, int mCode, Exception e) {
            }
        });
    }

    private NewTestRecordBean bean;

    private void dealTest(String result) {
        bean = GsonBean.getInstance(NewTestRecordBean.class, result);
    }

    /**
     * Maps the total grade to a level label and certificate image using half-open bands: below 60
     * hides the level name, then 60–69, 70–79, 80–86, 87–91, 92–97 inclusive, and anything above
     * 97 takes the top band. For example, 88 fails the first four tests and lands in the 87–91
     * branch. Nothing changes when the result is null.
     */
    private void changeTitle(SingleRecordBean recordBean) {
        if (recordBean.getResult() != null) {
            if (recordBean.getResult().getTotalGrade() < 60) {
                // Only tvLevelName is hidden; tvLevel keeps whatever text it had before.
                tvLevelName.setVisibility(View.GONE);
                ivCertificate.setImageResource(R.mipmap.test_certificate_none);
            } else if (recordBean.getResult().getTotalGrade() >= 60 && recordBean.getResult().getTotalGrade() < 70) {
                tvLevelName.setVisibility(View.VISIBLE);
                tvLevel.setText("三级乙等");
                ivCertificate.setImageResource(R.mipmap.test_certificate_third_b);
            } else if (recordBean.getResult().getTotalGrade() >= 70 && recordBean.getResult().getTotalGrade() < 80) {
                tvLevelName.setVisibility(View.VISIBLE);
                tvLevel.setText("三级甲等");
                ivCertificate.setImageResource(R.mipmap.test_certificate_third_a);
            } else if (recordBean.getResult().getTotalGrade() >= 80 && recordBean.getResult().getTotalGrade() < 87) {
                tvLevelName.setVisibility(View.VISIBLE);
                tvLevel.setText("二级乙等");
                ivCertificate.setImageResource(R.mipmap.test_certificate_second_b);
            } else if (recordBean.getResult().getTotalGrade() >= 87 && recordBean.getResult().getTotalGrade() < 92) {
                tvLevelName.setVisibility(View.VISIBLE);
                tvLevel.setText("二级甲等");
                ivCertificate.setImageResource(R.mipmap.test_certificate_second_a);
            } else if (recordBean.getResult().getTotalGrade() >= 92 && recordBean.getResult().getTotalGrade() <= 97) {
                tvLevelName.setVisibility(View.VISIBLE);
                tvLevel.setText("一级乙等");
                ivCertificate.setImageResource(R.mipmap.test_certificate_first_b);
            } else {
                tvLevelName.setVisibility(View.VISIBLE);
                tvLevel.setText("一级甲等");
                ivCertificate.setImageResource(R.mipmap.test_certificate_first_a);
            }
        }
    }

    /**
     * dealResult copies this from the record. It stays -1 until that reply arrives, so a restart
     * click before then shows the dialog.
     */
    private int isFinish = -1;

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_restart, R.id.tv_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                getShareLink();
                break;
            case R.id.tv_restart:
                // With no recommended courses loaded, the restart click is ignored entirely.
                if (recommendList != null && recommendList.size() > 0) {
                    // Only 1 skips the confirmation; any other value, including the initial -1,
                    // asks first.
                    if(isFinish==1) {
                        Intent intent = new Intent(this, MandarinTestActivity.class);
                        // Same launch as the dialog's left button: MandarinTestActivity with type
                        // 1.
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }else {
                        showDialog();
                    }
                }
                break;
            case R.id.tv_analysis:
                Intent intent = new Intent(this, AnalysisRecordActivity.class);
                intent.putExtra("type", 200);
                intent.putExtra("recordId", recordId);
                // Passes whatever tvScore currently shows, which is its layout text if the record
                // has not loaded yet.
                intent.putExtra("totalGrade",tvScore.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests a share link of type "3" for this record. On success it opens the share board with
     * a web item whose address is the returned domain joined directly to the link, plus a title, a
     * description and a thumbnail loaded from the share image URL. Each click issues a new request
     * and overwrites shareBean.
     */
    private void getShareLink() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("id", recordId);
        OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/share/getShareLink", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                super.onSuccess(call, response, result);
                shareBean = GsonBean.getInstance(GetShareLinkBean.class, result);
                UMWeb web = new UMWeb(shareBean.getResult().getDomain() + shareBean.getResult().getLink());
                UMImage image = new UMImage(AnalogResultActivity.this, shareBean.getResult().getShareImageUrl());
                web.setTitle(shareBean.getResult().getTitle());
                web.setThumb(image);
                web.setDescription(shareBean.getResult().getDescription());
                ShareUtls.showShareBroad(AnalogResultActivity.this, null, null, web, "链接", recordId, "动态");
            }

            @Override
            protected void onEror(Call call, int mCode, Exception e) {

            }
        });
    }

    private Tips1DialogFragment dialogFragment;

    /**
     * Builds the confirm dialog on the first call only and reuses it afterwards, so its texts and
     * listener are set just once. The left button starts a new test the same way a finished record
     * does. The right button opens the player on a recommended course.
     */
    private void showDialog() {
        if (dialogFragment == null) {
            dialogFragment = Tips1DialogFragment.getInstance();
            dialogFragment.setOnTipsClick(new TipsDialogClickListener() {
                @Override
                public void onTipsLeftClick() {
                    Intent intent = new Intent(AnalogResultActivity.this, MandarinTestActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

                @Override
                public void onTipsRightClick() {
                    if (recommendList != null && recommendList.size() > 0) {
                        Intent intent = new Intent(context, StoryPlayActivity.class);
                        //循环拿到第一个STATUS==1 的CONTENTID
                        for (int i = 0; i < recommendList.size(); i++) {
                            if (1 == recommendList.get(i).getStatus()) {
                                ApkConfig.playIndex = i;
                                intent.putExtra("id", String.valueOf(recommendList.get(i).getContentId()));
                                break;
                            } else {
                                intent.putExtra("id", String.valueOf(recommendList.get(0).getContentId()));
                                ApkConfig.playIndex = 0;
                            }
                        }
                        // Replaces the shared player queue with the entries built in dealContent.
                        // Their order matches recommendList, so ApkConfig.playIndex points at the
                        // chosen course.
                        ApkConfig.playerBeans.clear();
                        ApkConfig.playerBeans.addAll(playBeans);
                        context.startActivity(intent);
                    }
                }
            });
            dialogFragment.setContentText("您有推荐课程尚未完成，真的要开始新的测试吗？");
            dialogFragment.setLeftText("开始新的测试");
            dialogFragment.setRightText("去完成训练");
        }
        // Shown under the tag "tips" on every call, whether the dialog was just built or reused.
        dialogFragment.show(getSupportFragmentManager(), "tips");
    }

    /**
     * Fetches the record named by recordId; its reply drives everything else on the screen through
     * dealResult.
     */
    private void getResult() {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/record/getRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--GET_TEST_ANALYSIS----->" + result);
                dealResult(result);
            }

            @Override
            protected void onEror(Call call, int mCode, Exception e) {
            }
        });
    }

    /**
     * Parses the record, stores its finish flag, shows the raw total grade and its level, and
     * appends the three analysis texts. Only then does it request recommended courses, so the
     * course list never loads before the record. A reply without a record (e.g. an unknown id)
     * leaves the screen as it is.
     */
    private void dealResult(String result) {
        SingleRecordBean bean = GsonBean.getInstance(SingleRecordBean.class, result);
        if (bean.getResult() == null) {
            return;
        }
        isFinish = bean.getResult().getIsFinish();
        tvScore.setText(String.valueOf(bean.getResult().getTotalGrade()));
        changeTitle(bean);

        // Appends rather than replaces, in the order Ym, Sm, Sd, which is the order the adapter
        // shows them.
        resultList.add(bean.getResult().getAnalysisYm().getData());
        resultList.add(bean.getResult().getAnalysisSm().getData());
        resultList.add(bean.getResult().getAnalysisSd().getData());
        resultAdapter.notifyDataSetChanged();
        getContent(String.valueOf(bean.getResult().getId()));
    }

}
