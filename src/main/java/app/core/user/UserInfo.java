/*
 * Acts as a singleton facade for per-user values addressed by fixed string keys. Each setter
 * passes a key and a value to a method of s. The matching getter passes the same key and a
 * fallback value. The object holds no fields of its own, so all of its state lives behind those
 * calls.
 */
package app.core.user;

import android.text.TextUtils;

import app.core.BaseApplication;

import f.z.s;

public class UserInfo {
    private final static String USER_ID = "user_id";
    private final static String USER_TOKEN = "user_token";
    private final static String USER_IS_VIP = "user_is_vip";
    private final static String USER_REFERRER = "user_referrer";
    private static final String USER_NAME = "user_name";
    private static final String USER_PHOTO = "user_photo";
    private static final String USER_GENDER = "user_gender";
    private static final String USER_AGE = "user_age";
    /**
     * This is only a prefix. The full key appends the current user id and a source, so count times
     * are kept apart per user and per source.
     */
    private static final String COUNT_TIME = "count_time_";
    public static final String TD_DEVICE_ID = "ss_device_id";

    public static UserInfo instance = null;

    public UserInfo() {
    }

    public static UserInfo getInstance() {
        if (null == instance) {
            synchronized (UserInfo.class) {
                if (null == instance) {
                    instance = new UserInfo();
                }
            }
        }

        return instance;
    }

    public void setLoginType(int type) {
        s.C2(BaseApplication.instance, "login_type", type);
    }
    public void setToken(String token){
        s.E2(BaseApplication.instance, USER_TOKEN, token);
    }

    public String getToken() {
        return s.q1(BaseApplication.instance, USER_TOKEN, "");
    }

    public void setUserId(String userId) {
        s.E2(BaseApplication.instance, USER_ID, userId);
    }

    public String getUserId() {
        return s.q1(BaseApplication.instance, USER_ID, "");
    }

    public void setReferrer(String referrer) {
        s.E2(BaseApplication.instance, USER_REFERRER, referrer);
    }

    public int getAge() {
        return s.a1(BaseApplication.instance, USER_AGE, -1);
    }

    public void setCountTime(long time, String source) {
        // Example: user id 42 and source "feed" give the key count_time_42feed. When getUserId
        // returns an empty string, the key becomes count_time_feed.
        s.D2(BaseApplication.instance, COUNT_TIME + getUserId() + source, time);
    }

    public void setGender(int gender) {
        s.C2(BaseApplication.instance, USER_GENDER, gender);
    }

    public int getGender() {
        return s.a1(BaseApplication.instance, USER_GENDER, 3);
    }

    public long getCountTime(String source) {
        // Builds the same key as setCountTime, so the user id at read time must match the one at
        // write time for a stored value to be found. 86400000 is passed as the fallback.
        return s.c1(BaseApplication.instance, COUNT_TIME + getUserId() + source, 86400000L);
    }

    public String getReferrer() {
        // Falls back to "Organic". RequestBodyBuilder sends this value as utm.
        return s.q1(BaseApplication.instance, USER_REFERRER, "Organic");
    }

    public void setName(String name) {
        s.E2(BaseApplication.instance, USER_NAME, name);
    }

    public String getPhoto() {
        return s.q1(BaseApplication.instance, USER_PHOTO, "");
    }

    public void setPhoto(String photo) {
        s.E2(BaseApplication.instance, USER_PHOTO, photo);
    }

    public String getName() {
        return s.q1(BaseApplication.instance, USER_NAME, "");
    }

    public void setNewUserRecommend(boolean isShow) {
        // The key ends in an underscore but nothing is appended to it, unlike COUNT_TIME.
        s.B2(BaseApplication.instance, "new_user_recommend_", isShow);
    }

    public void setVip(boolean isVip) {
        s.B2(BaseApplication.instance, USER_IS_VIP, isVip);
    }

    public boolean getVip() {
        return s.O0(BaseApplication.instance, USER_IS_VIP, false);
    }

    public int getLoginType() {
        return s.a1(BaseApplication.instance, "login_type", 0);
    }

    public void setRegister(boolean register) {
        s.B2(BaseApplication.instance, "user_register", register);
    }

    /**
     * Login state depends only on a non-empty token. The user id and login type are not checked,
     * so an empty token reads as logged out.
     */
    public boolean isLoggedIn() {
        String token = getToken();
        return !TextUtils.isEmpty(token);
    }
}
