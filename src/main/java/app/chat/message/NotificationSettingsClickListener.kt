/*
 * Opens the system notification settings for this app, falling back to the app details screen if
 * launching the first intent throws, then logs the click.
 */
package app.chat.message

import android.content.Intent
import android.net.Uri
import android.view.View
import app.bootstrap.Analytics

class NotificationSettingsClickListener(val fragment: ConversationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // From API 26 the package goes under the platform's app-package extra key; older
            // releases use the "app_package" extra, and both paths also pass "app_uid".
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context?.getPackageName())
                intent.putExtra("app_uid", fragment.context?.getApplicationInfo()?.uid)
            } else {
                intent.putExtra("app_package", fragment.context?.getPackageName())
                intent.putExtra("app_uid", fragment.context?.getApplicationInfo()?.uid)
            }
            fragment.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", fragment.context?.getPackageName(), null)
            fragment.startActivity(intent)
        }
        Analytics.logEvent("Notification_permission_click_on&&\u7528\u6237\u70b9\u51fb\u901a\u77e5\u6743\u9650\u5f00\u542f\u6309\u94ae")
    }
}
