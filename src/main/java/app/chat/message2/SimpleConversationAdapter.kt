package app.chat.message2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.dralavia.app.message.ChatActivity
import com.videochat.zokapro.R

/**
 * 简单会话列表适配器
 */
class SimpleConversationAdapter(context: Context?) : BaseRecyclerAdapter<Conversation>(context) {

    var gson = Gson()
    val optionsDialog = BottomOptionsDialog()
    val dialogOptions = Bundle()


    init {
        dialogOptions.apply {
            this.putStringArray(
                "options", arrayOf(
                    context!!.getString(R.string.delete),
                    context.getString(R.string.cancel)
                )
            )
        }
    }

    override fun bindItem(holder: ViewHolder, position: Int) {
        val avatarIv = holder.findView<ImageView>(R.id.iv_avatar)
        val newCountTv = holder.findView<TextView>(R.id.tv_new_count)
        val nameTv = holder.findView<TextView>(R.id.tv_name)
        val timeTv = holder.findView<TextView>(R.id.tv_time)
        val messageTv = holder.findView<TextView>(R.id.tv_message)
        val conversation = items[position] ?: return

        // 会话昵称
        nameTv.text = conversation.peer_name

        // 会话头像
        var userAvatar: String? = null
        val cache = UserCacheManager.instance.findByUid(conversation.peer_id)
        cache?.let {
            userAvatar = cache.avatar
        }
        // A cached user whose avatar is null also falls back to the URL derived from peer_id.
        if (userAvatar == null) {
            userAvatar = conversation.peer_id.defaultAvatarUrl
        }
        val context = this.context
        // This adapter uses a different placeholder than ConversationListAdapter.
        ImageLoader.options = RequestOptions().placeholder(R.drawable.shape_placeholder)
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

        // 消息内容
        val lastMessage = conversation.newest_message
        // Only type 7 is parsed here. Every other type, including 6 and 8, shows newest_message
        // unchanged.
        if (7 == conversation.message_type) {
            // If parsing fails, the text view keeps whatever text it held before. For a recycled
            // row, that is another conversation's preview.
            try {
                val record: OfficialChatMessage = gson.fromJson(lastMessage, OfficialChatMessage::class.java)
                messageTv.text = record.text
            } catch (e: Exception) {
                // 解析失败时不更新消息内容
            }
        } else {
            messageTv.text = lastMessage
        }

        // 最后一条消息的时间
        timeTv.text = conversation.time_stamp.timeText

        // 未读消息数量
        val unreadCount = conversation.unread_count
        // Counts of 99 and above show "99+".
        if (unreadCount >= 99) {
            newCountTv.visibility = View.VISIBLE
            newCountTv.text = "99+"
        } else if (unreadCount > 0) {
            newCountTv.visibility = View.VISIBLE
            newCountTv.text = unreadCount.toString()
        } else {
            // INVISIBLE keeps the badge's space in the layout.
            newCountTv.visibility = View.INVISIBLE
        }

    }

    override fun onItemClick(position: Int, data: Conversation?) {
        data ?: return
        ChatActivity.startChat(context, data.peer_id, data.peer_name)
    }

    override fun onItemLongClick(position: Int, data: Conversation?) {
        data ?: return
        val unsetId = app.config.AppConfig.getInstance().unsetValue
        // Only the official conversation is excluded from the delete menu. Stranger rows here
        // still get it.
        if (unsetId == data.peer_id) {
            return
        }

        optionsDialog.listener = ConversationDeleteListener2(data, this)
        if (!optionsDialog.isDialogShowing()) {
            optionsDialog.showInManager(context, dialogOptions)
        }
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_conversation_list
    }


}
