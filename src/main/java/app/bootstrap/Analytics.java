package app.bootstrap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.entity.AdsBean;
import com.dralavia.app.entity.UserBean;
import com.dralavia.app.entity.UserData;
import com.dralavia.app.AccountHandleUtilsKt;
import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.login.WebActivity;
import com.dralavia.app.report.DataReportUtil;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.network.ApiClient;

/**
 * The app's analytics entry points and the small helpers around them: events and page views go to
 * DataReportUtil's SDK; the shared voice player; user data kept after login or profile changes;
 * birthdays and ages; the encodings of ids sent at login.
 */
public class Analytics {
    /** The player of voice messages, shared so that one message plays at a time. */
    public static MediaPlayer mediaPlayer;
    /** Set while a screen has paused the voice player. */
    public static boolean pausedByPage;
    /** The video player manager class that the next video player uses. */
    public static Class<?> playerClass;

    public static void initialize() {
        DataReportUtil.init();
    }

    /** An event: its name is "id&&description". */
    public static void logEvent(String name) {
        DataReportUtil.report(eventId(name), "description", eventDescription(name));
    }

    /** A token the backend no longer takes ends the session: back to the login screen. */
    public static void handleTokenInvalid() {
        AccountHandleUtilsKt.tokenError(BaseApplication.instance);
    }

    /** Opens an anchor's profile page (AnchorHomeActivity). */
    public static void openProfile(Context context, int anchorId, String source, boolean isFromChatting) {
        Intent intent = new Intent(context, AnchorHomeActivity.class);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("source", source);
        intent.putExtra("isFromChatting", isFromChatting);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens an ad's target page in WebActivity; an ad without one opens nothing. */
    public static void openAd(Context context, AdsBean ad) {
        if (context == null || ad == null || TextUtils.isEmpty(ad.getRedirect())) return;
        WebActivity.Companion.start(context, ad.getRedirect());
    }

    /** The web pay page for a product and a payment method, on the backend's host. */
    public static String buildWebPayUrl(String payWay, String productId, String source) {
        return Uri.parse(System.getProperty("api.base.url", ApiClient.BASE_URL)).buildUpon().path("h5/pay")
                .appendQueryParameter("pay_way", payWay)
                .appendQueryParameter("product_id", productId)
                .appendQueryParameter("source", source)
                .appendQueryParameter("token", UserInfo.getInstance().getToken())
                .build().toString();
    }

    /** Sends the events that the analytics SDK holds. */
    public static void flush() {
        if (DataReportUtil.tracker != null) DataReportUtil.tracker.flush();
    }

    /** A page view: its name is "page&&description". */
    public static void trackPage(String name) {
        DataReportUtil.report("page_view", "page", eventId(name), "description", eventDescription(name));
    }

    static String eventId(String name) {
        int split = name.indexOf("&&");
        return split < 0 ? name : name.substring(0, split);
    }

    static String eventDescription(String name) {
        int split = name.indexOf("&&");
        return split < 0 ? "" : name.substring(split + 2);
    }

    public static void onAppLaunch() {
        DataReportUtil.report("app_launch");
    }

    public static void onInvitationResolved() {
        DataReportUtil.report("invitation_resolved");
    }

    public static void onCallScreenLaunched() {
        DataReportUtil.report("call_screen_launched");
    }

    public static void onRtmTokenExpired() {
        DataReportUtil.report("rtm_token_expired");
    }

    public static void trackMatchStart() {
        DataReportUtil.report("match_start");
    }

    public static void trackStoryCallStart() {
        DataReportUtil.report("story_call_start");
    }

    public static void reportAnchorView(String anchorId) {
        DataReportUtil.report("anchor_view", "anchor_id", anchorId);
    }

    public static void logLike(String anchorId, String source, boolean liked) {
        DataReportUtil.report("like", "anchor_id", anchorId, "source", source, "liked", liked);
    }

    public static void reportMessage(MessageRecord record, String mode) {
        DataReportUtil.report("message_send", "receiver_id", record.getReceiver_id(), "message_type", record.getMessage_type(), "mode", mode);
    }

    public static void trackStoryMessage(MessageRecord record, String trigger) {
        DataReportUtil.report("story_message", "sender_id", record.getSender_id(), "extra_id", record.getExtra_id(), "trigger", trigger);
    }

    public static void trackAutoMessage(MessageRecord record) {
        DataReportUtil.report("auto_message", "sender_id", record.getSender_id(), "message_type", record.getMessage_type());
    }

    public static void trackCallStart(Object firstId, String firstNickname, Object firstType, Object secondId, String secondNickname,
                                      Object secondType, boolean fake, String scene, long timestamp, String source) {
        DataReportUtil.report("call_start", "first_id", firstId, "first_nickname", firstNickname, "first_type", firstType,
                "second_id", secondId, "second_nickname", secondNickname, "second_type", secondType, "fake", fake,
                "scene", scene, "timestamp", timestamp, "source", source);
    }

    /** Keeps the user of a login or profile answer: token when given, id, name, avatar, gender, VIP. */
    public static void saveUserData(UserData data) {
        if (data == null) {
            return;
        }
        UserInfo info = UserInfo.getInstance();
        if (!TextUtils.isEmpty(data.getToken())) {
            info.setToken(data.getToken());
        }
        UserBean user = data.getUser();
        if (user != null) {
            info.setUserId(String.valueOf(user.getId()));
            info.setName(user.getNickname());
            info.setPhoto(user.getAvatar());
            info.setGender(user.getGender());
            info.setVip(user.getVip_state() == 1 || user.getVip_state() == 2);
        }
    }

    static Date parseBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The birthday as yyyy-MM-dd, or "" when there is none. */
    public static String formatBirthday(String birthday) {
        Date date = parseBirthday(birthday);
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The age in whole years on today's date, or "" when the birthday can't be read. */
    public static String getAge(String birthday) {
        Date date = parseBirthday(birthday);
        if (date == null) {
            return "";
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    public static String formatAge(String birthday) {
        return getAge(birthday);
    }

    /** URL-safe Base64 of the text, as the login requests carry ids and tokens. */
    public static String encode(String text) {
        return Base64.encodeToString(String.valueOf(text).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encodeToken(String token) {
        return encode(token);
    }

    /** Ends a stream when the screen reaches the event. */
    public static <T> LifecycleTransformer<T> bindUntilEvent(LifecycleProvider<ActivityEvent> provider, ActivityEvent event) {
        return provider.bindUntilEvent(event);
    }

    /** A link as a page to open: one without a scheme is taken as https. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String trimmed = url.trim();
        return trimmed.contains("://") ? trimmed : "https://" + trimmed;
    }

    /** The avatar shown for a user the app has no picture of: the default avatar. */
    public static String getAvatar(String userId) {
        return getDefaultAvatar(userId);
    }

    public static String getDefaultAvatar(String userId) {
        return "android.resource://" + BaseApplication.instance.getPackageName() + "/" + com.videochat.zokapro.R.drawable.icon_default_avatar;
    }
}
