/*
 * Base OkHttp WebSocket listener that decodes each binary frame as a protobuf Basic.Message and
 * dispatches on its pn value. Opening the socket marks the manager connected and sends login. The
 * login reply starts heartbeats and sends app state. Push frames carry JSON that becomes deduction
 * data for the manager's listeners, and error frames become EventBus events. Subclasses learn
 * through onConnectionStateChanged when the socket ends.
 */
package app.websocket.callback

import android.util.Log
import app.account.EventData
import com.dralavia.app.entity.DeductionData
import com.dralavia.app.websocket.WebscoketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import toheart.pb.Basic

abstract class BaseWebSocketListener : WebSocketListener() {
    /**
     * A normal close reports closed = true, while onFailure reports false, so implementers can
     * tell the two endings apart.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        onConnectionStateChanged(webSocket, true)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Log.i("WebSocketManager", "onFailure code :" + t.hashCode())
        Log.i("WebSocketManager", "onFailure message :" + t.message)
        onConnectionStateChanged(webSocket, false)
    }

    abstract fun onConnectionStateChanged(webSocket: WebSocket, closed: Boolean)

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // The connected flag and the login send hold the same WebscoketManager.lock as the
        // login-reply branch, so they cannot interleave with its heartbeat setup.
        synchronized(WebscoketManager.lock) {
            WebscoketManager.connected = true
            WebscoketManager.sendLogin()
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // parseFrom throws InvalidProtocolBufferException on malformed bytes, and nothing here
        // catches it.
        val msg = Basic.Message.parseFrom(bytes.toByteArray())
        Log.i("WebSocketManager", "onMessage:" + msg.getPnValue())
        val pnValue = msg.getPnValue()
        // A pn value of 0 marks an error frame, handled in the else branch; any nonzero value is a
        // typed response.
        if (pnValue != 0) {
            when (pnValue) {
                1000 -> {
                    val response = msg.getMsg().unpack(Basic.HeartBeatResponse::class.java)
                    Log.i("WebSocketManager", "onHeartSuccess")
                    GlobalScope.launch(Dispatchers.Main) {
                        Log.i("WebSocketManager", "LoopRequestData")
                    }
                }
                1001 -> {
                    val loginResponse = msg.getMsg().unpack(Basic.LoginResponse::class.java)
                    Log.i("WebSocketManager", "onLoginSuccess")
                    // heartSuccess is set and the heartbeat and app-state requests are sent, in
                    // that order, only once the server accepts the login.
                    synchronized(WebscoketManager.lock) {
                        WebscoketManager.heartSuccess = true
                        WebscoketManager.sendHeartBeat()
                        WebscoketManager.sendAppState()
                    }
                }
                1002 -> {
                    val appStateResponse = msg.getMsg().unpack(Basic.AppShowStateResponse::class.java)
                    Log.i("WebSocketManager", "onAppStateSuccess")
                }
                1003 -> {
                    val message = msg.getMsg().unpack(Basic.PushMessage::class.java)
                    // This branch requires the listener to be a WebscoketManager; for any other
                    // subclass the cast throws ClassCastException.
                    val manager = this as WebscoketManager
                    val realOnMsg: String? = message.getMsg()
                    Log.i("WebSocketManager", "onPushDataSuccess:$realOnMsg")
                    if (realOnMsg != null) {
                        // An empty payload is skipped, since JSONObject would throw on it.
                        if (realOnMsg.length != 0) {
                            val realOnObject = JSONObject(realOnMsg)
                            // optInt gives 0 when event_type is absent or not numeric, which
                            // matches neither case, so such pushes are dropped.
                            val eventType: Int = realOnObject.optInt("event_type")
                            var realOnData: JSONObject? = realOnObject.optJSONObject("data")
                            when (eventType) {
                                // Event 1000 reports a loaded deduction (true), 1001 a cleared one
                                // (false). A missing data object passes null to Gson, which
                                // returns null, and a null gson also yields null, so listeners may
                                // receive null.
                                1000 -> {
                                    manager.notifyListeners(true,
                                        WebscoketManager.gson?.fromJson(if (realOnData != null) realOnData.toString() else null,
                                            DeductionData::class.java))
                                }
                                1001 -> {
                                    manager.notifyListeners(
                                        false, WebscoketManager.gson?.fromJson(
                                            if (realOnData != null) realOnData.toString() else null,
                                            DeductionData::class.java))
                                }
                            }
                        }
                    }
                }
                else -> {
                    Log.i("WebSocketManager", "onParseError:" + pnValue)
                }
            }
        } else {
            // unpack throws if the payload is not an ErrorResponse.
            val errorCodeValue = msg.getMsg().unpack(Basic.ErrorResponse::class.java).getErrorCodeValue()
            // 1 and 3 are token errors (3 means expired), 4 is a device conflict
            if (errorCodeValue == 1 || errorCodeValue == 3) {
                // For example, code 3 gives expired = true and posts event code 5202, while code 1
                // posts 5201.
                val expired = errorCodeValue == 3
                Log.i("WebSocketManager", "onTokenErrorOrExpire:" + expired)
                val event = EventData()
                event.code = if (expired) 5202 else 5201
                EventBus.getDefault().post(event)
            } else if (errorCodeValue == 4) {
                Log.i("WebSocketManager", "DeviceConflict")
                val event = EventData()
                event.code = 5203
                EventBus.getDefault().post(event)
            } else {
                // Any other error code, such as 2, is only logged.
                Log.i("WebSocketManager", "onParseError:" + errorCodeValue)
            }
        }
    }
}
