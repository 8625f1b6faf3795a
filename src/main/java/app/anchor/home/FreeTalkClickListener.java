/*
 * Click handler on the home screen that opens the CallCoinsManager call entry for the fragment's
 * activity. It uses source "home", the flag true and a null last argument, then logs an analytics
 * event.
 */
package app.anchor.home;

import android.view.View;

import app.bootstrap.Analytics;
import app.call.CallCoinsManager;

public final class FreeTalkClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public FreeTalkClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CallCoinsManager.getInstance().showCallEntry(
                fragment.getActivity(),
                "home",
                true, null);
        Analytics.logEvent("action_free_talk&&免费赠送弹窗");
    }
}
