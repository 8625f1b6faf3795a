/*
 * Login screen that builds a sign-in notice with tappable terms and privacy links, asks for
 * location permission, and wires the three login rows and the title to click listeners. Google and
 * Facebook tokens both end in loginWithGoogleToken, which shows a loading dialog and runs a
 * LoginTokenTask on a pool thread. onActivityResult sends the sign-in result to the Facebook
 * callback manager when loginType is 2, and otherwise parses request code 9001 as Google Sign-In.
 * initViewBinding must fill binding before initView reads it. LoginActivityCallback posts Facebook
 * outcomes as what=100 messages to loadingDialog, which onDestroy clears.
 */
package com.dralavia.app.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gyf.immersionbar.ImmersionBar;
import com.dralavia.app.comm.BaseActivity;
import com.dralavia.app.report.DataReportUtil;
import com.videochat.zokapro.R;

import app.core.LoadingDialogHelper;
import app.core.exec.ThreadPools;
import app.core.exec.WeakCallbackHandler;
import app.core.toast.ToastUtils;
import app.core.user.UserInfo;
import app.bootstrap.Analytics;
import app.ui.binding.ProfileInfoBinding;
import app.login.GoogleLoginClickListener;
import app.login.LoginClickListener;
import app.login.LoginMoreClickListener;
import app.login.LoginTokenTask;
import app.login.PhoneLoginClickListener;
import app.login.PrivacyPolicySpan;
import app.login.TermsOfServiceSpan;
import app.login.password.PasswordLoginDialog;
import app.login.thirdparty.AuthManager;
import app.config.LocationHelper;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

import java.util.List;

public class LoginActivity extends BaseActivity implements PermissionCallbacks, Handler.Callback {


    public static final int zero = 0;

    public ProfileInfoBinding binding;

    /**
     * Starts as 1; a value of 2 makes onActivityResult hand every result to the Facebook callback
     * manager.
     */
    public int loginType = 1;


    public PasswordLoginDialog presenter2;
    /**
     * Handler that receives the what=100 login results from LoginActivityCallback; created in
     * initView and set to null in onDestroy.
     */
    public WeakCallbackHandler loadingDialog;

    /**
     * Both location permissions; hasPermissions checks that every one is granted.
     */
    public String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadingDialog = new WeakCallbackHandler(this);
        String privacyPolicy = getString(R.string.privacy_policy);
        String termsService = getString(R.string.terms_service);
        // The notice format takes the terms name first and the privacy name second.
        String signNotice = String.format(getString(R.string.sign_notice), termsService, privacyPolicy);
        SpannableString spannableString = new SpannableString(signNotice);
        // Each span covers the first occurrence of the name in the formatted text. If the name
        // does not appear, indexOf gives -1 and setSpan throws.
        spannableString.setSpan(new PrivacyPolicySpan(this), signNotice.indexOf(privacyPolicy), signNotice.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TermsOfServiceSpan(this), signNotice.indexOf(termsService), signNotice.indexOf(termsService) + termsService.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.subtitleText.setText(spannableString);
        // Without LinkMovementMethod the clickable spans would not react to taps; the transparent
        // highlight hides the tap colour.
        binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.subtitleText.setHighlightColor(Color.TRANSPARENT);
        // With both permissions granted, location updates start now. Otherwise request code 1000
        // is asked for, and onPermissionsGranted starts the updates once the user agrees.
        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            LocationHelper.getInstance().requestLocationUpdate();
        } else {
            EasyPermissions.requestPermissions(this, "", 1000, locationPermissions);
        }
        DataReportUtil.reportEvent("login_page_show");
        Analytics.trackPage("login_page&&登录页");

        if (UserInfo.getInstance().isLoggedIn()) {
            binding.thirdRow.setVisibility(View.GONE);
        } else {
            binding.thirdRow.setVisibility(View.VISIBLE);
        }

