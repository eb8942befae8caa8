/*
 * Lists one user's dynamic posts page by page, requesting ten items at a time and appending them
 * to an adapter. The user id comes from the arguments set by newInstance. The header name, class
 * and avatar come from a StudentBean given through setContent, or until then from shared
 * preferences. refreshList restarts at page one, and loadList asks for the next page only while
 * the last response reports more pages. Every request outcome calls finished on an optional
 * RefreshCallback. A broadcast receiver is registered in onActivityCreated and removed in
 * onDestroy.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.MyDynamicBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.StudentBean;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.request.RequestUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.FollowWritingAdapter;
import com.oc.reading.ocreadingsystem.ui.home.MineFragment;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyDynamicFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_writing)
    RecyclerView rvWriting;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Context context;
    private FollowWritingAdapter adapter;
    private List<FollowResultBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page is appended, so
     * an empty or failed response leaves it unchanged.
     */
    private int page = 1;
    private MineFragment.RefreshCallback callback;
    private MyDynamicBean bean;
    /**
     * One entry per appended item, in the same order as list. After each page the whole list is
     * handed to the adapter.
     */
    private List<PlayerBean> playerBeans = new ArrayList<>();

    private StudentBean studentBean;
    private String id;
    private String userName;
    private String userClass;
    private String userImage;

    /**
     * onCreate reads the id back and sends it as the userId request field, so creating the
     * fragment any other way leaves getArguments null.
     */
    public static MyDynamicFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        MyDynamicFragment fragment = new MyDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, used for inflating, for the receiver and for requests. It is set
        // before any view or network work.
        context = getActivity();
        id = getArguments().getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_my_writing, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);
        // initView comes first because dealResult writes into the adapter created there.
        initView();
        getList();
        registerBroadcast();
    }
    //注册广播
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        filter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        context.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void setContent(Object object) {
        super.setContent(object);
        if(object != null){
            studentBean = (StudentBean)object;
            updataName();
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(broadcastReceiver);
    }

    private void initView() {
        adapter = new FollowWritingAdapter(context,list);
        updataName();
        rvWriting.setAdapter(adapter);
        rvWriting.setLayoutManager(new MyLinearLayoutManager(context));
    }

    /**
     * Uses the StudentBean's result when one is set. Otherwise it falls back to the name,
     * className and headImage preference keys. While the adapter is still null it does nothing.
     */
    private void updataName(){
        if(studentBean != null &&  adapter != null){
            adapter.setUser(studentBean.getResult().getName(),studentBean.getResult().getClassName(),studentBean.getResult().getHeadImage());
        }else if(adapter != null){
            adapter.setUser(SharedPreferencesUtils.getSharedPreferences(context, "name"),SharedPreferencesUtils.getSharedPreferences(context, "className"),SharedPreferencesUtils.getSharedPreferences(context, "headImage"));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取列表
     */
    private void getList() {
        // Example: for the third page the body is currentPage=3, pageSize=10, day=10, and userId
        // from the arguments.
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("day","10");
        map.put("userId",id);
        OkHttpManager.getInstance().postRequest(context, "http://api.reading-app.example:8090/v1.0/ktnw/dynamic/listMyDynamic", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("---------GET_MY_DYNAMIC>"+result);
                // finished is called before the response is parsed, so the callback fires even if
                // parsing then fails.
                if(callback != null)
                    callback.finished();
                dealResult(result);
            }
            @Override
            protected void onDefeated(Call call, String msg, String code) {
                RequestUtils.showToast(context,msg,code);
                if(callback != null)
                    callback.finished();
            }
            @Override
            protected void onEror(Call call, int status, Exception e) {
                if(callback != null)
                    callback.finished();
            }
        });
    }

    private void dealResult(String result) {
        bean = GsonBean.getInstance(MyDynamicBean.class, result);
        // A non-empty page is appended and advances page. An empty first page swaps the list for
        // the no-data view, while an empty later page changes nothing on screen.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            if (page == 1) {
                llNoData.setVisibility(View.GONE);
                rvWriting.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            page++;
            // Each item becomes a PlayerBean with audio length zero, carrying the author, image,
            // title, audio url and record id.
            for(FollowResultBean item : bean.getResult().getPageResults()){
                PlayerBean playerBean =new PlayerBean();
                playerBean.setAudioLength(0L);
                playerBean.setAuthor(item.getUserName());
                playerBean.setIamgeUrl(item.getImageUrl());
                playerBean.setTitle(item.getTitle());
                playerBean.setUrl(item.getAudioUrl());
                playerBean.setArticleId(item.getRecordId());
                playerBeans.add(playerBean);
            }
            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                llNoData.setVisibility(View.VISIBLE);
                rvWriting.setVisibility(View.GONE);
            }
        }
    }

    public void setCallback(MineFragment.RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Both lists are cleared together before restarting at page 1, so list and playerBeans stay
     * index-aligned; the adapter is told at once, so a failed reload shows no rows that are gone.
     */
    public void refreshList() {
        list.clear();
        if(adapter != null)
            adapter.notifyDataSetChanged();
        playerBeans.clear();
        page  = 1;
        getList();
    }

    public void loadList() {
        // page already points at the next page to fetch. With totalPage 3, requests go out while
        // page is 2 or 3; at 4 the toast shows and finished is still called. Before any response,
        // bean is null, so only the toast path runs.
        if(bean != null && bean.getResult().getTotalPage() >= page){
            getList();
        }else{
            showToast(R.string.tips_no_next);
            if(callback != null)
                callback.finished();
        }
    }
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(intent.getAction())) {

            }
        }
    };
}
