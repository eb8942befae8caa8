/*
 * Shows one user's works as a list. newInstance stores the user id in the arguments, onCreate
 * reads it back, onCreateView inflates and binds the views, and onActivityCreated sets up the
 * adapter and sends one POST for the first page of up to 50 records. dealResult parses the reply,
 * appends the records to the list shared with the adapter, builds a matching PlayerBean for each
 * record, and switches between the list and the empty-state view. onDestroyView releases the view
 * bindings.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.MyWritingBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.MyWritingAdapter;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 某个用户的作品
 */
public class MyWritingFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_writing)
    RecyclerView rvWriting;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Context context;
    private String id;
    private MyWritingAdapter adapter;
    /**
     * The adapter gets this same list, so rows reach the screen by adding to it and then notifying
     * the adapter.
     */
    private List<MyWritingBean.PageResultsBean> list = new ArrayList<>();
    /**
     * Runs parallel to list, with one PlayerBean per record in the same order, and is handed to
     * the adapter.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();

    public static MyWritingFragment newInstance(String studentId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", studentId);
        MyWritingFragment fragment = new MyWritingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Reads the id stored by newInstance; a fragment created without arguments would throw
        // here.
        id = getArguments().getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_user_writing, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new MyWritingAdapter(context, list);
        rvWriting.setLayoutManager(new MyLinearLayoutManager(context));
        rvWriting.setAdapter(adapter);
        // Called after the adapter is set, so a reply always has an adapter to notify.
        getList();
    }

    /**
     * 获取作品列表
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Only page 1 with size 50 is requested; this screen has no paging.
        map.put("currentPage", "1");
        map.put("pageSize", "50");
        map.put("userId", id);
        OkHttpManager.getInstance().postRequest(context, "http://api.reading-app.example:8090/v1.0/ktnw/record/listMyRecord", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("---------GET_USER_WRITING>" + result);
                // The error callback is empty, so on failure the views stay as they were inflated.
                dealResult(result);
            }

            @Override
            protected void onEror(Call call, int status, Exception e) {

            }
        });
    }

    private void dealResult(String result) {
        MyWritingBean bean = GsonBean.getInstance(MyWritingBean.class, result);
        // A missing or empty page shows the empty-state view; a non-empty page shows the list.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            llNoData.setVisibility(View.GONE);
            rvWriting.setVisibility(View.VISIBLE);
            // Appends without clearing, so the list only grows during this fragment's life.
            list.addAll(bean.getResult().getPageResults());
            for (MyWritingBean.PageResultsBean item : bean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                // Audio length is fixed at 0 and no audio URL is set; only image, title and id are
                // carried over.
                playerBean.setAudioLength(0L);
                playerBean.setIamgeUrl(item.getImageUrl());
                playerBean.setTitle(item.getTitle());
                // The numeric id becomes the string article id, e.g. 42 becomes "42".
                playerBean.setArticleId(String.valueOf(item.getId()));
                playerBeans.add(playerBean);
            }
            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
        } else {
            llNoData.setVisibility(View.VISIBLE);
            rvWriting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
