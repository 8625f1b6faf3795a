/*
 * Handles the response to a login request started from the splash screen. A successful response
 * copies the token, the register flag and the user profile into the shared UserInfo singleton. It
 * then posts message 10001 to the splash activity's handler after 1.2 seconds and logs an
 * "af_login" AppsFlyer event. An unsuccessful response or a failed request opens LoginActivity and
 * finishes the splash.
 */
package app.account;

import android.content.Intent;
import android.os.Handler;

import com.appsflyer.AppsFlyerLib;
import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.UserBean;
import com.dralavia.app.entity.UserData;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.main.SplashActivity;

import app.user.blacklist.AnalyticsTracker;
import app.core.BaseApplication;
import app.network.BaseObserver;
import app.core.user.UserInfo;

import java.util.Objects;

public class UserLoginCallback extends BaseObserver<UserData> {
    public final SplashActivity activity;

    public UserLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<UserData> response) {
        UserData data = response.getData();
        // When the response succeeds but its data is null, the login event is still logged, but no
        // handler message is posted and the splash is not finished.
        if (response.isSuccess()) {
            if (data != null) {
                UserInfo.getInstance().setToken(data.getToken());
                UserInfo.getInstance().setRegister(data.isRegister());
                UserBean user = data.getUser();
                if (user != null) {
                    UserInfo.getInstance().setName(user.getNickname());
                    UserInfo.getInstance().setPhoto(user.getAvatar());
                    UserInfo.getInstance().setUserId("" + user.getId());
                    UserInfo.getInstance().setGender(user.getGender());
                    UserInfo.getInstance().setLoginType(user.getLogin_type());
                }
                // A null handler means the delayed message is skipped while the stored user fields
                // stay set.
                Handler handler = activity.handler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(10001, 1200L);
                }
            }
            Objects.requireNonNull(AnalyticsTracker.getInstance());
            AppsFlyerLib.getInstance().trackEvent(BaseApplication.instance, "af_login", null);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
