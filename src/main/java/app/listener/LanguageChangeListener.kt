/*
 * Applies the locale picked in LanguageActivity, but only when it differs from the one derived
 * from the current configuration. It then runs three steps in order: it updates the resources and
 * the cached and saved locale, sends a signed report event, and restarts MainActivity in a fresh
 * task. Picking the current locale again does nothing: there is no report and no restart.
 */
package app.listener

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import app.core.BaseApplication
import app.core.rx.ThreadPools
import app.locale.LocaleContextWrapper
import app.locale.SavedLocale
import app.net.api.AppApiService
import app.network.ApiClient
import app.util.AppUtils
import com.dralavia.app.main.MainActivity
import com.dralavia.app.mine.LanguageActivity
import com.dralavia.app.report.DataReportUtil
import io.agora.rtc.R
import java.util.Locale
import java.util.TreeMap

/**
 * 语言更改监听器。
 * 该类实现了 View.OnClickListener 接口，用于处理用户在语言设置界面上点击保存语言的操作。
 * 当用户选择的语言与当前配置的语言不同时，该监听器会更新当前活动和应用程序全局资源的语言配置，
 * 并将新的语言设置保存到共享首选项中，以便在应用程序重启后仍能记住用户的语言选择。
 * 随后上报语言保存事件，并重新启动 MainActivity 以使新的语言生效。
 * @param activity 与监听器关联的 LanguageActivity 实例，提供用户选择的语言代码和国家代码。
 */
class LanguageChangeListener(private val activity: LanguageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // 用活动中选中的语言代码和国家代码创建相应的 Locale 对象
        val selectedLocale = Locale(activity.languageCode, activity.countryCode)

        // 判断当前配置的语言与用户选择的语言是否不同，如果不同则进行语言更改操作
        val updated =
            if (f.z.s.b1(activity.resources.configuration) != selectedLocale) {
                f.z.s.b1(activity.resources.configuration)
                f.z.s.a3(activity.resources, selectedLocale)
                // 更新应用程序全局资源的语言配置为用户选择的语言
                val appContext: Context = LocaleContextWrapper.application
                // This is an identity check: the application resources get the same update only
                // when the application object is not the activity itself.
                if (activity !== appContext) {
                    f.z.s.a3(appContext.resources, selectedLocale)
                }
                SavedLocale.cachedLocale = selectedLocale
                // 将用户选择的语言设置保存到共享首选项中，以便在应用程序重启后仍能记住用户的语言选择
                val sharedPrefs = activity.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                    .edit()
                    .putString("key_language", selectedLocale.language)
                    .putString("key_country", selectedLocale.country)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the new values are readable before the restart below.
                sharedPrefs.apply()
                true
            } else {
                false
            }
        // 如果语言已更改，则上报事件并重新启动主界面
        if (updated) {
            val language = activity.languageCode
            // A TreeMap keeps its keys in natural string order, and the signing loop joins values
            // in that order. For example, "$ID" sorts before "$age" because uppercase comes before
            // lowercase, and every "$" key comes before "channel", "event" and "language".
            val paramMap = TreeMap<String, Any>()
            AppUtils.appendSettingDeviceAndPutCopy(
                AppUtils.putTwoSettingsAlt(paramMap, "\$ID", "\$nickname"),
                "",
                paramMap,
                "\$sex",
                "\$version"
            )
            AppUtils.appendSettingAndPutCopy(
                AppUtils.putQueryResultTwin(BaseApplication.instance, "user_city", "", paramMap, "\$city"),
                "",
                paramMap,
                "\$age"
            )
            paramMap["\$phoneBrand"] = Build.BRAND
            paramMap["\$osVersion"] = Build.VERSION.RELEASE
            paramMap["\$utmSource"] = AppUtils.putPairsReturnSetting(paramMap, "\$os", "Android", "\$role", "1")
            paramMap["\$platform"] = "1"
            paramMap["channel"] = "zokaPro"
            AppUtils.putStringAndIntCopy(
                paramMap, "\$locale",
                AppUtils.putLocalizedStringCopy(
                    BaseApplication.instance,
                    R.string.app_name,
                    paramMap,
                    "\$app",
                    "\$bundle"
                ), 26, "\$appId"
            )
            AppUtils.putPairWithDefault(
                paramMap,
                "\$env",
                "production",
                "\$deviceId"
            )
            paramMap["event"] = "mine_language_save"
            // language is put before the loop below, so its value is part of the joined string.
            paramMap["language"] = language
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(null)
            }
            val apiClient = ApiClient.instance
            checkNotNull(apiClient)
            val retrofit = apiClient.retrofit
            checkNotNull(retrofit)
            val service = retrofit.create(AppApiService::class.java)
            // 用 "|" 拼接所有参数值并生成签名
            val signBuilder = StringBuilder()
            val iterator = paramMap.values.iterator()
            while (iterator.hasNext()) {
                AppUtils.appendNextItem(iterator, signBuilder, "|")
            }
            // The loop has finished before sign is put, so the value of sign is not among the
            // joined values.
            AppUtils.appendAndPutCopy(
                signBuilder,
                "YOUR_SIGN_SECRET",
                paramMap,
                "sign"
            )
            val observable = service.sendDigEvent(paramMap)
            val executor = ThreadPools.backgroundExecutor
            // Nothing below uses the report's result; the restart follows whatever its outcome.
            AppUtils.composeFirst(
                observable
            ).subscribe(DataReportUtil.ReportResultCallback())

            val intent = Intent(activity, MainActivity::class.java)
            // NEW_TASK combined with CLEAR_TASK finishes every activity in the current task and
            // makes MainActivity the new root, so all screens are rebuilt under the new locale.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            activity.startActivity(intent)
            // Passing 0 for both animations makes the switch happen with no transition.
            activity.overridePendingTransition(0, 0)
            activity.finish()
        }
    }
}
