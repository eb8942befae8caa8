/*
 * Shows the list from a ContentDatailBean in a vertical RecyclerView through ChinesePlayAdapter.
 * The content arrives through setContent, which stores the bean; the list is built by whichever
 * comes last, setContent or onActivityCreated. The view is inflated and bound in onCreateView and
 * unbound in onDestroyView.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.ui.adapter.ChinesePlayAdapter;

public class ChinesePlayFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    Unbinder unbinder;
    private Context context;
    private ChinesePlayAdapter adapter;
    private ContentDatailBean bean;

    /**
     * Creates the fragment with an empty arguments bundle; the fragment reads nothing back from
     * it.
     */
    public static ChinesePlayFragment newInstance() {
        Bundle args = new Bundle();
        ChinesePlayFragment fragment = new ChinesePlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is kept as the context for inflation and for the adapter and layout
        // manager.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_chinese_play, null,false);
        // unbinder keeps the binding so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    @Override
    public void setContent(Object content) {
        super.setContent(content);
        bean = (ContentDatailBean) content;
        dealContent();
    }

    private void initView() {

        // Waits for both the view and the bean, then hands the adapter the list from its result.
        if (bean == null || rvContent == null) return;
        adapter = new ChinesePlayAdapter(context,bean.getResult().getList());
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new LinearLayoutManager(context));

    }

    private void dealContent(){
        initView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
