/*
 * Drives the reading home tab: it shows a banner carousel, the user's study time and streak, a
 * short friends ranking and three horizontal recommendation rows for poetry, prose and fables. The
 * fragment lifecycle sets up the views and adapters first, then sends the network requests, and
 * sends them again when the tab is shown or pulled to refresh. Each request callback parses the
 * JSON into a bean and passes it to a deal method that refills a list shared with an adapter.
 * Category ids learned from the category response are kept in fields and passed to the "more"
 * screens on click.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.oc.reading.ocreadingsystem.bean.FriendsStudyRankBean;
import com.oc.reading.ocreadingsystem.bean.GetShareLinkBean;
import com.oc.reading.ocreadingsystem.bean.MyStudyRankBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.ReadBannerBean;
import com.oc.reading.ocreadingsystem.bean.RecommendCategoryBean;
import com.oc.reading.ocreadingsystem.bean.RecommendContentBean;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.ShareUtls;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.PoetryRecommendAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.ProseRecommendAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.ReadRankAdapter;
import com.oc.reading.ocreadingsystem.ui.doing.PoetryActivity;
import com.oc.reading.ocreadingsystem.ui.doing.StoryActivity;
import com.oc.reading.ocreadingsystem.ui.user.HtmlActivity;
import com.oc.reading.ocreadingsystem.view.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 读读看页面
 */
public class ReadItFragment extends BaseFragment {

    /**
     * ButterKnife handle created in onCreateView and released in onDestroyView. Unbinding sets the
     * bound view fields back to null, which is why the deal methods check a view for null before
     * touching the layout.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    @BindView(R.id.rv_prose)
    RecyclerView rvProse;
    @BindView(R.id.rv_poetry)
    RecyclerView rvPoetry;
    @BindView(R.id.rv_story)
    RecyclerView rvStory;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.tv_prose)
    TextView tvProse;
    @BindView(R.id.tv_poetry)
    TextView tvPoetry;
    @BindView(R.id.tv_story)
    TextView tvStory;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.tv_number2)
    TextView tvNumber2;
    @BindView(R.id.tv_number3)
    TextView tvNumber3;
    @BindView(R.id.iv_clock)
    ImageView ivClock;
    @BindView(R.id.tv_more_prose)
    TextView tvMoreProse;
    @BindView(R.id.tv_more_poetry)
    TextView tvMorePoetry;
    @BindView(R.id.tv_more_story)
    TextView tvMoreStory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_poetry)
    RelativeLayout rlPoetry;
    @BindView(R.id.rl_prose)
    RelativeLayout rlProse;
    @BindView(R.id.rl_story)
    RelativeLayout rlStory;
    @BindView(R.id.rl_top_bg)
    RelativeLayout rlTopBg;

    /**
     * These lists are the same instances handed to the adapters in initView. They are cleared and
     * refilled in place, then the adapter is notified, and are never reassigned, so the adapters
     * keep seeing the current data.
     */
    private List<FriendsStudyRankBean.PageResultsBean> rankList = new ArrayList<>();
    private List<RecommendContentBean.ResultBean> proseList = new ArrayList<>();
    private List<RecommendContentBean.ResultBean> poetryList = new ArrayList<>();
    private List<RecommendContentBean.ResultBean> storyList = new ArrayList<>();

    private ReadRankAdapter rankAdapter;
    private ProseRecommendAdapter proseAdapter;
    private PoetryRecommendAdapter poetryAdapter;
    private ProseRecommendAdapter storyAdapter;

    private RecommendCategoryBean categoryBean;
    /**
     * Player entries built one per recommended item in the matching deal method and handed to the
     * adapter through setPlayerBeans, alongside the adapter's display list.
     */
    private ArrayList<PlayerBean> prosePlayBeans = new ArrayList<>();
    private ArrayList<PlayerBean> poetryPlayBeans = new ArrayList<>();
    private ArrayList<PlayerBean> storyPlayBeans = new ArrayList<>();

    /**
     * Category ids recorded when the category response contains the matching name. They stay 0
     * until then and are sent as the "category" extra by the "more" buttons.
     */
    private int proseId, poetryId, storyId;
    /**
     * Last parsed share link response, filled in getShareLink before the share board opens.
     */
    private GetShareLinkBean shareBean;

