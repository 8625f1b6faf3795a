package app.chat.message2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseRecyclerAdapter
import app.base.BottomOptionsDialog
import app.core.image.ImageLoader
import app.database.cache.UserCacheManager
import app.defaultAvatarUrl
import app.recycler.ViewHolder
import app.util.timeText
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.entity.OfficialChatMessage
import com.dralavia.app.entity.OfficialNotifyMessage
import com.dralavia.app.message.ChatActivity
import com.dralavia.app.message.StrangerActivity
import com.videochat.zokapro.R

/**
 * 会话列表适配器
 */
open class ConversationListAdapter(context: Context) : BaseRecyclerAdapter<Conversation>(context) {

    @JvmField
    val optionsDialog: BottomOptionsDialog = BottomOptionsDialog()
    val gson = Gson()
    val dialogOptions = Bundle().apply {
        this.putStringArray(
            "options", arrayOf(
                context.getString(R.string.delete),
                context.getString(R.string.cancel)
            )
        )
    }

    override fun bindItem(holder: ViewHolder, position: Int) {
        val avatarIv = holder.findView<ImageView>(R.id.iv_avatar)
        val newCountTv = holder.findView<TextView>(R.id.tv_new_count)
        val nameTv = holder.findView<TextView>(R.id.tv_name)
        val timeTv = holder.findView<TextView>(R.id.tv_time)
        val messageTv = holder.findView<TextView>(R.id.tv_message)
        // A null item returns early and leaves the row's previous content in place.
        val conversation = items[position] ?: return

        // Any is_strange value other than 2 counts as a stranger conversation, including 0 and
        // unknown values. onItemClick and onItemLongClick use the same test.
        val isStranger = conversation.is_strange != 2

        if (isStranger) {
            // 陌生人会话
            val context = this.context
            if (context != null && avatarIv != null) {
                try {
                    Glide.with(context)
                        .load(R.drawable.icon_stranger_conversation)
                        .into(avatarIv)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // 普通会话
            var userAvatar: String? = null
            val cache = UserCacheManager.instance.findByUid(conversation.peer_id)
            cache?.let {
                userAvatar = it.avatar
            }
            // With no cached user, the avatar URL is derived from peer_id.
            if (cache == null) {
                userAvatar = conversation.peer_id.defaultAvatarUrl
            }
            val context = this.context
            // The shared options are set just before the check below, so the else branch is the
            // one used here.
            ImageLoader.options = RequestOptions().placeholder(R.drawable.icon_default_avatar)
            if (context != null && avatarIv != null) {
                try {
                    if (ImageLoader.options == null) {
                        Glide.with(context).load(userAvatar).into(avatarIv)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(userAvatar)
                        builder.apply(ImageLoader.options!!).into(avatarIv)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // 会话昵称
        nameTv.text = conversation.peer_name

        // 最新一条消息
        var newestMessage = conversation.newest_message
        // message_type decides the preview. Type 6 shows a fixed video call tip, and types 7 and 8
        // are JSON bodies whose text field is shown. Other types show newest_message as stored.
        when (conversation.message_type) {
            6 -> {
                newestMessage = context!!.getString(R.string.msg_video_call_tip)
            }
            7 -> {
                // A body that fails to parse shows an empty preview instead of raw JSON.
                newestMessage = try {
                    gson.fromJson(newestMessage, OfficialChatMessage::class.java).text
                } catch (e: Exception) {
                    ""
                }
            }
            8 -> {
                newestMessage = try {
                    gson.fromJson(newestMessage, OfficialNotifyMessage::class.java).text
                } catch (e: Exception) {
                    ""
                }
            }
        }

        // 是否有未读消息
        val unreadCount = conversation.unread_count
        // Stranger rows never show the count badge, so their unread count goes in front of the
        // preview text instead.
        if (isStranger && unreadCount > 0) {
            val unreadText = context!!.getString(R.string.unread_text, unreadCount)
            val span = SpannableStringBuilder()
            span.append(unreadText)
            span.append(newestMessage)
            val color = ContextCompat.getColor(context!!, R.color.main_color)
            // Only the unread prefix is colored. For example, a 7-character prefix gets a span
            // from 0 to 7, and the message appended after it keeps the default color.
            span.setSpan(ForegroundColorSpan(color), 0, unreadText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            messageTv.text = span

        } else {
            messageTv.text = newestMessage
        }

        // 最新一条消息的时间
        timeTv.text = conversation.time_stamp.timeText

        // 未读消息数
        if (unreadCount > 0 && !isStranger) {
            newCountTv.visibility = View.VISIBLE
            // Counts of 99 and above show "99+", so exactly 99 also shows "99+".
            val displayText = if (unreadCount >= 99) "99+" else "" + unreadCount
            newCountTv.text = displayText
        } else {
            // INVISIBLE keeps the badge's space, so row layout doesn't shift between read and
            // unread rows.
            newCountTv.visibility = View.INVISIBLE
        }
    }

    override fun onItemClick(position: Int, data: Conversation?) {
        data ?: return
        if (data.is_strange == 2) {
            // 非陌生人会话
            ChatActivity.startChat(context, data.peer_id, data.peer_name)
        } else {
            // 陌生人会话
            context!!.startActivity(Intent(context, StrangerActivity::class.java))
        }
    }

    override fun onItemLongClick(position: Int, data: Conversation?) {
        data ?: return
        val isStranger = data.is_strange != 2
        val unsetId = app.config.AppConfig.getInstance().unsetValue
        val isOfficialMsg = (unsetId == data.peer_id)
        // Stranger conversations and the official one (peer_id equal to the unset value) get no
        // delete menu.
        if (isStranger || isOfficialMsg) {
            return
        }
        optionsDialog.listener = ConversationDeleteListener(this, data)
        // The listener is switched to the pressed conversation even when the dialog is already
        // showing. Only a second show is skipped.
        if (!optionsDialog.isDialogShowing()) {
            optionsDialog.showInManager(context, dialogOptions)
        }
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_conversation_list
    }


}
