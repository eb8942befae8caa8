/*
 * Loads image URLs into ImageViews through Glide, either plainly or after a CenterCrop followed by
 * a circle or rounded-corner transformation. Glide applies the transforms in order, so CenterCrop
 * first fits the image to the view and the circle or corners then land on the visible area. The
 * nested RoundTransform converts its dp radius to pixels once, at construction, and draws the
 * bitmap through a shader as a rounded rectangle, optionally filling the bottom corners back to
 * square.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void setCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * 圆角图片，radius单位dp
     */
    public static void setRadiusImage(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundTransform(context, radius, false))
                .into(imageView);
    }

    /**
     * 仅上方两角为圆角
     */
    public static void setTopRadiusImage(Context context, String url, ImageView imageView) {
        // Uses a fixed 5 dp radius.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundTransform(context, 5, true))
                .into(imageView);
    }

    /**
     * 圆角变换
     */
    private static class RoundTransform extends BitmapTransformation {
        /**
         * Radius in pixels from Utils.dip2px; 5 dp on a density-2 screen gives 10.5, which
         * truncates to 10 px.
         */
        private float radius;
        private boolean onlyTop;

        RoundTransform(Context context, int radiusDp, boolean onlyTop) {
            super(context);
            this.radius = Utils.dip2px(context, radiusDp);
            this.onlyTop = onlyTop;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Rounds all four corners of a rectangle that covers the whole bitmap.
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            // Repainting the lower half with the same shader restores the bottom corners, which
            // leaves only the top two rounded.
            if (onlyTop) {
                //下方两角补成直角
                canvas.drawRect(0, h / 2f, w, h, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Radius and onlyTop are part of the cache key, so different corner styles are cached
            // separately.
            return getClass().getName() + radius + onlyTop;
        }
    }
}
