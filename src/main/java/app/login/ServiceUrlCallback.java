/*
 * Loads the service page link returned by the server into WebActivity's web view, after passing
 * the link to s.E2 under the key service_url. A failed reply, a reply without data or a network
 * failure closes the activity instead.
 */
package app.login;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.ServiceData;
import com.dralavia.app.login.WebActivity;

import f.z.s;

import java.util.Objects;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.network.BaseObserver;

public class ServiceUrlCallback extends BaseObserver<ServiceData> {
    public final WebActivity activity;

    public ServiceUrlCallback(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onSuccess(BaseResponse<ServiceData> baseResponse) {
        // A reply flagged as failed and one without data are handled the same way.
        if (!baseResponse.isSuccess() || baseResponse.getData() == null) {
            this.activity.finish();
            return;
        }
        String link = baseResponse.getData().getLink();
        Objects.requireNonNull(UserInfo.getInstance());
        s.E2(BaseApplication.instance, "service_url", link);
        this.activity.binding.webView.loadUrl(link);
    }

    @Override
    public void onFailure(Throwable th) {
        this.activity.finish();
    }
}
