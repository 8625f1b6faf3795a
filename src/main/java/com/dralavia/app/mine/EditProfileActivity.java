/*
 * Edits one profile field per launch, chosen by the intent's "type" extra: 1 is the nickname, 2
 * the gender, 3 the introduction. initView reveals only the matching pane and fills it from
 * UserInfo or from the "user_introduction" value. For the two text fields it focuses the input and
 * raises the keyboard shortly afterwards. Clearing, gender selection and saving are handled by
 * listener classes that receive this activity, and finish() hides the keyboard on every exit.
 */
package com.dralavia.app.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.ui.binding.FormBinding;
import app.listener.ClearNicknameClickListener;
import app.listener.EditProfileSaveListener;
import app.listener.SelectGenderClickListener;
import app.listener.SelectOtherGenderClickListener;
import com.dralavia.app.comm.BaseActivity;
import com.videochat.zokapro.R;

import app.util.AppUtils;

import java.util.Objects;

/**
 * 编辑资料页面
 */
public class EditProfileActivity extends BaseActivity {


    public String savedText;
    public String originalText = "";

    /**
     * Values 1, 2 and 3 each select a pane in initView; any other value shows none of them but
     * still shows the save button.
     */
    public int editType;
    /**
     * Starts at 3, the same gender value that initView maps to checking radioA.
     */
    public int defaultGender = 3;

    public FormBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initViewBinding(final View view) {
        // Views are looked up one by one and id is left at the first one not found, so the
        // exception names it; the root must be a LinearLayout.
        int id;
        id = R.id.et_introduction;
        AppCompatEditText editText = (AppCompatEditText) view.findViewById(id);
        if (editText != null) {
            id = R.id.et_nick;
            AppCompatEditText editText1 = (AppCompatEditText) view.findViewById(id);
            if (editText1 != null) {
                id = R.id.iv_clear;
                ImageView imageView = (ImageView) view.findViewById(id);
                if (imageView != null) {
                    id = R.id.ll_boy;
                    LinearLayout linearLayout = (LinearLayout) view
                        .findViewById(id);
                    if (linearLayout != null) {
                        id = R.id.ll_gender;
                        LinearLayout linearLayout1 = (LinearLayout) view
                            .findViewById(id);
                            if (linearLayout1 != null) {
                                id = R.id.ll_girl;
                                LinearLayout linearLayout2 = (LinearLayout) view
                                    .findViewById(id);
                                if (linearLayout2 != null) {
                                    id = R.id.ll_introduction;
                                    CardView cardView = (CardView) view
                                        .findViewById(id);
                                    if (cardView != null) {
                                        id = R.id.ll_nick;
                                        LinearLayout linearLayout3 = (LinearLayout) view
                                            .findViewById(id);
                                        if (linearLayout3 != null) {
                                            id = R.id.rb_boy;
                                            AppCompatRadioButton
                                                radioButton = (AppCompatRadioButton) view
                                                .findViewById(id);
                                            if (radioButton != null) {
                                                id = R.id.rb_girl;
                                                AppCompatRadioButton
                                                    radioButton1 = (AppCompatRadioButton) view
                                                    .findViewById(id);
                                                if (radioButton1 != null) {
                                                    binding = new FormBinding((LinearLayout) view,editText,editText1,imageView,linearLayout,linearLayout1,linearLayout2,cardView,linearLayout3,radioButton,radioButton1);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing "type" extra defaults to 1, the nickname pane.
        editType = getIntent().getIntExtra("type", 1);
        toolbarBackImage.setImageResource(R.drawable.icon_back_black);
        if (editType == 1) {
            //昵称
            binding.linearD.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.nick_name);
            String name = UserInfo.getInstance().getName();
            // Focus is requested before the text is set; setSelection then puts the caret after
            // the last character, e.g. at 5 for a five-letter name.
            binding.editB.requestFocus();
            if (!TextUtils.isEmpty(name)) {
                binding.editB.setText(name);
                binding.editB.setSelection(binding.editB.getText().length());
            }
            // The keyboard request is posted on a Handler with a 200 ms delay, so it runs after
            // initView returns and the field already holds focus.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showSoftInput(EditProfileActivity.this, binding.editB);
                }
            }, 200);
        } else if (editType == 2) {
            //性别
            binding.linearB.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.gender);
            int gender = UserInfo.getInstance().getGender();
            // Only gender 3 checks radioA; every other value checks radioB.
            if (gender == 3) {
                binding.radioA.setChecked(true);
            } else {
                binding.radioB.setChecked(true);
            }
        } else if (editType == 3) {
            //签名
            binding.card.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.introduction);
            // This only throws if UserInfo has no instance; the introduction comes from
            // AppUtils.getString with key user_introduction and defaults to empty.
            Objects.requireNonNull(UserInfo.getInstance());
            String introduction = AppUtils.getString(BaseApplication.instance, "user_introduction", "");
            binding.editA.requestFocus();
            if (!TextUtils.isEmpty(introduction)) {
                binding.editA.setText(introduction);
                binding.editA.setSelection(binding.editA.getText().length());
            }
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showSoftInput(EditProfileActivity.this, binding.editA);
                }
            }, 200);
        }
        // The save text is shown for every type, and its clicks go to EditProfileSaveListener.
        toolbarRightText.setText(R.string.save);
        toolbarRightText.setTextSize(13);
        toolbarRightText.setVisibility(View.VISIBLE);

        // The same four listeners are attached whichever pane is visible.
        binding.image.setOnClickListener(new ClearNicknameClickListener(this));
        binding.linearA.setOnClickListener(new SelectOtherGenderClickListener(this));
        binding.linearC.setOnClickListener(new SelectGenderClickListener(this));
        toolbarRightText.setOnClickListener(new EditProfileSaveListener(this));

    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers the back button, the save handlers and any other path
        // that calls finish().
        AppUtils.hideSoftInput(EditProfileActivity.this);
        super.finish();
    }

    @Override
    public void initData() {

    }
}
