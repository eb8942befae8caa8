/*
 * Shows a confirmation dialog with a message and two buttons whose labels can be replaced. The
 * caller builds it with getInstance, sets the message, optional left and right labels and a
 * TipsDialogClickListener, and then shows it. onCreateView binds the views, and dealView copies
 * the stored texts into them. The left button reports onTipsLeftClick and the right one reports
 * onTipsRightClick, each after dismissing the dialog.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;

public class Tips1DialogFragment extends DialogFragment {
    Unbinder unbinder;
    View view;
    private TipsDialogClickListener listener;
    private String content;
    private String left;
    private String right;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancle)
    TextView tvLeft;
    @BindView(R.id.tv_sure)
    TextView tvRight;

    /**
     * Setter values live in fields, not in this arguments bundle, so a recreated instance has them
     * null.
     */
    public static Tips1DialogFragment getInstance() {
        Tips1DialogFragment mTips1DialogFragment = new Tips1DialogFragment();
        Bundle args = new Bundle();
        mTips1DialogFragment.setArguments(args);
        return mTips1DialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {

        // The title feature has to be requested before the content view is attached. The
        // transparent background leaves only the layout's own drawing visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view=inflater.inflate(com.oc.reading.ocreadingsystem.R.layout.dialog_tips1,null);
        // Must come before dealView, which writes into the bound views.
        unbinder=ButterKnife.bind(this, view);
        // 提示内容
        dealView();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                if (listener != null) {//重建（如旋转屏幕）后的对话框没有监听
                    listener.onTipsLeftClick();
                }
                break;
            case R.id.tv_sure:
                dismiss();
                if (listener != null) {
                    listener.onTipsRightClick();
                }
                break;
        }
    }

    /**
     * Empty or null labels keep the layout's default text. Content is always applied, and TextView
     * shows null as empty text.
     */
    private void dealView() {

        if (!TextUtils.isEmpty(left)) {
            tvLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            tvRight.setText(right);
        }
        tvContent.setText(content);
    }

    /**
     * Values set after onCreateView are not shown, since dealView runs only there.
     */
    public void setContentText(String text) {
        this.content = text;
    }

    public void setLeftText(String text) {
        this.left = text;
    }

    public void setRightText(String text) {
        this.right = text;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws IllegalStateException if the bindings were already cleared.
        unbinder.unbind();
    }

    public void setOnTipsClick(TipsDialogClickListener listener) {
        this.listener = listener;
    }

}
