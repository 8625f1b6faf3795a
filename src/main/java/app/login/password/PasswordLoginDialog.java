/*
 * Dialog that takes a user id and a password and starts a password login on a background executor.
 * Back presses and taps outside do not cancel it, so the close button is the way it is dismissed
 * here. The login button trims both fields and shows a toast if either is empty. Otherwise, when a
 * host is set, it shows a loading dialog on the host's LoginActivity and runs PasswordLoginTask
 * with the two values. An eye icon switches the password field between hidden and visible text.
 */
package app.login.password;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.dralavia.app.login.LoginActivity;
import com.videochat.zokapro.R;

import app.core.LoadingDialogHelper;
import app.base.BaseDialogFragment;
import app.core.exec.ThreadPools;
import app.core.toast.ToastUtils;
import app.login.LoginPrivacyCallback;
import app.login.PasswordLoginTask;

public class PasswordLoginDialog extends BaseDialogFragment {
    /**
     * When set, this must be a LoginPrivacyCallback, because the login button casts it to reach
     * its LoginActivity. While it is null, a valid login press does nothing.
     */
    public LoginHost listener;

    @Override
    public void parseArguments(Bundle arguments) {
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_password_login, parent, false);
    }

    @Override
    public float getWidthScale() {
        return 0.9f;
    }

    @Override
    public void initView(View contentView) {
        setBackCancelable(false);
        setOutsideCancelable(false);

        EditText etUid = contentView.findViewById(R.id.et_user_id);
        EditText etPwd = contentView.findViewById(R.id.et_password);

        contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        contentView.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = etUid.getText().toString().trim();
                String pass = etPwd.getText().toString().trim();
                // Whitespace-only input counts as empty because of the trim above: for example, a
                // user id of "  " shows the empty-field toast.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(pass)) {
                    getContext();
                    ToastUtils.getInstance().showText(R.string.login_account_or_pwd_empty);
                    return;
                }
                if (listener != null) {
                    LoginActivity activity = ((LoginPrivacyCallback) listener).activity;
                    LoadingDialogHelper.showDialog(activity);
                    ThreadPools.getExecutor(0).execute(new PasswordLoginTask(activity, userId, pass));
                }
            }
        });

        final ImageView eyeIcon = contentView.findViewById(R.id.iv_pwd_eye);
        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state is the toggle: selected shows the password as plain
                // text, and unselected masks it again.
                v.setSelected(!v.isSelected());
                if (eyeIcon.isSelected()) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    public interface LoginHost {
    }
}
