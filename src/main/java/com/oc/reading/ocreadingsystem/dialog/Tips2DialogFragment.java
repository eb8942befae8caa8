/*
 * Shows a message dialog with a title, a body text and one button whose label can be replaced.
 * Title, body, label and listener are stored through setters. onCreateView binds the views and
 * copies the stored texts into them through dealView. Pressing the button dismisses the dialog and
 * then reports onTipsRightClick; onTipsLeftClick is never called from here.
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

public class Tips2DialogFragment extends DialogFragment {
    Unbinder unbinder;
    View view;
    private TipsDialogClickListener listener;
    private String content;
    private String right;
    private String title;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Setters write plain fields rather than this bundle, so a recreated instance starts without
     * title, text or listener.
     */
    public static Tips2DialogFragment getInstance() {
        Tips2DialogFragment mTipsDialogFragment = new Tips2DialogFragment();
        Bundle args = new Bundle();
        mTipsDialogFragment.setArguments(args);
        return mTipsDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {

        // Requested before the content view is attached; the transparent background removes the
        // default dialog frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view=inflater.inflate(R.layout.dialog_tips2,null);
        // Binding comes before dealView, which uses the bound fields.
        unbinder=ButterKnife.bind(this, view);
        // 提示内容
        dealView();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @OnClick(R.id.tv_again)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_again:
                dismiss();
                if (listener != null) {//重建（如旋转屏幕）后的对话框没有监听
                    listener.onTipsRightClick();
                }
                break;
        }
    }

    /**
     * An empty label keeps the layout's default. Title and content are applied even when null,
     * which TextView shows as empty text.
     */
    private void dealView() {

        if (!TextUtils.isEmpty(right)) {
            tvAgain.setText(right);
        }
        tvContent.setText(content);
        tvTitle.setText(title);
    }

    /**
     * Takes effect only if called before the view is created.
     */
    public void setTitle(String text) {
        this.title = text;
    }

    public void setContentText(String text) {
        this.content = text;
    }

    public void setRightText(String text) {
        this.right = text;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    public void setOnTipsClick(TipsDialogClickListener listener) {
        this.listener = listener;
    }

}