    private boolean isShowFirst = false;

    /**
     * Creates the fragment with an empty arguments bundle, because the fragment reads no
     * arguments.
     */
    public static ReadItFragment newInstance() {

        Bundle args = new Bundle();

        ReadItFragment fragment = new ReadItFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached as the context used for inflation, requests, toasts and
        // intents.
        context = getActivity();
       isShowFirst=true;
    }

    private Context context;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is also kept in a field, and ButterKnife binds every @BindView field
        // and @OnClick handler against it.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_read_it, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before the requests start, because the success callbacks write into
        // the adapters and the banner set up there.
        initView();

        // These four requests run independently, and each callback updates only its own section,
        // so the order in which they finish does not matter.
        getCategory();//获取推荐列表
        getBanner();//获取轮播
        getMyStudy();//获取我的学习时间
        getRank();//获取排行
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when a FragmentTransaction hides or shows this fragment. Each time it becomes visible
     * again, all four sections are fetched again so the tab reflects any study done elsewhere.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            MyLog.e("读读再现江湖!!!!!!!!!");
            getMyStudy();
            getRank();
            getCategory();
            getBanner();
        }

    }

    private void initView() {
        // Sizes the header background to the screen width minus 30dp, with a 260:360 aspect. For
        // example, a usable width of 990px gives a height of 990*260/360 = 715px, with 15dp side
        // margins and a 10dp bottom margin.
        int screen = Utils.getScreenWidth(context) - Utils.dip2px(context, 30);
        int height = (screen * 260) / 360;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screen, height);
        layoutParams.setMargins(Utils.dip2px(context, 15), 0, Utils.dip2px(context, 15), Utils.dip2px(context, 10));
        rlTopBg.setLayoutParams(layoutParams);


        // All four lists scroll horizontally. Prose and story both use ProseRecommendAdapter, each
        // with its own list.
        LinearLayoutManager proseLayoutManager = new LinearLayoutManager(context);
        proseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proseAdapter = new ProseRecommendAdapter(context, proseList);
        rvProse.setLayoutManager(proseLayoutManager);
        rvProse.setAdapter(proseAdapter);

        LinearLayoutManager poetryLayoutManager = new LinearLayoutManager(context);
        poetryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        poetryAdapter = new PoetryRecommendAdapter(context, poetryList);
        rvPoetry.setLayoutManager(poetryLayoutManager);
        rvPoetry.setAdapter(poetryAdapter);

        LinearLayoutManager storyLayoutManager = new LinearLayoutManager(context);
        storyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        storyAdapter = new ProseRecommendAdapter(context, storyList);
        rvStory.setLayoutManager(storyLayoutManager);
        rvStory.setAdapter(storyAdapter);

        LinearLayoutManager rankLayoutManager = new LinearLayoutManager(context);
        rankLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankAdapter = new ReadRankAdapter(context, rankList);
        rvRank.setLayoutManager(rankLayoutManager);
        rvRank.setAdapter(rankAdapter);

        banner.setImageLoader(new GlideImageLoader());

        // Only pull-down refresh is enabled, because each section loads a single fixed page.
        refreshLayout.setEnableLoadMore(false);

        // A pull refresh fetches again only the study time and the friends ranking. Banner and
        // recommendation rows keep their current content.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyStudy();
                getRank();

                // Closes the refresh header after a fixed 1000 ms delay, whether or not the two
                // requests have returned.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    /**
     * 获取轮播图
     */
    private void getBanner() {
        // Banner list request with type "1" as the only form field.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        OkHttpManager.getInstance().postRequest(context, "http://api.reading.example:8090/v1.0/ktnw/banner/listBanner", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                dealBanner(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                // On a business failure or a network error the carousel is hidden. The null check
                // covers a callback that arrives after the view was unbound.
                if (banner != null) {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onEror(Call call, int state, Exception e) {
                if (banner != null) {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Parses the banner response and, when it holds at least one item, sizes the carousel, loads
     * the images and wires up clicks. An empty or missing list hides the carousel.
     */
    private void dealBanner(String result) {
        if (banner == null) {
            return;
        }
        final ReadBannerBean bannerBean = GsonBean.getInstance(ReadBannerBean.class, result);
        if (bannerBean.getResult() != null && bannerBean.getResult().size() > 0) {
            int width = Utils.getScreenWidth(context);
            // The carousel is full screen width with a 112:360 aspect. For example, a 1080px width
            // gives 1080*112/360 = 336px.
            int height = (width * 112) / 360;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            banner.setLayoutParams(lp);


            // The result beans themselves are the carousel items, and the GlideImageLoader set in
            // initView turns each one into an image.
            banner.setImages(bannerBean.getResult());
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
            // The click position indexes the same result list that was passed to setImages, and
            // opens HtmlActivity with that item's url as the "url" extra.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(context, HtmlActivity.class);
                    intent.putExtra("url", bannerBean.getResult().get(position).getUrl());
                    startActivity(intent);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the recommended categories, and each one found triggers its own content request. A
     * business failure shows a toast, while a network error is ignored.
     */
    private void getCategory() {
        OkHttpManager.getInstance().getRequest(context, "http://api.reading.example:8090/v1.0/ktnw/category/getRecommendCategory", new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--getCategory-->" + result);
                dealCategoryResult(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                showToast(msg);
            }

            @Override
            protected void onEror(Call call, int state, Exception e) {
            }
        });
    }

    /**
     * Walks the category list and matches each entry by its exact name. The three known names
     * ("诗歌", "散文", "寓言故事") show their section, store the id and request content with type codes 0,
     * 1 and 2. Any other name is skipped.
     */
    private void dealCategoryResult(String result) {
        if (rlPoetry == null) {
            return;
        }
        categoryBean = GsonBean.getInstance(RecommendCategoryBean.class, result);
        if (categoryBean.getResult() != null) {//推荐类型列表

            for (int i = 0; i < categoryBean.getResult().size(); i++) {

                switch (categoryBean.getResult().get(i).getName()) {
                    case "诗歌":
                        rlPoetry.setVisibility(View.VISIBLE);
                        poetryId = categoryBean.getResult().get(i).getId();
                        getRecommend(categoryBean.getResult().get(i).getId(), 0);
                        break;
                    case "散文":
                        proseId = categoryBean.getResult().get(i).getId();
                        rlProse.setVisibility(View.VISIBLE);
                        getRecommend(categoryBean.getResult().get(i).getId(), 1);
                        break;
                    case "寓言故事":
                        storyId = categoryBean.getResult().get(i).getId();
                        rlStory.setVisibility(View.VISIBLE);
                        getRecommend(categoryBean.getResult().get(i).getId(), 2);
                        break;
                }
            }
        }
    }

    /**
     * 获取推荐列表接口
     */
    private void getRecommend(int categoryId, final int type) {
        // The category id and os=1 are passed as query parameters.
        String url = "http://api.reading.example:8090/v1.0/ktnw/content/getRecommendContentList?categoryId=" + categoryId + "&os=1";
        OkHttpManager.getInstance().getRequest(context, url, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                // The type code chosen in dealCategoryResult decides which section receives the
                // response: 0 for poetry, 1 for prose, 2 for story.
                switch (type) {
                    case 0:
                        dealPoetry(result);
                        break;
                    case 1:
                        dealProse(result);
                        break;
                    case 2:
                        dealStory(result);
                        break;
                }
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                MyLog.e("----->" + msg);
                showToast(msg);
            }

            @Override
            protected void onEror(Call call, int state, Exception e) {
            }
        });
    }

    /**
     * Replaces the story row contents: it clears the list and the adapter's player entries, then
     * refills both from the response. An empty response hides the whole story block instead.
     */
    private void dealStory(String result) {
        if (rlStory == null) {
            return;
        }
        storyList.clear();
        storyAdapter.clearPlayerBean();
        RecommendContentBean contentBean = GsonBean.getInstance(RecommendContentBean.class, result);
        if (contentBean.getResult() != null && contentBean.getResult().size() > 0) {
            storyList.addAll(contentBean.getResult());
            storyAdapter.notifyDataSetChanged();

            // Copies each item's audio length, author, image, name, audio url and id into a
            // PlayerBean. The player entries line up with the display list in the same order.
            for (RecommendContentBean.ResultBean bean : contentBean.getResult()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(bean.getAudioLength());
                playerBean.setAuthor(bean.getAuthor());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getName());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(bean.getId());
                storyPlayBeans.add(playerBean);
            }
            storyAdapter.setPlayerBeans(storyPlayBeans);
        } else {
            rlStory.setVisibility(View.GONE);
        }
    }

    /**
     * Same refill as dealStory, applied to the prose row and its adapter.
     */
    private void dealProse(String result) {
        if (rlProse == null) {
            return;
        }
        proseList.clear();
        proseAdapter.clearPlayerBean();
        RecommendContentBean contentBean = GsonBean.getInstance(RecommendContentBean.class, result);
        if (contentBean.getResult() != null && contentBean.getResult().size() > 0) {
            proseList.addAll(contentBean.getResult());
            proseAdapter.notifyDataSetChanged();

            for (RecommendContentBean.ResultBean bean : contentBean.getResult()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(bean.getAudioLength());
                playerBean.setAuthor(bean.getAuthor());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getName());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(bean.getId());
                prosePlayBeans.add(playerBean);
            }
            proseAdapter.setPlayerBeans(prosePlayBeans);
        } else {
            rlProse.setVisibility(View.GONE);
        }
    }

    /**
     * Same refill as dealStory, applied to the poetry row, which uses PoetryRecommendAdapter.
     */
    private void dealPoetry(String result) {
        if (rlPoetry == null) {
            return;
        }
        poetryList.clear();
        poetryAdapter.clearPlayerBean();
        RecommendContentBean contentBean = GsonBean.getInstance(RecommendContentBean.class, result);
        if (contentBean.getResult() != null && contentBean.getResult().size() > 0) {
            poetryList.addAll(contentBean.getResult());
            poetryAdapter.notifyDataSetChanged();
            for (RecommendContentBean.ResultBean bean : contentBean.getResult()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(bean.getAudioLength());
                playerBean.setAuthor(bean.getAuthor());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getName());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(bean.getId());
                poetryPlayBeans.add(playerBean);
            }
            poetryAdapter.setPlayerBeans(poetryPlayBeans);
        } else {
            rlPoetry.setVisibility(View.GONE);
        }
    }

    /**
     * 获取我的学习时间
     */
    private void getMyStudy() {
        // Both failure paths are left empty, so the study panel keeps its previous values when the
        // request fails.
        OkHttpManager.getInstance().getRequest(context, "http://api.reading.example:8090/v1.0/ktnw/study/getMyStudyRanking", new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--==============================-?"+result);
                dealMyStudy(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
            }

            @Override
            protected void onEror(Call call, int state, Exception e) {

            }
        });
    }

    /**
     * Fills the study-time text and the three streak digits from the ranking result. Nothing
     * changes when the result is null.
     */
    private void dealMyStudy(String result) {
        if (tvStudyTime == null) {
            return;
        }
        MyStudyRankBean myStudyBean = GsonBean.getInstance(MyStudyRankBean.class, result);
        if (myStudyBean.getResult() != null) {
            // The time length is divided by 60 and shown as at most three characters. For example,
            // 12345 becomes 205, while 61000 becomes 1016 and is cut to "101".
            String time = String.valueOf(Math.abs(myStudyBean.getResult().getTimeLength() / 60));
            if (time.length() > 3) {
                time = time.substring(0, 3);
            }
            tvStudyTime.setText(time);//学习时长


            // Splits the study-day count into hundreds, tens and units for the three digit boxes.
            // For example, 127 gives 1, 2 and 7, while 1234 gives 12, 3 and 4, so a count above
            // 999 puts two digits in the first box.
            int number1 = myStudyBean.getResult().getStudyDay()/ 100;
            int number2 = myStudyBean.getResult().getStudyDay()/ 10 - (myStudyBean.getResult().getStudyDay()/ 100) * 10;
            int number3 = myStudyBean.getResult().getStudyDay() - (myStudyBean.getResult().getStudyDay()/ 10) * 10;
            tvNumber1.setText(String.valueOf(number1));
            tvNumber2.setText(String.valueOf(number2));
            tvNumber3.setText(String.valueOf(number3));
        }
    }

    /**
     * 获取好友排行
     */
    private void getRank() {
        // Requests only the first page with three entries, which matches the short preview row;
        // the full list opens from the rank button.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "3");
        OkHttpManager.getInstance().postRequest(context, "http://api.reading.example:8090/v1.0/ktnw/study/listMyFriendsStudyRanking", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                dealRank(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                showToast(msg);
            }

            @Override
            protected void onEror(Call call, int state, Exception e) {
            }
        });
    }

    /**
     * Replaces the ranking preview with the returned page results.
     */
    private void dealRank(String result) {
        FriendsStudyRankBean friendsBean = GsonBean.getInstance(FriendsStudyRankBean.class, result);
        rankList.clear();
        if (friendsBean.getResult().getPageResults() != null && friendsBean.getResult().getPageResults().size() > 0) {
            rankList.addAll(friendsBean.getResult().getPageResults());
            rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must come after super.onDestroyView. It clears the bound views so late network callbacks
        // can detect, by null checks, that the layout is gone.
        unbinder.unbind();
    }

    /**
     * A single handler for all clickable header and section views, dispatching on the clicked
     * view's id.
     */
    @OnClick({R.id.ll_course, R.id.tv_recording, R.id.tv_rank, R.id.tv_more_prose, R.id.tv_more_story, R.id.tv_more_poetry, R.id.ll_material, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_material://中文素材
                startActivity(new Intent(context, ChineseMaterialActivity.class));
                break;
            case R.id.ll_course://普通话课程
                startActivity(new Intent(context, MandarinCourseActivity.class));
                break;
            case R.id.tv_recording://学习记录
                startActivity(new Intent(context, MyStudyRecordActivity.class));
                break;
            case R.id.tv_rank://排行榜
                startActivity(new Intent(context, StudyRankActivity.class));
                break;
            // The prose and story "more" buttons both open StoryActivity and differ only in the
            // category id and the type extra (1 or 2), the same codes getRecommend uses. Poetry
            // opens PoetryActivity without a type.
            case R.id.tv_more_prose:
                Intent proseIntent = new Intent(context, StoryActivity.class);
                proseIntent.putExtra("category", proseId);
                proseIntent.putExtra("type", 1);
                startActivity(proseIntent);
                break;
            case R.id.tv_more_story:
                Intent storyIntent = new Intent(context, StoryActivity.class);
                storyIntent.putExtra("category", storyId);
                storyIntent.putExtra("type", 2);
                startActivity(storyIntent);
                break;
            case R.id.tv_more_poetry:
                Intent poetryIntent = new Intent(context, PoetryActivity.class);
                poetryIntent.putExtra("category", poetryId);
                startActivity(poetryIntent);
                break;
            case R.id.tv_share:
                getShareLink();
                break;
        }
    }


    /**
     * 获取分享链接
     */
    private void getShareLink() {
        // Share link request keyed by type "1" and the user id kept in shared preferences under
        // "userId".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("id", String.valueOf(SharedPreferencesUtils.getSharedPreferencesInt(context, "userId")));
        OkHttpManager.getInstance().getRequest(context, "http://api.reading.example:8090/v1.0/ktnw/share/getShareLink", map,
                new LoadCallBack<String>(context) {
                    @Override
                    protected void onSuccess(Call call, Response response, String result) {
                        super.onSuccess(call, response, result);
                        shareBean = GsonBean.getInstance(GetShareLinkBean.class, result);

                        // The shared page URL is the response's domain and link joined directly,
                        // with the share image used as the thumbnail.
                        UMWeb web = new UMWeb(shareBean.getResult().getDomain() + shareBean.getResult().getLink());
                        UMImage image = new UMImage(context, shareBean.getResult().getShareImageUrl());
                        web.setTitle(shareBean.getResult().getTitle());
                        //缩略图
                        web.setThumb(image);
                        web.setDescription(shareBean.getResult().getDescription());
                        // Opens the share board with the prepared web item once the link response
                        // has been parsed.
                        ShareUtls.showShareBroad(context, null, null, web, "链接", "", "学习时间");
                    }

                    @Override
                    protected void onEror(Call call, int state, Exception e) {
                    }
                });
    }
}
