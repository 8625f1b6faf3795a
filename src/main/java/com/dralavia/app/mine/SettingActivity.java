/*
 * Settings screen that gives each row of the layout its own click listener class and mirrors the
 * "message_top_up" flag in a switch and its open/close label. initView sets up the toolbar, logs
 * the page event and calls updateMessageTopUp. initData attaches the listeners and decides from
 * the stored login_type whether rowOne is visible. Each listener receives this activity.
 */
package com.dralavia.app.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.bootstrap.Analytics;
import app.ui.binding.SettingsBinding;
import app.listener.BlackListClickListener;
import app.listener.CrmLinkClickListener;
import app.listener.LogoutClickListener;
import app.listener.MessageTopUpCheckListener;
import app.listener.PrivacyPolicyClickListener;
import app.listener.SettingDialogClickListener;
import app.listener.SettingDialogOpenListener;
import app.listener.TermsClickListener;
import app.mine.dialog.RateAppDialog;
import com.dralavia.app.comm.BaseActivity;
import com.videochat.zokapro.R;

import app.util.AppUtils;

import java.util.Objects;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    public RateAppDialog dialogBinding;

    public SettingsBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViewBinding(final View view) {
        // Lookups run in layout order and id stops at the first view not found, which the
        // exception names; the root must be a LinearLayout.
        int id;
        id = R.id.logout;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.message_top_up;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(id);
            if (relativeLayout != null) {
                id = R.id.rl_account_cancel;
                RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(id);
                if (relativeLayout1 != null) {
                    id = R.id.rl_blacklist;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(id);
                    if (relativeLayout2 != null) {
                        id = R.id.rl_check_update;
                        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(id);
                        if (relativeLayout3 != null) {
                            id = R.id.rl_options;
                            RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(id);
                            if (relativeLayout4 != null) {
                                id = R.id.rl_privacy_policy;
                                RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(id);
                                if (relativeLayout5 != null) {
                                    id = R.id.rl_rate_app;
                                    RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(id);
                                    if (relativeLayout6 != null) {
                                        id = R.id.rl_terms_service;
                                        RelativeLayout relativeLayout7 = (RelativeLayout) view.findViewById(id);
                                        if (relativeLayout7 != null) {
                                            id = R.id.switch_status_tv;
                                            TextView textView1 = (TextView) view.findViewById(id);
                                            if (textView1 != null) {
                                                id = R.id.top_switch;
                                                SwitchCompat switchCompat = (SwitchCompat) view.findViewById(id);
                                                if (switchCompat != null) {
                                                    binding = new SettingsBinding((LinearLayout) view, textView, relativeLayout
                                                        , relativeLayout1,relativeLayout2,relativeLayout3,relativeLayout4,relativeLayout5,
                                                        relativeLayout6,relativeLayout7,textView1,switchCompat);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarTitle.setText(R.string.settings);
        toolbarBackImage.setImageResource(R.drawable.icon_back_black);

        Analytics.logEvent("settings_page&&设置页");
        updateMessageTopUp();
    }

    //允许开启消息置顶
    public final void updateMessageTopUp() {
        // This only checks that UserInfo has an instance; the flag itself is read through AppUtils
        // from BaseApplication.instance.
        Objects.requireNonNull(UserInfo.getInstance());
        // The default is true, so when nothing is stored the label reads open and the switch is
        // checked; label and switch come from the same value and so always agree.
        boolean message_top_up = AppUtils.getBoolean(BaseApplication.instance,
            "message_top_up", Boolean.TRUE);
        int messageToUp = R.string.close;
        if (message_top_up) {
            messageToUp = R.string.open;
        }
        binding.descriptionText.setText(messageToUp);
        // Once MessageTopUpCheckListener is attached, setChecked here fires it whenever the call
        // changes the switch state.
        binding.toggleSwitch.setChecked(message_top_up);
    }


    @Override
    public void initData() {
        // Which handler serves which row depends on the layout view each SettingsBinding field
        // holds; changing either side alone moves a handler to another row.
        binding.rowFour.setOnClickListener(new PrivacyPolicyClickListener(SettingActivity.this));
        binding.rowSix.setOnClickListener(new TermsClickListener(SettingActivity.this));
        binding.rowThree.setOnClickListener(new CrmLinkClickListener(SettingActivity.this));
        binding.rowFive.setOnClickListener(new SettingDialogOpenListener(SettingActivity.this));
        binding.titleText.setOnClickListener(new LogoutClickListener(SettingActivity.this));
        binding.rowOne.setOnClickListener(new SettingDialogClickListener(SettingActivity.this));
        binding.rowTwo.setOnClickListener(new BlackListClickListener(SettingActivity.this));
        binding.toggleSwitch.setOnCheckedChangeListener(new MessageTopUpCheckListener(SettingActivity.this));

        // 仅当登录方式为 5 时显示该入口
        Objects.requireNonNull(UserInfo.getInstance());
        // When no login_type is stored, the default of 0 hides rowOne.
        if(AppUtils.getInt(BaseApplication.instance, "login_type", 0)
            == 5){
            binding.rowOne.setVisibility(View.VISIBLE);
        }else{
            binding.rowOne.setVisibility(View.GONE);
        }
    }
}
