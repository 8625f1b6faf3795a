/*
 * Builds a map of user, device and app properties when constructed. The user id, nickname, gender,
 * age and referrer come from UserInfo, and the brand and OS release come from Build. The
 * "user_city" value comes with an empty default, the locale comes from LocaleContextWrapper and
 * the app name from resources. The remaining entries are fixed os, role, platform, channel, app id
 * and environment values.
 */
package app.user.blacklist;

import android.os.Build;

import f.z.s;

import io.agora.rtc.R;

import java.util.Map;
import java.util.TreeMap;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.locale.LocaleContextWrapper;

public class AnalyticsProperties {

    public Map<String, Object> properties = null;
    public AnalyticsProperties() {
        // TreeMap keeps keys in string order, so every "$" key comes before "channel" when
        // iterated, because '$' sorts below lowercase letters. It rejects null keys but accepts
        // null values, such as a missing referrer.
        properties = new TreeMap<>();
        properties.put("$ID", UserInfo.getInstance().getUserId());
        properties.put("$nickname", UserInfo.getInstance().getName());
        // Appending "" stores gender and age as Strings, for example 1 becomes "1".
        properties.put("$sex", UserInfo.getInstance().getGender() + "");
        properties.put("$version", s.K0());
        properties.put("$city", s.q1(BaseApplication.instance,"user_city",""));
        properties.put("$age", UserInfo.getInstance().getAge() + "");
        properties.put("$phoneBrand", Build.BRAND);
        properties.put("$osVersion", Build.VERSION.RELEASE);
        properties.put("$os", "Android");
        properties.put("$role","1");
        properties.put("$utmSource", UserInfo.getInstance().getReferrer());
        properties.put("$platform", "1");
        properties.put("channel", "zokaPro");
        properties.put("$app", BaseApplication.instance.getString(R.string.app_name));
        properties.put("$bundle", s.j1());
        properties.put("$locale", LocaleContextWrapper.getLanguageTag());
        // This is the only fixed value stored as an Integer; the other constants are Strings.
        properties.put("$appId", 26);
        properties.put("$env", "production");
        properties.put("$deviceId", s.J0());
    }

}
