/*
 * Shows each class banner item by passing its absolute image address to GlideUtils.setImage. Every
 * path the banner hands in must be a ClassBannerBean.ResultBean, because it is cast to that type.
 */
package com.oc.reading.ocreadingsystem.view;

import android.content.Context;
import android.widget.ImageView;

import com.oc.reading.ocreadingsystem.bean.ClassBannerBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 班级轮播图加载（ClassBannerBean.ResultBean）
 */
public class ClassBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.setImage(context, ((ClassBannerBean.ResultBean) path).getAbsoluteImage(), imageView);
    }
}
