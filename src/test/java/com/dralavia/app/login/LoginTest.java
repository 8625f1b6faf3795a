package com.dralavia.app.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.core.user.UserInfo;
import backend.Backend;

public class LoginTest extends AppTest {
    @Test
    public void idAndPasswordLogInAndEmptyFieldsAreRefused() throws Exception {
        Backend.User user = backend.createUser(5);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_password_login).performClick();
        AppHost.settle(500);
        View dialog = login.presenter2.getView();

        dialog.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_account_or_pwd_empty),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString());

        ((EditText) dialog.findViewById(R.id.et_user_id)).setText(String.valueOf(user.id));
        ((EditText) dialog.findViewById(R.id.et_password)).setText(user.pwd);
        dialog.findViewById(R.id.btn_login).performClick();
        AppHost.follow(MainActivity.class, 5000);
        assertEquals(user.token, UserInfo.getInstance().getToken());
    }
}
