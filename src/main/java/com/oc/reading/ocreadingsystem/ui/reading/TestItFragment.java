/*
 * Shows the user's latest mandarin test score and the courses recommended from it. From here the
 * user can open test records, start a test, or choose between a new test and continuing the
 * training when courses are still unfinished. Data flows in a chain: getTest fetches the newest
 * record, dealTest shows its score and passes its id to getContent, and dealContent fills the
 * course list and builds matching PlayerBean entries. Views are bound in onCreateView, while
 * initView, the first fetch and receiver registration happen in onActivityCreated, and the fetch
 * repeats whenever the fragment is shown again. list, playBeans and bean are shared between these
 * callbacks and the click handlers.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.MandarinCourseBean;
import com.oc.reading.ocreadingsystem.bean.NewTestRecordBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.RecommendCourseBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.TestCourseAdapter;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TestItFragment extends BaseFragment {


    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.sv_test)
    ScrollView svTest;

    /**
     * Captured in onCreate and used for every request, size calculation, receiver call and intent,
     * so none of those may run before onCreate.
     */
    private Context context;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Backs the course adapter and is the source for the continue-training player queue; the
     * test-again button does something only when this list is non-empty.
     */
    private List<MandarinCourseBean.PageResultsBean> list = new ArrayList<>();
    private TestCourseAdapter adapter;
    /**
     * The latest record parsed in dealTest; it stays null until the first successful getTest
     * response.
     */
    private NewTestRecordBean bean;


    /**
     * The argument bundle is empty, and the fragment reads no arguments.
     */
    public static TestItFragment newInstance() {
        Bundle args = new Bundle();

        TestItFragment fragment = new TestItFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload, so the score and courses are fetched again
        // each time the fragment is shown.
        if (!hidden) {
            MyLog.e("测测再现江湖!!!!!!!!!");
            getTest();

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout_ attributes are not resolved against a
        // container.
        View convertView = LayoutInflater.from(context).inflate(R.layout.fragment_test_it, null, false);
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run before getTest, because dealContent calls into the adapter that
        // initView creates.
        initView();
        getTest();

        registerBroadcast();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.oc.reading.ocreadingsystem.mandarin_test_success".equals(intent.getAction())) {
            }
        }
    };

    private void registerBroadcast() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        // Registered on the activity context with the same action that onReceive checks, and
        // paired with unregisterReceiver in onDestroy.
        context.registerReceiver(broadcastReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(broadcastReceiver);
    }

    private void initView() {
        // Usable width is the screen width minus 30 dp, which matches the 15 dp left and right
        // margins set below.
        int screenWidth = Utils.getScreenWidth(context) - Utils.dip2px(context, 30);
        // Keeps a 330:176 width-to-height ratio, and multiplying before dividing keeps integer
        // precision. For example, a usable width of 990 px gives a height of 990*176/330 = 528 px,
        // whereas 176/330 alone would truncate to 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,
                screenWidth * 176 / 330);
        params.setMargins(Utils.dip2px(context, 15), Utils.dip2px(context, 15), Utils.dip2px(context, 15),
                Utils.dip2px(context, 15));
        llBg.setLayoutParams(params);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        // A horizontal layout, so the recommended courses scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new TestCourseAdapter(context, list);
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(adapter);

    }

    private void getTest() {
        OkHttpManager.getInstance().getRequest(context, "http://reading-api.example:8090/v1.0/ktnw/record/getNewUserTest", new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                // The views are gone once onDestroyView has unbound them.
                if (llNoData == null) {
                    return;
                }
                MyLog.e("                                       " + result);
                dealTest(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String erroCode) {
                if (llNoData == null) {
                    return;
                }
                // A failure whose code is "0" means there is no record and shows the empty
                // view; any other failure leaves visibility unchanged.
                if ("0".equals(erroCode)) {
                    llNoData.setVisibility(View.VISIBLE);
                    svTest.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });

    }

    private void dealTest(String json) {
        // bean is replaced on every fetch, so tv_test_again always reads the finish flag of the
        // most recent record.
        bean = GsonBean.getInstance(NewTestRecordBean.class, json);


        // A null result also counts as no data. Otherwise the total grade is shown and the
        // record's id starts the course request.
        if (bean.getResult() != null) {
            llNoData.setVisibility(View.GONE);
            svTest.setVisibility(View.VISIBLE);
            tvScore.setText(String.valueOf(bean.getResult().getTotalGrade()));
            getContent(String.valueOf(bean.getResult().getId()));
        } else {
            llNoData.setVisibility(View.VISIBLE);
            svTest.setVisibility(View.GONE);
        }
    }

    private void getContent(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", id);

        OkHttpManager.getInstance().getRequest(context, "http://reading-api.example:8090/v1.0/ktnw/record/getRecommendCourse", params, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                if (tvCourse == null) {
                    return;
                }
                MyLog.e("打印这个json!!!" + result);
                dealContent(result);

            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });
    }

    private void dealContent(String json) {
        // list and the adapter's play entries are cleared first, so a refresh replaces the shown
        // courses instead of appending to them.
        list.clear();
        adapter.clearPlayBeans();
        RecommendCourseBean courseBean = GsonBean.getInstance(RecommendCourseBean.class, json);

        if (courseBean.getResult() != null && courseBean.getResult().size() > 0) {
            tvCourse.setVisibility(View.VISIBLE);
            list.addAll(courseBean.getResult());
            adapter.notifyDataSetChanged();

            // Builds the player queue given to the adapter and later copied to ApkConfig by
            // showDialog; the content id becomes the article id as a string.
            for (MandarinCourseBean.PageResultsBean bean : list) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(bean.getTimeLength());
                playerBean.setAuthor(bean.getAuthor());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getName());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(String.valueOf(bean.getContentId()));
                playBeans.add(playerBean);
            }
            adapter.setPlayBeans(playBeans);
        } else {
            // An empty or missing result hides the course heading, and list stays empty from the
            // clear above.
            tvCourse.setVisibility(View.GONE);
        }
    }


    /**
     * The player queue for the recommended courses; showDialog copies it into the shared
     * ApkConfig.playerBeans before StoryPlayActivity starts.
     */
    private ArrayList<PlayerBean> playBeans = new ArrayList<>();
    private Tips1DialogFragment dialogFragment;

    private void showDialog() {
        // The dialog is built once and reused, and its listener reads list and playBeans at click
        // time, so it sees later refreshes.
        if (dialogFragment == null) {
            dialogFragment = Tips1DialogFragment.getInstance();
            dialogFragment.setOnTipsClick(new TipsDialogClickListener() {
                @Override
                public void onTipsLeftClick() {
                    // The left button starts a new test with type 1, the same extra the start
                    // button sends.
                    Intent intent = new Intent(context, MandarinTestActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

                @Override
                public void onTipsRightClick() {
                    if (list != null && list.size() > 0) {
                        Intent intent = new Intent(context, StoryPlayActivity.class);
                        // Picks the first course with status 1 as the start point; each earlier
                        // item sets the id and index to the first course until a match overwrites
                        // them. For statuses [0,2,1] this gives index 2 and the third course's id,
                        // and with no status 1 it gives index 0 and the first course.
                        for (int i = 0; i < list.size(); i++) {
                            if (1 == list.get(i).getStatus()) {
                                ApkConfig.playIndex=i;
                                intent.putExtra("id",
                                        String.valueOf(list.get(i).getContentId()));
                                break;
                            } else {
                                intent.putExtra("id",
                                        String.valueOf(list.get(0).getContentId()));
                                ApkConfig.playIndex=0;
                            }
                        }

                        // ApkConfig keeps a static queue and index that are shared with the
                        // player, and the whole queue is replaced here before launch.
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
        // Shown through the child fragment manager under the tag "tips", so it is tied to this
        // fragment's lifecycle.
        dialogFragment.show(getChildFragmentManager(), "tips");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views here, while the receiver is unregistered later in onDestroy
        // because it needs only context.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_test_record, R.id.tv_test_again, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_test_record:
                startActivity(new Intent(context, TestRecordsActivity.class));
                break;
            case R.id.tv_start:
                Intent intent = new Intent(context, MandarinTestActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_test_again:
                // With no recommended courses the tap does nothing. A finish flag of 1 goes
                // straight to a new test, and any other value first asks for confirmation through
                // showDialog.
                if (list != null && list.size() > 0) {
                    if (bean.getResult().getIsFinish() == 1) {
                        Intent intent1 = new Intent(context, MandarinTestActivity.class);
                        intent1.putExtra("type", 1);
                        startActivity(intent1);
                    } else {
                        showDialog();
                    }
                }
                break;
        }
    }

}
