/*
 * Reacts to a gift choice during a video call. onTextSelected treats the code "100" as
 * insufficient balance: it closes the gift dialog, shows a toast and opens recharge.
 * onIndexSelected takes the index as the new diamond balance and shows it in the dialog. It then
 * stores the gift as a local message and conversation, sends the serialized record to the server,
 * and queues the gift animation in the call screen's GiftLayout.
 */
package app.anchor.home

import android.util.Log
import android.widget.TextView
import app.chat.conversation.ConversationManager
import app.core.rx.ThreadPools
import app.core.toast.ToastUtils
import app.gift.adapter.GiftItemDiffCallback
import app.gift.pager.GiftSelectListener
import app.gift.pager.model.GiftItemImpl
import app.messagesend.MessageSendCallback
import app.net.api.AppApiService
import app.network.ApiClient
import app.util.AppUtils
import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.database.entity.MessageRecord
import com.dralavia.app.entity.Dynamic
import com.dralavia.app.entity.GiftsBean
import com.dralavia.app.gift.view.GiftLayout
import com.dralavia.app.home.VideoCallActivity

open class GiftSendCallback(
    val activity: VideoCallActivity,
    val gift: GiftsBean
): GiftSelectListener {
    override fun onTextSelected(
        content: String?
    ) {
        // Only "100" is acted on; any other content, including null, is ignored.
        if ("100" == content) {
            activity.dismissGiftDialog()
            ToastUtils.getInstance().showTextWithDuration("Insufficient balance", 0)
            activity.openRecharge("gift_purchase")
        }
    }

    override fun onIndexSelected(
        index: Int
    ) {
        // set diamonds
        val anchor = activity.giftDialog
        // With no open gift dialog, the balance update is skipped, but the gift is still recorded,
        // sent and animated.
        anchor?.let {
            it.diamonds = index
            val balance: TextView? = it.diamondsText
            if (balance != null) {
                balance.text = index.toString()
            }
        }
        val json = activity.gson.toJson(gift)
        val giftRecord: MessageRecord = ConversationManager.getInstance().buildMessage(
            "[Gift]",
            activity.userId,
            activity.peerId,
            activity.userName,
            activity.peerName
        )
        // Type 4 marks a gift message, with the gift JSON in gift_content. The message is saved
        // locally before the network send, so it is stored even if the send fails.
        giftRecord.message_type = 4
        giftRecord.gift_content = json
        ConversationManager.getInstance().saveMessage(giftRecord)
        val newConversation: Conversation =
            ConversationManager.getInstance().buildConversation(giftRecord, true, true)
        ConversationManager.getInstance().saveConversation(newConversation)
        // The whole MessageRecord is serialized and sent as the "payload" field.
        val giftBody = activity.gson.toJson(giftRecord)
        val sendMessage = AppUtils.buildRecord("payload", giftBody)
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(null)
        }
        val client = ApiClient.instance!!
        val retrofit = client.retrofit!!
        val sendApi = retrofit.create(AppApiService::class.java)
        val call = sendApi.sendMessage(sendMessage.toRequestBody())
        val scheduler = ThreadPools.backgroundExecutor
        AppUtils.composeSecond(call)
            .subscribe(MessageSendCallback())

        // The adapter is created once, on the first gift, and attached to the gift layout.
        if (activity.giftAdapter == null) {
            val giftAdapter = GiftItemDiffCallback()
            activity.giftAdapter = giftAdapter
            activity.binding.giftLayout.setGiftAdapter(giftAdapter)
        }
        var playTime: Long = 3000 // 三秒
        val dynamic: Dynamic? =
            gift.dynamic
        // stay_time is in seconds and overrides the 3000 ms default only from 3 up. For example, 5
        // gives 5000 ms, while 2 keeps 3000 ms.
        if (dynamic != null)
            if (dynamic.stay_time >= 3)
                playTime = (dynamic.stay_time * 1000).toLong()
        val giftItemImpl = GiftItemImpl(
            activity.peerId.toInt(), gift.id,
            gift.name, gift.mid_pic, playTime
        )
        val giftLayout: GiftLayout = activity.binding.giftLayout
        val basket = giftLayout.giftBasket
        // Without a basket the gift is sent but not animated; an InterruptedException from put is
        // only logged, and the item is not queued.
        if (basket != null) {
            try {
                basket.queue.put(giftItemImpl)
                Log.d("GiftBasket", "puted size:" + basket.queue.size)
            } catch (e: InterruptedException) {
                Log.d(giftLayout.tag, StringBuilder("IllegalStateException=").append(e.message).toString())
            }
        }
    }
}
