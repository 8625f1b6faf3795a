/*
 * Decides from the ad list response whether the home screen shows a popup ad, allowing at most one
 * showing per day through a stored timestamp preference. Only the first ad in the list is ever
 * shown, and nothing happens once the fragment has lost its activity.
 */
package app.anchor.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.AdsBean;
import com.dralavia.app.entity.AdsData;

import app.core.BaseApplication;
import app.base.BaseDialogFragment;
import app.network.BaseObserver;
import app.bootstrap.Analytics;
import app.home.dialog.AdDialog;
import app.util.AppUtils;

public class PopupAdCallback extends BaseObserver<AdsData> {

    public final HomeFragment fragment;

    public PopupAdCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<AdsData> response) {
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        if (response != null
                && response.getData() != null
                && response.isSuccess()) {
            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                long time = AppUtils.getLong(BaseApplication.instance, "pop_ad_show_time", 0L);
                boolean canShow = false;
                // The very first qualifying response only stores 1 and shows nothing. Because 1 ms
                // lies far in the past, the next qualifying response passes the day check and
                // shows the ad.
                if (time == 0L) {
                    AppUtils.putLong(BaseApplication.instance, "pop_ad_show_time", 1L);
                } else if (System.currentTimeMillis() - time > DateUtils.DAY_IN_MILLIS) { // 24 hours
                    canShow = true;
                }
                if (canShow) {
                    AdsBean bean = (AdsBean) response.getData().getList().get(0);
                    BaseDialogFragment dialog = new AdDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ads", bean);
                    dialog.showInManager(fragment.getContext(), bundle);
                    Analytics.logEvent("ad_show_pop&&\u5e7f\u544a\u5f39\u7a97");
                    // Storing the show time restarts the gap. An ad shown at noon blocks every
                    // response until noon the next day.
                    AppUtils.putLong(BaseApplication.instance, "pop_ad_show_time", System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
