/*
 * Opens an external web page in WebActivity whose query carries the current user's referrer, name,
 * user id and campaign, read from UserInfo and AppUtils at tap time.
 */
package app.listener;

import android.net.Uri;
import android.view.View;

import com.dralavia.app.login.WebActivity;
import com.dralavia.app.mine.SettingActivity;

import java.util.Objects;

import app.core.user.UserInfo;
import app.util.AppUtils;

public final class CrmLinkClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public CrmLinkClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        String referrer = UserInfo.getInstance().getReferrer();
        String name = UserInfo.getInstance().getName();
        String userId = UserInfo.getInstance().getUserId();
        // Each value goes through Uri.encode so spaces, ampersands and equals signs cannot split
        // the query; a name "Ann & Bo" is sent as "Ann%20%26%20Bo".
        WebActivity.start(settingActivity, "https://s.showcrm.com/YOUR_CRM_ID?utm_source=" + Uri.encode(referrer) + "&utm_content=" + Uri.encode(name) + "&utm_medium=" + Uri.encode(userId) + "&utm_campaign=" + Uri.encode(AppUtils.getCampaign()));
    }
}
