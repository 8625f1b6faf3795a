/*
 * Posts and cancels system notifications for incoming video calls and chat messages through a
 * lazily created single instance bound to the application context. Both show methods register the
 * high-importance "Push" channel on Android O and later before building with NotificationCompat,
 * so posting needs no separate channel setup. Calls share the fixed id 10001, which
 * cancelNotification removes. Each message notification uses the numeric peer id as both its id
 * and its request code.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dralavia.app.database.entity.Conversation;
import com.dralavia.app.message.ChatActivity;
import com.videochat.zokapro.R;

import app.core.BaseApplication;

public class NotificationHelper {
    /**
     * Created on the first getInstance call; BaseApplication.instance must already be set, since
     * the constructor reads it to get the NotificationManager.
     */
    public static NotificationHelper instance;
    public final BaseApplication context;
    public final NotificationManager notificationManager;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public NotificationHelper() {
        context = BaseApplication.instance;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelNotification() {
        // Removes only the call notification; message notifications keep their per-peer ids and
        // stay.
        notificationManager.cancel(10001);
    }

    public void showCallNotification(Intent intent) {
        // The extra is added before wrapping, so it travels inside the PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier pending intent with request code
        // 1000.
        intent.putExtra("isFromBack", true);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so running this
            // on every notification does not pile up channels.
            NotificationChannel notificationChannel = new NotificationChannel("Push", "Message", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Push");
        builder.setSmallIcon(R.mipmap.icon_zoka_pro);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_zoka_pro);
        builder.setLargeIcon(bitmap);
        builder.setContentTitle(context.getString(io.agora.rtc.R.string.app_name));
        builder.setContentText("You receive a video call");
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setCategory("call");
        // A full-screen intent with maximum priority lets the call show over other apps or the
        // lock screen, and autoCancel false keeps it until cancelNotification.
        builder.setFullScreenIntent(pendingIntent, true);
        builder.setAutoCancel(false);
        Notification n = builder.build();
        notificationManager.notify(10001, n);
    }

    public void showMessageNotification(Conversation conversation) {
        Intent intent = new Intent(context, ChatActivity.class);
        String peerId = conversation.getPeer_id();
        intent.putExtra("peerId", peerId);
        intent.putExtra("peerName", conversation.getPeer_name());
        intent.putExtra("isFromBack", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, Integer.parseInt(peerId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Push", "Message", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Push");
        builder.setSmallIcon(R.mipmap.icon_zoka_pro);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_zoka_pro);
        builder.setLargeIcon(bitmap);
        builder.setContentTitle(conversation.getPeer_name());
        builder.setContentText(conversation.getNewest_message());
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        Notification n = builder.build();
        notificationManager.notify(Integer.parseInt(peerId), n);
    }
}
