/*
 * Ties the WebscoketManager connection to this service's lifetime. onCreate sets started,
 * registers the manager as an ActivityTracker visibility listener and connects; onDestroy clears
 * started and connected, cancels and closes the socket and unregisters the listener. Both run
 * while holding WebscoketManager.lock, so these flag changes and connection steps never
 * interleave.
 */
package com.dralavia.app.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.base.ActivityTracker;

import okhttp3.WebSocket;

//用于定时任务
public class TimedTaskService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new LocalBinder, which exposes no methods.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WebscoketManager manager = WebscoketManager.INSTANCE;
        synchronized (WebscoketManager.lock) {
            WebscoketManager.started = true;
            ActivityTracker tracker = ActivityTracker.INSTANCE;
            // Lock order is WebscoketManager.lock then tracker.visibilityListeners in both methods; keeping
            // that order avoids deadlock.
            synchronized (tracker.visibilityListeners) {
                tracker.visibilityListeners.add(manager);
            }
            manager.connect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes any foreground notification along with the foreground state.
        stopForeground(true);
        WebscoketManager manager = WebscoketManager.INSTANCE;
        synchronized (WebscoketManager.lock) {
            WebscoketManager.started = false;
            WebscoketManager.started = false;
            WebscoketManager.connected = false;
            WebSocket webSocket = WebscoketManager.webSocket;
            if (webSocket != null) {
                webSocket.cancel();
            }
            WebSocket socket = WebscoketManager.webSocket;
            if (socket != null) {
                // 1001 is the WebSocket "going away" close code.
                socket.close(1001, "Active shutdown");
            }
            ActivityTracker tracker = ActivityTracker.INSTANCE;
            synchronized (tracker.visibilityListeners) {
                tracker.visibilityListeners.remove(manager);
            }
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // With START_NOT_STICKY, a killed process does not bring the service back unless new start
        // intents arrive.
        return Service.START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {

    }
}
