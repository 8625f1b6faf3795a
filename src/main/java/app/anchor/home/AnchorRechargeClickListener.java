/*
 * On tap, opens the shared recharge dialog from the anchor home screen, tagged "anchor_home". The
 * outcome goes to a RechargeResultListener bound to the same activity.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.AnchorHomeActivity;

import app.call.CallCoinsManager;

public final class AnchorRechargeClickListener implements View.OnClickListener {
    public final AnchorHomeActivity activity;

    public AnchorRechargeClickListener(AnchorHomeActivity anchorHomeActivity) {
        this.activity = anchorHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        AnchorHomeActivity activity = this.activity;
        CallCoinsManager.getInstance().showRechargeDialog(activity, "anchor_home", new RechargeResultListener(activity));
    }
}
