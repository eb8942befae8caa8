/*
 * Displays one image, loaded with GlideUtils.setImage from a URL string that setContent hands in.
 * The URL is kept in a field, and showCover draws only when the bound ImageView and the URL both
 * exist. showCover runs from setContent and again from onActivityCreated, so the image appears
 * whether the URL arrives before or after the view is created.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;

/**
 * 播放页第一页：封面图，图片地址由 setContent 给出
 */
public class DynamicDetailCoverFragment extends BaseFragment {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    Unbinder unbinder;
    private Context context;
    private String imageUrl;

    public static DynamicDetailCoverFragment newInstance() {
        Bundle args = new Bundle();
        DynamicDetailCoverFragment fragment = new DynamicDetailCoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context is used twice: by onCreateView to inflate and by showCover to load
        // the image.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dynamic_detail_cover, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showCover();
    }

    @Override
    public void setContent(Object content) {
        super.setContent(content);
        // Content must be a String or null. A null URL makes showCover skip loading, so whatever
        // image is already shown stays.
        imageUrl = (String) content;
        showCover();
    }

    //视图还没建好时先记下，建好后再显示
    private void showCover() {
        if (ivCover != null && imageUrl != null) {
            GlideUtils.setImage(context, imageUrl, ivCover);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, ivCover is null until the view is recreated, so setContent calls made in
        // between only record the URL.
        unbinder.unbind();
    }
}
