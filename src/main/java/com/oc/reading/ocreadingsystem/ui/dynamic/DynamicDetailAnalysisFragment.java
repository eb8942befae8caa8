/*
 * Shows analysis text in one TextView. setContent receives the text as an Object, casts it to
 * String and keeps it in a field. showAnalysis writes the text only when both the bound view and
 * the text exist. It runs from setContent and from onActivityCreated, so the text appears
 * whichever of the two happens last.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;

/**
 * 播放页第三页：赏析文字，由 setContent 给出
 */
public class DynamicDetailAnalysisFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    Unbinder unbinder;
    private Context context;
    private String analysis;

    public static DynamicDetailAnalysisFragment newInstance() {
        Bundle args = new Bundle();
        DynamicDetailAnalysisFragment fragment = new DynamicDetailAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null until onCreate runs; onCreateView inflates through it, so the layout cannot
        // be built before this point.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dynamic_detail_analysis, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showAnalysis();
    }

    @Override
    public void setContent(Object content) {
        super.setContent(content);
        // Content that is not a String fails this cast with ClassCastException. A null is
        // accepted, but then showAnalysis does nothing and any earlier text stays on screen.
        analysis = (String) content;
        showAnalysis();
    }

    //这一页常在视图建好前就收到文字，先记下，建好后再显示
    private void showAnalysis() {
        if (tvContent != null && analysis != null) {
            tvContent.setText(analysis);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets tvContent back to null, so a setContent call that arrives before the view is
        // built again only stores the text.
        unbinder.unbind();
    }
}
