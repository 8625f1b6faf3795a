/*
 * Keeps one process-wide WebSocket session to a server that speaks protobuf Message frames, each
 * tagged with a PbNum and carrying a packed request. connect opens the socket, and close or
 * failure events for the current socket clear the session flags and schedule a reconnect three
 * seconds later. The login, heartbeat and app-state sends all take lock and do nothing unless
 * started and connected; heartbeat and app state send a login instead until heartSuccess is set.
 * Visibility changes from ActivityTracker push the app state, and notifyListeners passes deduction
 * data to registered callbacks.
 */
package com.dralavia.app.websocket

import android.util.Log
import com.google.protobuf.Any
import com.dralavia.app.entity.DeductionData
import com.google.gson.Gson
import app.base.ActivityTracker
import app.core.user.UserInfo
import app.rtc.CallManager
import app.websocket.callback.BaseWebSocketListener
import app.websocket.callback.DeductionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString.Companion.toByteString
import toheart.pb.Basic
import java.util.concurrent.TimeUnit

object WebscoketManager : BaseWebSocketListener(), ActivityTracker.VisibilityListener {
    /**
     * Monitor guarding webSocket and the session flags; connect, every send and the reconnect
     * check run under it, so the socket cannot be swapped out in the middle of a send.
     */
    @JvmField
    val lock = kotlin.Any()

    /**
     * The socket the manager currently owns; close or failure events from any other socket
     * instance are ignored by onConnectionStateChanged.
     */
    @JvmField
    var webSocket: WebSocket? = null

    /**
     * Gate for all connection work: while false, connect does nothing and a pending reconnect is
     * dropped.
     */
    @Volatile
    @JvmField
    var started: Boolean = false

    @Volatile
    @JvmField
    var connected: Boolean = false

    /**
     * While false, heartbeat and app-state sends are replaced by a login attempt.
     */
    @Volatile
    @JvmField
    var heartSuccess: Boolean = false

    /**
     * Null entries are allowed; notifyListeners skips them through safe calls. Iteration is
     * synchronized on the set itself.
     */
    private val listeners = HashSet<DeductionCallback?>()

    /**
     * OkHttp sends a ping frame every 10 s and applies 10 s read, write and call timeouts.
     */
    private var client: OkHttpClient? = OkHttpClient.Builder()
        .pingInterval(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    var gson: Gson? = Gson()

    /**
     * Calls onDeductionCleared on every listener when clear is true, otherwise onDeductionLoaded,
     * passing the same data to each; callbacks run on the caller's thread while the listeners
     * monitor is held.
     */
    fun notifyListeners(clear: Boolean, data: DeductionData?) {
        synchronized(listeners) {
            for (listener in listeners) {
                if (clear) {
                    listener?.onDeductionCleared(data)
                } else {
                    listener?.onDeductionLoaded(data)
                }
            }
        }
    }

    override fun onConnectionStateChanged(webSocket: WebSocket, isFailure: Boolean) {
        Log.i("WebSocketManager", "onConnectionCloseOrFailure:$isFailure")
        synchronized(lock) {
            // Identity check: a late close from an older socket must not tear down the session of
            // its replacement.
            if (webSocket !== WebscoketManager.webSocket) {
                return@synchronized
            }
            heartSuccess = false
            connected = false
            // Try to reconnect after a short pause
            GlobalScope.launch(Dispatchers.IO) {
                // The lock is released during the 3 s wait and retaken afterwards, so started and
                // connected are checked again: a stop or a successful connect in the meantime
                // cancels the reconnect.
                delay(3000L)
                withContext(Dispatchers.Default) {
                    synchronized(lock) {
                        if (started && !connected) {
                            // connect enters the same monitor again, which JVM synchronized allows
                            // because it is reentrant.
                            connect()
                            Log.i(
                                "WebSocketManager",
                                "reConnection:${WebscoketManager.webSocket?.request()?.url}"
                            )
                        }
                    }
                }
            }
        }
    }

    fun connect() {
        synchronized(lock) {
            if (!started || connected) {
                return@synchronized
            }
            // The endpoint comes from the ws.url system property, falling back to the built-in
            // address when the property is unset.
            val request = Request.Builder()
                .url(System.getProperty("ws.url", "wss://api.service.example/to"))
                .build()
            // This object is the listener, so close and failure events on the new socket come back
            // to onConnectionStateChanged.
            webSocket = client?.newWebSocket(request, this)
            Log.i("WebSocketManager", "connection:${webSocket?.request()?.url}")
        }
    }

    fun sendHeartBeat() {
        synchronized(lock) {
            if (!started || !connected) {
                return@synchronized
            }
            // Until heartSuccess is set, a heartbeat tick sends a login instead, so a periodic
            // caller keeps retrying the login.
            if (!heartSuccess) {
                sendLogin()
                return@synchronized
            }
            // The calling status is Busy when CallManager reports isInBackground, and Free
            // otherwise.
            val status = if (CallManager.instance.isInBackground) {
                Basic.CallingStatus.Busy
            } else {
                Basic.CallingStatus.Free
            }
            val request = Basic.HeartBeatRequest.newBuilder().setCallingStatus(status).build()
            val send = Basic.Message.newBuilder()
                .setPn(Basic.PbNum.HeartBeat)
                .setMsg(Any.pack(request))
                .build().toByteArray().toByteString()
            webSocket?.send(send)
        }
    }

    fun sendAppState() {
        synchronized(lock) {
            if (!started || !connected) {
                return@synchronized
            }
            if (!heartSuccess) {
                sendLogin()
                return@synchronized
            }
            // ActivityTracker.inBackground true maps to OnBackground and false maps to
            // OnForeground.
            val isForeground = ActivityTracker.inBackground
            val isBusy = if (isForeground) {
                Basic.AppShowState.OnBackground
            } else {
                Basic.AppShowState.OnForeground
            }
            val request = Basic.AppShowStateRequest.newBuilder().setAppShowState(isBusy).build()
            val send = Basic.Message.newBuilder()
                .setPn(Basic.PbNum.AppState)
                .setMsg(Any.pack(request))
                .build().toByteArray().toByteString()
            webSocket?.send(send)
        }
    }

    /**
     * Schedules one sendHeartBeat 3 s later on a background dispatcher and returns at once; no
     * lock is held during the wait.
     */
    fun onHeartSuccess() {
        GlobalScope.launch(Dispatchers.IO) {
            delay(3000L)
            withContext(Dispatchers.Default) {
                sendHeartBeat()
            }
        }
    }

    fun sendLogin() {
        synchronized(lock) {
            if (!started || !connected) {
                return@synchronized
            }
            // The current user token is packed into a LoginRequest inside a Login-tagged Message
            // and sent as a binary frame.
            val token = UserInfo.instance.token
            val loginRequest = Basic.LoginRequest.newBuilder().setToken(token).build()
            val requestData = Basic.Message.newBuilder()
                .setPn(Basic.PbNum.Login)
                .setMsg(Any.pack(loginRequest))
                .build().toByteArray().toByteString()
            webSocket?.send(requestData)
        }
    }

    /**
     * Both visibility callbacks send the same message; the state is read from ActivityTracker at
     * send time, not inferred from which callback fired.
     */
    override fun foreground() {
        sendAppState()
    }

    override fun background() {
        sendAppState()
    }
}
