/*
 * Dialog fragment that shows a class card: a network image, the name, the class number and a QR
 * image decoded from base64. The setters only store values. onCreateView reads them once, so they
 * must be called before the fragment is shown.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;

/**
 * 班级二维码：班级图片、班级名、班级号和二维码（base64 图片）
 */
public class ClassCodeDialogFragment extends DialogFragment {
    private String imageBase64;
    private String name;
    private String imageUrl;
    private String signature;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removing the title and making the window background transparent lets the inflated layout
        // set the dialog's whole visible shape.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is inflated with a null parent, so its root layout parameters are not taken
        // from any container.
        View view = inflater.inflate(R.layout.dialog_class_code, null);
        // The signature value is shown as the class number, and the QR bitmap goes through
        // MyCodeDialogFragment.decodeBase64, so empty base64 leaves that image empty.
        GlideUtils.setImage(getActivity(), imageUrl, (ImageView) view.findViewById(R.id.iv_code_image));
        ((TextView) view.findViewById(R.id.tv_code_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_code_signature)).setText("班级号:" + signature);
        ((ImageView) view.findViewById(R.id.iv_code)).setImageBitmap(MyCodeDialogFragment.decodeBase64(imageBase64));
        return view;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
