/*
 * Handles the account response on the home screen and shows a one-time reward dialog when the
 * account holds free seconds or free cards. A stored preference flag gates the dialog, and once
 * that flag is written no later response reaches the dialog again.
 */
package app.anchor.home;

import android.os.Bundle;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.AccountData;

import app.core.BaseApplication;
import app.base.BaseDialogFragment;
import app.network.BaseObserver;
import app.bootstrap.Analytics;
import app.home.dialog.RewardDialog;
import app.util.AppUtils;

public class AccountDataCallback extends BaseObserver<AccountData> {

    public final HomeFragment fragment;

    public AccountDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<AccountData> response) {
        if (!response.isSuccess()) return;
        AccountData data = response.getData();
        if (data == null) return;
        int seconds = data.getSeconds();
        int cards = data.getFree_cards();
        // Either count being positive is enough. With seconds at 0 and cards at 2, the dialog
        // still opens and carries seconds 0 in its bundle.
        if (seconds > 0 || cards > 0) {
            if (!AppUtils.getBoolean(BaseApplication.instance, "user_is_reward_", false)) {
                // A fragment detached from its host has no context, so the dialog is skipped then.
                if (fragment.getContext() != null) {
                    BaseDialogFragment dialog = new RewardDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("seconds", seconds);
                    dialog.showInManager(fragment.getContext(), bundle);
                    Analytics.logEvent("free_call_wnd&&\u8d60\u900160s\u5f39\u7a97");
                }
                AppUtils.putBoolean(BaseApplication.instance, "user_is_reward_", true);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
