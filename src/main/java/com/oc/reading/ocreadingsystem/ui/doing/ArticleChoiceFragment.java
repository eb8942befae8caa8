/*
 * Shows a two-column grid of article sources and opens the matching screen on tap. Once the
 * activity is created it sets up the grid and fetches the recommended categories, keeping the ids
 * of the poetry, prose and fable categories by their Chinese names. Each tap builds an Intent for
 * the collections, story or poetry screen with the stored category id, plus the work id from the
 * fragment arguments. Until the category request succeeds the ids are still 0, so a tap in that
 * window sends 0.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.RecommendCategoryBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.ChoiceArticleAdapter;
import com.oc.reading.ocreadingsystem.ui.mine.MyCollectionsActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 系统选择文章：我的收藏、寓言故事、诗歌、散文
 */
public class ArticleChoiceFragment extends BaseFragment implements ChoiceArticleAdapter.ChoiceArticleCallBack {
    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private Context context;
    /**
     * Read from the arguments and forwarded with every tap.
     */
    private String workId;
    /**
     * Default to 0 until getCategory fills them.
     */
    private int proseId, poetryId, storyId;

    /**
     * Arguments survive fragment recreation, so the id goes into a Bundle and is read back in
     * onCreate.
     */
    public static ArticleChoiceFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        ArticleChoiceFragment fragment = new ArticleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        workId = getArguments().getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_article_choice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvArticle.setLayoutManager(new GridLayoutManager(context, 2));
        // Passes this fragment as the click callback, so taps arrive at onItemClick with the item
        // position.
        rvArticle.setAdapter(new ChoiceArticleAdapter(context, this));
        getCategory();
    }

    //诗歌、散文、寓言故事的分类id
    private void getCategory() {
        // Runs on each onActivityCreated; the response is used only to fill the three ids.
        OkHttpManager.getInstance().getRequest(context, "http://api.reading.example:8090/v1.0/ktnw/category/getRecommendCategory", new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--getCategory-->" + result);
                RecommendCategoryBean categoryBean = GsonBean.getInstance(RecommendCategoryBean.class, result);
                // A null result leaves every id at 0; names other than the three are ignored, and
                // a repeated name keeps the last id.
                if (categoryBean.getResult() != null) {
                    for (int i = 0; i < categoryBean.getResult().size(); i++) {
                        switch (categoryBean.getResult().get(i).getName()) {
                            case "诗歌":
                                poetryId = categoryBean.getResult().get(i).getId();
                                break;
                            case "散文":
                                proseId = categoryBean.getResult().get(i).getId();
                                break;
                            case "寓言故事":
                                storyId = categoryBean.getResult().get(i).getId();
                                break;
                        }
                    }
                }
            }

            // Failure is silent and the ids stay as they were.
            @Override
            protected void onEror(Call call, int state, Exception e) {
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent;
        // Any position above 2 takes the default branch.
        switch (position) {
            case 0://我的收藏
                intent = new Intent(context, MyCollectionsActivity.class);
                break;
            case 1://寓言故事
                intent = new Intent(context, StoryActivity.class);
                intent.putExtra("category", storyId);
                // StoryActivity is used for both fables and prose: type 2 goes with the fable id
                // and type 1 with the prose id.
                intent.putExtra("type", 2);
                break;
            case 2://诗歌
                intent = new Intent(context, PoetryActivity.class);
                intent.putExtra("category", poetryId);
                break;
            default://散文
                intent = new Intent(context, StoryActivity.class);
                intent.putExtra("category", proseId);
                intent.putExtra("type", 1);
                break;
        }
        // Every target, including the collections screen, gets the work id.
        intent.putExtra("workId", workId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's view references; rvArticle is null afterwards until onCreateView
        // binds again.
        unbinder.unbind();
    }
}
