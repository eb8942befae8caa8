/*
 * Shows the message push settings screen: it inflates its layout, binds the views, registers
 * itself with the shared ActivityManager and sets the title. Two image toggles each keep a boolean
 * flag and swap between the selected and normal choice icon on every tap. The seven switches
 * report their changes back to this activity through onCheckedChanged, and the back arrow closes
 * the screen.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

public class MessageSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_all_message)
    ImageView ivAllMessage;
    @BindView(R.id.iv_part)
    ImageView ivPart;
    @BindView(R.id.switch_all_message)
    Switch switchAllMessage;
    @BindView(R.id.switch_zan)
    Switch switchZan;
    @BindView(R.id.switch_comment)
    Switch switchComment;
    @BindView(R.id.switch_forword)
    Switch switchForword;
    @BindView(R.id.switch_collect)
    Switch switchCollect;
    @BindView(R.id.switch_listen)
    Switch switchListen;
    @BindView(R.id.switch_system)
    Switch switchSystem;

    /**
     * Both flags start false to match the normal icon, so the first tap on either image shows the
     * selected icon; this class does not write the flags anywhere else.
     */
    private boolean isAllMessage = false, isPart = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        // Binding must happen before initView, which dereferences the bound title and switch
        // fields and would throw a NullPointerException if they were still unset.
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.title_message_push);
        // The activity itself is the one listener for all seven switches, so onCheckedChanged has
        // to tell them apart by view id.
        switchAllMessage.setOnCheckedChangeListener(this);
        switchZan.setOnCheckedChangeListener(this);
        switchComment.setOnCheckedChangeListener(this);
        switchForword.setOnCheckedChangeListener(this);
        switchCollect.setOnCheckedChangeListener(this);
        switchListen.setOnCheckedChangeListener(this);
        switchSystem.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.iv_left, R.id.iv_all_message, R.id.iv_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_all_message:
                // The flag is flipped first and the icon is picked from the new value: false to
                // true shows common_choice_sel, and true to false restores common_choice_nor.
                isAllMessage = !isAllMessage;
                if (isAllMessage) {
                    ivAllMessage.setImageResource(R.mipmap.common_choice_sel);
                } else {
                    ivAllMessage.setImageResource(R.mipmap.common_choice_nor);
                }
                break;
            case R.id.iv_part:
                isPart = !isPart;
                if (isPart) {
                    ivPart.setImageResource(R.mipmap.common_choice_sel);
                } else {
                    ivPart.setImageResource(R.mipmap.common_choice_nor);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
        }
    }
}
