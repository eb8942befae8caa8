/*
 * Dialog fragment that shows the user's own QR card. The avatar and name are read from
 * SharedPreferences each time the view is created. The signature, counts and QR base64 come from
 * setters that must be called before showing. The static decodeBase64 is also used by
 * ClassCodeDialogFragment in the same package to turn a base64 string, with or without a data-URI
 * prefix, into a Bitmap.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;

/**
 * 我的二维码名片：头像、昵称、签名、粉丝/获赞/作品数和二维码（base64 图片）
 */
public class MyCodeDialogFragment extends DialogFragment {
    private String signature;
    private String fans;
    private String zan;
    private String writing;
    private String imageBase64;

    /**
     * Factory that attaches an empty argument Bundle. The displayed values are not carried in it
     * and still have to be set through the setters.
     */
    public static MyCodeDialogFragment newInstance() {
        MyCodeDialogFragment fragment = new MyCodeDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_my_code, null);
        // headImage and name come from the "user" preferences, which return "" for a missing key,
        // so a user who never saved them gets an empty name and an empty image address.
        GlideUtils.setCircleImage(getActivity(), SharedPreferencesUtils.getSharedPreferences(getActivity(), "headImage"),
                (ImageView) view.findViewById(R.id.iv_code_head));
        ((TextView) view.findViewById(R.id.tv_code_name)).setText(SharedPreferencesUtils.getSharedPreferences(getActivity(), "name"));
        ((TextView) view.findViewById(R.id.tv_code_signature)).setText(signature);
        ((TextView) view.findViewById(R.id.tv_code_fans)).setText("粉丝 " + (fans == null ? "0" : fans));
        ((TextView) view.findViewById(R.id.tv_code_zan)).setText("获赞 " + (zan == null ? "0" : zan));
        ((TextView) view.findViewById(R.id.tv_code_writing)).setText("作品 " + (writing == null ? "0" : writing));
        ((ImageView) view.findViewById(R.id.iv_code)).setImageBitmap(decodeBase64(imageBase64));
        return view;
    }

    /**
     * base64 图片转 Bitmap，可带 "data:image/png;base64," 前缀
     */
    static Bitmap decodeBase64(String imageBase64) {
        // Null or empty input returns null, and setImageBitmap(null) then leaves the QR view blank
        // instead of failing.
        if (TextUtils.isEmpty(imageBase64)) {
            return null;
        }
        // indexOf gives -1 when there is no comma, so the substring starts at 0 and the whole
        // string is decoded. For "data:image/png;base64,XYZ" only the part after the comma is
        // decoded. Base64.decode throws IllegalArgumentException on malformed input, and
        // decodeByteArray returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(imageBase64.substring(imageBase64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public void setWriting(String writing) {
        this.writing = writing;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }
}
