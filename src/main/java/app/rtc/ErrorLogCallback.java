/*
 * Result callback for messaging operations. It checks that the manager is non-null and otherwise
 * discards the outcome; on failure it reads the error code and description without using them.
 */
package app.rtc;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.Objects;

public class ErrorLogCallback implements ResultCallback<Void> {
    public final CallManager manager;

    public ErrorLogCallback(CallManager manager) {
        this.manager = manager;
    }

    public void onSuccess(Void responseInfo) {
        Objects.requireNonNull(this.manager);
    }

    public void onFailure(ErrorInfo errorInfo) {
        Objects.requireNonNull(this.manager);
        errorInfo.getErrorCode();
        errorInfo.getErrorDescription();
    }
}
