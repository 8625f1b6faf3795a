/*
 * Handles the server's login reply. Every reply first removes the loading dialog and any open
 * password dialog. A successful reply with data logs login events, stores the token and user
 * profile in UserInfo, and tears down the CallManager and ConversationManager singletons. It then
 * starts MainActivity and finishes the login screen. Other replies and network failures only show
 * a toast.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.UserBean;
import com.dralavia.app.entity.UserData;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import f.z.s;

import java.util.Objects;

import app.base.BaseDialogFragment2;
import app.chat.conversation.ConversationManager;
import app.core.BaseApplication;
import app.core.LoadingDialogHelper;
import app.core.toast.ToastUtils;
import app.core.user.UserInfo;
import app.network.BaseObserver;
import app.rtc.CallManager;
import app.user.blacklist.AnalyticsTracker;

public class LoginResponseCallback extends BaseObserver<UserData> {
    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(BaseResponse<UserData> baseResponse) {
        LoadingDialogHelper.dismissDialog();
        LoginActivity loginActivity = this.activity;
        BaseDialogFragment2 baseDialogFragment2 = loginActivity.presenter2;
        // presenter2 stays null if the password dialog was never opened, and it is only dismissed
        // while showing.
        if (baseDialogFragment2 != null && baseDialogFragment2.isDialogShowing()) {
            loginActivity.presenter2.dismissSafely();
        }
        if (baseResponse != null && baseResponse.isSuccess()) {
            UserData data = baseResponse.getData();
            // A success without data returns with no toast and no navigation, leaving the user on
            // the login screen.
            if (data == null) {
                return;
            }
            Activity activity = this.activity;
            Objects.requireNonNull(activity);
            Objects.requireNonNull(AnalyticsTracker.getInstance());
            AppsFlyerLib.getInstance().trackEvent(BaseApplication.instance, "af_login", null);
            Objects.requireNonNull(AnalyticsTracker.getInstance());
            FirebaseAnalytics.getInstance(BaseApplication.instance).logEvent("login", null);
            // The token is set even when getUser returns null; the profile fields then keep their
            // earlier values.
            UserInfo.getInstance().setToken(data.getToken());
            UserBean user = data.getUser();
            if (user != null) {
                UserInfo.getInstance().setName(user.getNickname());
                UserInfo.getInstance().setPhoto(user.getAvatar());
                // The numeric id is stored as a string; for example, 1234 becomes "1234".
                UserInfo.getInstance().setUserId(user.getId() + "");
                UserInfo.getInstance().setGender(user.getGender());
                UserInfo.getInstance().setLoginType(user.getLogin_type());
                UserInfo userInfo = UserInfo.getInstance();
                int role = user.getRole();
                Objects.requireNonNull(userInfo);
                s.C2(BaseApplication.instance, "user_role", role);
            }
            // The RTM client is logged out and every reference is dropped, and the static instance
            // is set to null, so this manager holds nothing from the earlier session.
            CallManager callManager = CallManager.getInstance();
            callManager.rtmClient.logout(null);
            callManager.eventHandler = null;
            callManager.rtcEngine = null;
            callManager.rtmClient = null;
            CallManager.instance = null;
            // Both conversation collections are emptied before being set to null, and then the
            // static instance is reset.
            ConversationManager conversationManager = ConversationManager.getInstance();
            conversationManager.conversationMap.clear();
            conversationManager.conversationMap = null;
            conversationManager.hiddenConversations.clear();
            conversationManager.hiddenConversations = null;
            ConversationManager.instance = null;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(268468224);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.image_fade_in, 0);
            activity.finish();
            // Runs after finish has been called; the register flag from the reply sets the
            // new-user recommendation value.
            UserInfo.getInstance().setNewUserRecommend(data.isRegister());
        } else if (baseResponse != null && "7000".equals(baseResponse.getErrorCode())) {
            this.activity.getApplicationContext();
            ToastUtils.getInstance().showTextWithDuration(this.activity.getString(R.string.str_account_canceled), 0);
        } else {
            this.activity.getApplicationContext();
            ToastUtils.getInstance().showTextWithDuration(baseResponse != null ? baseResponse.getErrorMsg() : this.activity.getString(R.string.net_error), 0);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // A failure clears the loading dialog but, unlike onSuccess, leaves the password dialog
        // open.
        LoadingDialogHelper.dismissDialog();
        this.activity.getApplicationContext();
        ToastUtils.getInstance().showText(R.string.net_error);
    }
}