        binding.thirdRow.setOnClickListener(new PhoneLoginClickListener(this));
        binding.firstRow.setOnClickListener(new LoginClickListener(this));
        binding.secondRow.setOnClickListener(new GoogleLoginClickListener(this));
        binding.titleText.setOnClickListener(new LoginMoreClickListener(this));
    }


    /**
     * Shows the loading dialog on the calling thread, then runs the token login on pool executor 0
     * so the task does not run on the calling thread.
     */
    public final void loginWithGoogleToken(String idToken) {
        LoadingDialogHelper.showDialog(this);
        ThreadPools.getExecutor(0).execute(new LoginTokenTask(this,idToken));
    }

    /** The Facebook token logs in like the other tokens, with loginType 2 set by the click. */
    public final void loginWithFacebook(String token) {
        loginWithGoogleToken(token);
    }

    /**
     * Binds the layout views; throws if a required view is missing.
     */
    @Override
    public void initViewBinding(View view) {
        // id always holds the view being looked up, so a failed lookup falls through the nested
        // checks with that view's ID. If iv_google_login is missing, the exception names it.
        int id = R.id.iv_fb_login;
        LinearLayout ivFbLogin = (LinearLayout) view.findViewById(R.id.iv_fb_login);
        if (ivFbLogin != null) {
            id = R.id.iv_google_login;
            LinearLayout ivGoogleLogin = (LinearLayout) view.findViewById(R.id.iv_google_login);
            if (ivGoogleLogin != null) {
                id = R.id.iv_login_logo;
                ImageView ivLoginLogo = (ImageView) view.findViewById(R.id.iv_login_logo);
                if (ivLoginLogo != null) {
                    id = R.id.iv_login_top;
                    ImageView ivLoginTop = (ImageView) view.findViewById(R.id.iv_login_top);
                    if (ivLoginTop != null) {
                        id = R.id.iv_visitor_login;
                        LinearLayout ivVisitorLogin = (LinearLayout) view.findViewById(R.id.iv_visitor_login);
                        if (ivVisitorLogin != null) {
                            id = R.id.login_layout;
                            LinearLayout loginLayout = (LinearLayout) view.findViewById(R.id.login_layout);
                            if (loginLayout != null) {
                                id = R.id.tv_login_des;
                                TextView tvLoginDes = (TextView) view.findViewById(R.id.tv_login_des);
                                if (tvLoginDes != null) {
                                    id = R.id.tv_password_login;
                                    TextView tvPasswordLogin = (TextView) view.findViewById(R.id.tv_password_login);
                                    if (tvPasswordLogin != null) {
                                        id = R.id.tv_policy;
                                        TextView tvPolicy = (TextView) view.findViewById(R.id.tv_policy);
                                        if (tvPolicy != null) {
                                            // Reached only when all nine views exist; the root
                                            // view must be a ConstraintLayout or the cast throws.
                                            binding = new ProfileInfoBinding((ConstraintLayout) view, ivFbLogin, ivGoogleLogin,
                                                    ivLoginLogo, ivLoginTop, ivVisitorLogin, loginLayout, tvLoginDes,
                                                    tvPasswordLogin, tvPolicy);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With loginType 2, every result goes to the Facebook callback manager whatever its
        // request code. Only otherwise is request code 9001 read as a Google Sign-In result.
        if (loginType == 2) {
            AuthManager.getInstance(this).callbackManager.onActivityResult(requestCode,resultCode,data);
        } else if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task != null) {
                try {
                    // getResult throws ApiException when sign-in failed; a null account just ends
                    // the method with no message.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account != null) {
                        loginWithGoogleToken(account.getIdToken());
                    }
                } catch (ApiException e) {
                    int statusCode = e.getStatusCode();
                    // Cancelled, network and other failures each get their own toast. The last
                    // appends the status code, e.g. the error text followed by ", Code = 10".
                    if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        getBaseContext();
                        ToastUtils.getInstance().showText(R.string.login_cancel);
                    } else if (statusCode == GoogleSignInStatusCodes.NETWORK_ERROR) {
                        getBaseContext();
                        ToastUtils.getInstance().showTextWithDuration(getString(R.string.net_error), 0);
                    } else {
                        getBaseContext();
                        ToastUtils.getInstance().showTextWithDuration(getString(R.string.login_error) + ", Code = " + statusCode, 0);
                    }
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            // Dropping pending messages stops a login result from being handled after the activity
            // is gone.
            loadingDialog.removeCallbacksAndMessages(null);
            loadingDialog = null;
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the location request started in initView, code 1000, starts location updates here.
        if (requestCode == 1000) {
            LocationHelper.getInstance().requestLocationUpdate();
        }
    }

    /**
     * A refusal is not acted on; no location updates are started.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).
                transparentStatusBar().init();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returns false for every message, marking it as not handled here.
        return false;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }


    /**
     * Built at field initialisation, so it holds this activity from construction onward.
     */
    public AuthManager.ResultCallback2 callback = new LoginActivityCallback(this);

    /** Hands the Facebook login's outcome to the activity's handler. */
    public static class LoginActivityCallback implements AuthManager.ResultCallback2 {
        public final LoginActivity loginActivity;

        public LoginActivityCallback(LoginActivity loginActivity) {
            this.loginActivity = loginActivity;
        }

        @Override
        public void onSuccess(int code, String msg) {

            // Success is sent as what 100 with arg1 0 and the message text in obj. loadingDialog
            // must be non-null, which holds between initView and onDestroy.
            Message msg2 = Message.obtain();

            msg2.what = 100;
            msg2.arg1 = 0;
            msg2.obj = msg;
            loginActivity.loadingDialog.sendMessage(msg2);

        }

        @Override
        public void onError(int i, String message) {
            // Errors reuse what 100 and put the error code in arg1 and the message in obj.
            Message msg = Message.obtain();
            msg.what = 100;
            msg.arg1 = i;
            msg.obj = message;
            loginActivity.loadingDialog.sendMessage(msg);
        }
    }
}
