/*
 * Shows each home banner item by passing its image URL to GlideUtils.setImage. The banner's data
 * must hold ReadBannerBean.ResultBean objects, because each path is cast to that type.
 */
package com.oc.reading.ocreadingsystem.view;

import android.content.Context;
import android.widget.ImageView;

import com.oc.reading.ocreadingsystem.bean.ReadBannerBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图加载（ReadBannerBean.ResultBean）
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.setImage(context, ((ReadBannerBean.ResultBean) path).getImageUrl(), imageView);
    }
}
