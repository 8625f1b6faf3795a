/*
 * Handles the reply to a like toggle on the anchor profile screen. A successful reply flips the
 * activity's isLiked flag, refreshes the view through toggleLike and logs the new state with the
 * "profile" source. Every reply and every error clears isPending.
 */
package app.anchor.home;

import app.network.BaseObserver;
import app.bootstrap.Analytics;
import com.library.common.http.BaseResponse;
import com.dralavia.app.home.AnchorHomeActivity;

public class AnchorFollowCallback extends BaseObserver<Object> {

    public final AnchorHomeActivity activity;

    public AnchorFollowCallback(AnchorHomeActivity a) {
        this.activity = a;
    }

    @Override
    public void onSuccess(BaseResponse<Object> result) {
        // Only a reply whose isSuccess() holds flips isLiked. The analytics call reads the flag
        // after the flip, so it logs the new state.
        if (result.isSuccess()) {
            AnchorHomeActivity a = this.activity;
            a.isLiked = !a.isLiked;
            a.toggleLike();
            StringBuilder sb = new StringBuilder();
            sb.append(this.activity.anchorId);
            sb.append("");
            Analytics.logLike(sb.toString(), "profile", this.activity.isLiked);
        }
        // Runs whether or not isSuccess() holds, as does onFailure, so isPending never stays set
        // after a reply.
        this.activity.isPending = false;
    }

    @Override
    public void onFailure(Throwable e) {
        this.activity.isPending = false;
    }
}
