/*
 * Stand-in for Umeng share (com.umeng.socialize, not served): a plain holder of a share image
 * given by its address. Only the member the app calls.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
