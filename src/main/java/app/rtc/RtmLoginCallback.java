/*
 * Result callback that logs the current user into the messaging client with the stored token once
 * the awaited operation finishes. It does this on success and on failure alike. The user ID is
 * read from UserInfo when the callback runs, not at construction, and the login result goes to an
 * ErrorLogCallback.
 */
package app.rtc;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import app.core.user.UserInfo;

import java.util.Objects;

public class RtmLoginCallback implements ResultCallback<Void> {
    public final CallManager manager;
    public final String token;

    public RtmLoginCallback(CallManager manager, String token) {
        this.manager = manager;
        this.token = token;
    }

    public void onSuccess(Void responseInfo) {
        CallManager callManager = this.manager;
        String userId = UserInfo.getInstance().getUserId();
        Objects.requireNonNull(callManager);
        callManager.rtmClient.login(this.token, userId, new ErrorLogCallback(callManager));
    }

    public void onFailure(ErrorInfo errorInfo) {
        CallManager callManager = this.manager;
        String userId = UserInfo.getInstance().getUserId();
        Objects.requireNonNull(callManager);
        callManager.rtmClient.login(this.token, userId, new ErrorLogCallback(callManager));
    }
}
