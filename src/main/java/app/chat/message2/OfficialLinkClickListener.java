/*
 * Follows the link of an official notice and then records the click. Redirect type 1 opens the
 * in-app web page. Every other type sends an ACTION_VIEW intent. Both paths format the url first,
 * but the tracking event stores the raw url.
 */
package app.chat.message2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.bootstrap.Analytics;

import com.dralavia.app.entity.OfficialNotifyMessage;
import com.dralavia.app.login.WebActivity;
import com.dralavia.app.report.DataReportUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class OfficialLinkClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final OfficialNotifyMessage message;

    public OfficialLinkClickListener(ChatMessageAdapter adapter, OfficialNotifyMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // redirect_type 1 opens the in-app web page, anything else goes to an external viewer
        if (message.redirect_type == 1) {
            WebActivity.start(adapter.context, Analytics.formatUrl(message.redirect_url));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Analytics.formatUrl(message.redirect_url)));
            // NEW_TASK lets the intent start even when adapter.context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
        String redirectUrl = message.redirect_url;
        // Initialization runs before the tracker check; the event is sent only if a tracker exists
        // afterwards.
        Analytics.initialize();
        if (DataReportUtil.tracker != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("redirect_url", redirectUrl);
                DataReportUtil.tracker.track("official_message_click", object);
            } catch (JSONException e) {
                // A JSON failure is only logged; the navigation above has already happened.
                e.printStackTrace();
            }
        }
    }
}
