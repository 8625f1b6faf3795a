/*
 * Renders a chat thread's MessageRecord list, choosing one of twelve layouts by message type and
 * by whether the current user sent the item. getItemViewType maps each record to a view type,
 * getLayoutId maps that type to a layout, and bindItem fills the row by message type, ending each
 * branch with loadAvatar and bindTimeLabel. When a record's media has no local file, downloadMedia
 * starts a download; once the listener reports the record updated, a message is posted to the weak
 * callback handler and handleMessage refreshes that row. Glide loads share the static
 * ImageLoader.options, which each branch sets just before it loads.
 */
package app.chat.message2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.SimpleRecyclerAdapter
import app.bootstrap.Analytics
import app.chat.conversation.MediaUploader
import app.chat.conversation.MessageDownloadListener
import app.chat.translate.Translator
import app.config.AppConfig
import app.core.exec.WeakCallbackHandler
import app.core.image.ImageLoader
import app.core.user.UserInfo
import app.database.cache.UserCacheManager
import app.messagesend.BackupDirUtil
import app.recycler.ViewHolder
import app.rtc.event.ChatEventListener
import app.time.formatChatTime
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.luck.picture.lib.entity.LocalMedia
import com.dralavia.app.database.entity.MessageRecord
import com.dralavia.app.entity.GiftsBean
import com.dralavia.app.entity.OfficialChatMessage
import com.dralavia.app.entity.OfficialNotifyMessage
import com.videochat.zokapro.R
import java.io.File
import java.text.DecimalFormat
import java.util.Collections

/**
 * Implements Handler.Callback so the handler below can route download-finished messages back into
 * handleMessage.
 */
class ChatMessageAdapter(context: Context) :
    SimpleRecyclerAdapter<MessageRecord>(context),
    Handler.Callback {

    /**
     * Local images seen while binding. Each new file path is added here and to filePaths together,
     * so both lists grow in step, in the order rows were first bound.
     */
    @JvmField
    var mediaList: MutableList<LocalMedia> = mutableListOf()
    /**
     * Paths already in mediaList, used to skip duplicates when an image row is bound again.
     */
    @JvmField
    var filePaths: MutableList<String> = mutableListOf()
    /**
     * Parses the JSON stored in gift_content and in official message content.
     */
    public var jsonParser: com.google.gson.Gson = com.google.gson.Gson()
    /**
     * Read once at construction and compared with sender_id to pick the own or other layouts and
     * voice icons.
     */
    @JvmField
    val currentUserId = UserInfo.getInstance().userId
    @JvmField
    var selectedIndex = -1

    /**
     * Wraps this adapter as its callback; downloadMedia posts what 1000 with the row position in
     * arg1.
     */
    @JvmField
    val handler = WeakCallbackHandler(this)
    /**
     * The pattern '#' prints whole numbers with no fraction digits, so an audio duration of 7
     * shows as 7''.
     */
    val timeFormat = DecimalFormat("#")

    override fun a(): d.c.a.a.c = d.c.a.a.o.h_2()

    /**
     * Fills one row from items[position], branching on message_type; types outside 1 to 8 leave
     * the recycled row untouched. Each branch casts the views it finds by id, so the layout chosen
     * in getLayoutId must contain the ids that branch uses.
     */
    override fun bindItem(holder: ViewHolder, position: Int) {
        val item = items[position]
        val messageType = item.message_type
        when (messageType) {
            // text
            1 -> {
                val label = holder.findView(R.id.tv_message_time) as TextView
                val avatarView = holder.findView(R.id.iv_avatar) as ImageView?
                val contentTextView = holder.findView(R.id.tv_message_content) as TextView
                val translateTextView = holder.findView(R.id.tv_message_translate) as TextView?
                contentTextView.text = item.message_content
                val msg = contentTextView.text.toString()
                // Shows a stored translation when there is one; otherwise it shows the loading
                // text and asks Translator to translate the displayed content, passing a callback
                // that carries this row's position.
                translateTextView?.apply {
                    if (!TextUtils.isEmpty(item.message_translate)) {
                        text = item.message_translate
                    } else {
                        setText(R.string.loading)
                        Translator.getInstance().translateMessage(
                            item, msg, false,
                            AdapterTranslateCallback(this@ChatMessageAdapter, position)
                        )
                    }
                }
                // A long press on the content hands the text view to MessageCopyListener.
                contentTextView.setOnLongClickListener(
                    MessageCopyListener(
                        this@ChatMessageAdapter, contentTextView
                    )
                )
                loadAvatar(item, avatarView)
                bindTimeLabel(position, item, label)
            }

            // image
            2 -> {
                val label = holder.findView(R.id.tv_message_time) as TextView
                val avatarView = holder.findView(R.id.iv_avatar) as ImageView?
                val imageView = holder.findView(R.id.iv_image_view) as ImageView?

                val filePath = item.file_path
                // A local file path means the image is already on disk. Without one, the image
                // view is cleared and a download starts if a media URL exists.
                if (!TextUtils.isEmpty(filePath)) {
                    if (!filePaths.contains(filePath)) {
                        filePaths.add(filePath)
                        val media = LocalMedia()
                        media.setPath(filePath)
                        mediaList.add(media)
                    }

                    val ctx = context
                    // Sets the shared options to the placeholder before loading, because the load
                    // below applies ImageLoader.options rather than the local value.
                    val options = AppUtils.placeholderRes(R.drawable.shape_placeholder)
                    ImageLoader.options = options
                    if (ctx != null && imageView != null) {
                        try {
                            if (options == null) {
                                Glide.with(ctx).load(filePath).into(imageView)
                            } else {
                                val builder: RequestBuilder<Drawable> = Glide.with(ctx).load(filePath)
                                builder.apply(ImageLoader.options!!).into(imageView)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Tapping the image passes its local path to ImagePreviewClickListener.
                    imageView!!.setOnClickListener(
                        ImagePreviewClickListener(
                            this@ChatMessageAdapter,
                            filePath
                        )
                    )
                } else {
                    // Clearing the Glide load and the click listener keeps a recycled row from
                    // showing another message's image or tap action while this one downloads.
                    val ctx = context
                    if (ctx != null && imageView != null) {
                        Glide.with(ctx).clear(imageView)
                    }
                    imageView?.setOnClickListener(null)
                    if (!TextUtils.isEmpty(item.media_url)) {
                        downloadMedia(position, item)
                    }
                }

                loadAvatar(item, avatarView)
                bindTimeLabel(position, item, label)
            }

            // video
            5 -> {
                val label = holder.findView(R.id.tv_message_time) as TextView
                val avatarView = holder.findView(R.id.iv_avatar) as ImageView?
                val imageView = holder.findView(R.id.iv_image_view) as ImageView?

                var fileUrl: String? = null
                val filePath = item.file_path
                if (!TextUtils.isEmpty(filePath)) {
                    fileUrl = AppUtils.startBuilder("file://").append(item.file_path).toString()
                } else {
                    if (!TextUtils.isEmpty(item.media_url)) {
                        downloadMedia(position, item)
                    }
                }
                if (!TextUtils.isEmpty(fileUrl)) {
                    val ctx = context
                    ImageLoader.options = null
                    if (ctx != null && imageView != null) {
                        try {
                            Glide.with(ctx).load(filePath).into(imageView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    imageView!!.setOnClickListener(
                        VideoPlayClickListener(this@ChatMessageAdapter, fileUrl)
                    )
                }

                loadAvatar(item, avatarView)
                bindTimeLabel(position, item, label)
            }

            // audio
            3 -> {
                val label = holder.findView(R.id.tv_message_time) as TextView
                val avatarView = holder.findView(R.id.iv_avatar) as ImageView?
                val timeTextView = holder.findView(R.id.tv_audio_duration) as TextView
                val voiceRoot = holder.findView(R.id.ll_audio_root) as View
                val voiceImageView = holder.findView(R.id.iv_voice_anim) as ImageView

                val filePath = item.file_path
                // The user's own voice messages get the "me" voice icon, and other senders get the
                // "other" icon.
                if (currentUserId == item.sender_id) {
                    voiceImageView.setBackgroundResource(R.drawable.icon_voice_me_03)
                } else {
                    voiceImageView.setBackgroundResource(R.drawable.icon_voice_other_03)
                }

                // Duration and playback are set only once the audio file is local. Until then the
                // text is blank, taps do nothing, and a download starts if a media URL exists.
                if (!TextUtils.isEmpty(filePath)) {
                    timeTextView.setText(String.format("%s''", timeFormat.format(item.audio_duration.toLong())))
                    voiceRoot.setOnClickListener(
                        VoicePlayClickListener(
                            this@ChatMessageAdapter, position, item, voiceImageView, filePath
                        )
                    )
                } else {
                    timeTextView.text = ""
                    voiceRoot.setOnClickListener(null)
                    if (!TextUtils.isEmpty(item.media_url)) {
                        downloadMedia(position, item)
                    }
                }

                loadAvatar(item, avatarView)

                // time bar
                bindTimeLabel(position, item, label)
            }

            // gift
            4 -> {
                val label = holder.findView(R.id.tv_message_time) as TextView
                val avatarView = holder.findView(R.id.iv_avatar) as ImageView?
                val imageView = holder.findView(R.id.iv_image_view) as ImageView?

                val giftInfo = jsonParser.fromJson(item.gift_content, GiftsBean::class.java)
                // Gift content is JSON for a GiftsBean; when it parses to null, the image view is
                // left as it was.
                if (giftInfo != null) {
                    val ctx = context
                    val midPic = giftInfo.mid_pic
                    val options = AppUtils.placeholderRes(R.drawable.shape_placeholder)
                    ImageLoader.options = options
                    if (ctx != null && imageView != null) {
                        try {
                            if (options == null) {
                                Glide.with(ctx).load(midPic).into(imageView)
                            } else {
                                val builder: RequestBuilder<Drawable> = Glide.with(ctx).load(midPic)
                                builder.apply(ImageLoader.options!!).into(imageView)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                loadAvatar(item, avatarView)

                // time bar
                bindTimeLabel(position, item, label)
            }

            // missed call
            6 -> {
                val label = holder.findView(R.id.tv_message_time) as TextView
                val avatarView = holder.findView(R.id.iv_avatar) as ImageView?
                val missCall = holder.findView(R.id.rl_miss_call) as View
                val divider = holder.findView(R.id.divider) as View
                val duration = holder.findView(R.id.tv_call_duration) as TextView
                val content = holder.findView(R.id.tv_message_content) as TextView

                // Here audio_duration holds the call length in seconds. For 42 the row shows "Call
                // duration: 42s" with its divider, and for 0 both are hidden.
                val dur = item.audio_duration.toInt()
                if (dur > 0) {
                    divider.visibility = View.VISIBLE
                    duration.visibility = View.VISIBLE
                    duration.text = String.format("Call duration: %ss", dur)
                } else {
                    divider.visibility = View.GONE
                    duration.visibility = View.GONE
                }

                content.text = item.message_content
                // Tapping the call row passes the record to CallPermissionClickListener.
                missCall.setOnClickListener(CallPermissionClickListener(this@ChatMessageAdapter, item))

                loadAvatar(item, avatarView)

                // time bar
                bindTimeLabel(position, item, label)
            }

            // official chat message with link spans
            7 -> {
                val label = holder.findView(R.id.tv_message_time) as TextView
                val avatarView = holder.findView(R.id.iv_avatar) as ImageView?
                val contentTextView = holder.findView(R.id.tv_message_content) as TextView
                val translateTextView = holder.findView(R.id.tv_message_translate) as TextView?
                val content = item.message_content

                // Stays null when parsing or formatting throws or when there are no replacements,
                // and a null value clears the content text.
                var spannableString: SpannableString? = null
                try {
                    val messageContent = jsonParser.fromJson(content, OfficialChatMessage::class.java)
                    val replace = messageContent.replace
                    // Each replacement's content fills a %s slot in text, then the first
                    // occurrence of that content in the whole message gets a link span. Example:
                    // text "Go to %s" with content "store" gives "Go to store" and a span from 6
                    // to 11.
                    if (replace != null && replace.size > 0) {
                        val size = replace.size
                        val args = arrayOfNulls<String>(size)
                        for (i in replace.indices) {
                            args[i] = replace[i].content
                        }
                        val message = String.format(messageContent.text, *args)
                        spannableString = SpannableString(message)
                        for (i in 0 until size) {
                            val replaceInfo = replace[i]
                            val replaceText = args[i]
                            val startIndex = message.indexOf(replaceText!!)
                            val endIndex = startIndex + replaceText.length
                            spannableString.setSpan(
                                OfficialLinkSpan(this@ChatMessageAdapter, replaceInfo),
                                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                } catch (e: Exception) {
                }

                contentTextView.text = spannableString
                // LinkMovementMethod makes the spans respond to taps, and the transparent
                // highlight hides the background of a pressed link.
                contentTextView.movementMethod = LinkMovementMethod.getInstance()
                contentTextView.highlightColor = Color.TRANSPARENT

                // Translation uses the formatted text, not the raw JSON.
                val msg = contentTextView.text.toString()
                translateTextView?.apply {
                    if (!TextUtils.isEmpty(item.message_translate)) {
                        text = item.message_translate
                    } else {
                        setText(R.string.loading)
                        Translator.getInstance().translateMessage(
                            item, msg, false,
                            AdapterTranslateCallback(this@ChatMessageAdapter, position)
                        )
                    }
                }
                // Official messages use TextCopyListener for a long press rather than
                // MessageCopyListener.
                contentTextView.setOnLongClickListener(
                    TextCopyListener(
                        this@ChatMessageAdapter, contentTextView
                    )
                )

                loadAvatar(item, avatarView)

                // time bar
                bindTimeLabel(position, item, label)
            }

            // official notification
            8 -> {
                val label = holder.findView(R.id.tv_message_time) as TextView
                val avatarView = holder.findView(R.id.iv_avatar) as ImageView?
                val contentTextView = holder.findView(R.id.content_tv) as TextView
                val imageView = holder.findView(R.id.content_img) as ImageView
                val redirectContentTextView = holder.findView(R.id.redirect_content_tv) as TextView

                val content = item.message_content
                // Only show_type 1 is rendered; any other value, or a null parse, resets the row
                // in the else branch.
                val notifyMessage = jsonParser.fromJson(content, OfficialNotifyMessage::class.java)
                if (notifyMessage != null && notifyMessage.show_type == 1) {
                    contentTextView.text = notifyMessage.text
                    redirectContentTextView.text = notifyMessage.redirect_content
                    // The redirect line is hidden when redirect_content is empty.
                    val linkVis = if (TextUtils.isEmpty(notifyMessage.redirect_content)) {
                        View.GONE
                    } else View.VISIBLE
                    redirectContentTextView.visibility = linkVis
                    if (!TextUtils.isEmpty(notifyMessage.image)) {
                        imageView.visibility = View.VISIBLE
                        val ctx = context
                        val image = notifyMessage.image
                        ImageLoader.options = null
                        if (ctx != null) {
                            try {
                                Glide.with(ctx).load(image).into(imageView)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        imageView.visibility = View.GONE
                    }

                    // The whole row is tappable and passes the parsed notification to
                    // OfficialLinkClickListener.
                    holder.itemView.setOnClickListener(OfficialLinkClickListener(this, notifyMessage))
                } else {
                    // Resets texts, image, tap action and visibility so a recycled row carries
                    // nothing over from its previous message.
                    contentTextView.text = ""
                    redirectContentTextView.text = ""
                    context?.let { Glide.with(it).clear(imageView) }
                    holder.itemView.setOnClickListener(null)
                    contentTextView.visibility = View.VISIBLE
                    imageView.visibility = View.VISIBLE
                    redirectContentTextView.visibility = View.VISIBLE
                }

                loadAvatar(item, avatarView)

                // time bar
                bindTimeLabel(position, item, label)
            }

            else -> {}
        }
    }

    /**
     * Every bind goes through bindItem.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Shows the time label only when more than 60,000 ms have passed since the previous message.
     * The first row compares against 0, so it shows for any timestamp above one minute. Example:
     * previous 100,000 and current 145,000 differ by 45,000, so the label hides; a current value
     * of 170,000 differs by 70,000, so it shows.
     */
    fun bindTimeLabel(position: Int, item: MessageRecord, label: TextView) {
        val prev = if (position > 0) items[position - 1] else null
        val prevTimeStamp = prev?.time_stamp ?: 0L
        val timestamp = item.time_stamp
        if (timestamp - prevTimeStamp > 60 * 1000) {
            label.visibility = View.VISIBLE
            label.setText(formatChatTime(timestamp))
        } else {
            label.visibility = View.GONE
        }
    }

    /**
     * Loads the cached user's avatar for the sender, or a default avatar derived from the sender
     * id when the user is not cached, with a placeholder.
     */
    fun loadAvatar(item: MessageRecord, avatarView: ImageView?) {
        var avatarUrl: String? = null
        val user = UserCacheManager.instance.findByUid(item.sender_id)
        if (user == null) {
            avatarUrl = Analytics.getDefaultAvatar(item.sender_id)
        } else {
            avatarUrl = user.avatar
        }

        val ctx = context
        val options = com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.shape_placeholder)
        // Stored in the shared options because the load below reads ImageLoader.options rather
        // than the local value.
        ImageLoader.options = options
        if (ctx != null && avatarView != null) {
            try {
                if (options == null) {
                    Glide.with(ctx).load(avatarUrl).into(avatarView)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(ctx).load(avatarUrl)
                    builder.apply(ImageLoader.options!!).into(avatarView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Avatar taps go to AvatarClickListener only for senders other than the current user and
        // the configured unset value; avatarView must be non-null whenever that holds.
        if (item.sender_id != UserInfo.getInstance().userId && item.sender_id != AppConfig.instance.unsetValue) {
            avatarView!!.setOnClickListener(AvatarClickListener(this@ChatMessageAdapter, item))
        }
    }

    /**
     * For the user's own messages, type 2 maps to 2, 5 to 7, 3 to 4, 4 to 6, 6 to 9, 8 to 11 and
     * anything else to 0. For other senders, 2 maps to 3, 5 to 8, 3 to 5, 6 to 10, 8 to 11 and
     * anything else, including types 1, 4 and 7, to 1. Types 1 and 7 therefore render in the text
     * layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val messageType = item.message_type
        if (currentUserId == item.sender_id) {
            when (messageType) {
                2 -> return 2
                5 -> return 7
                3 -> return 4
                4 -> return 6
                6 -> return 9
                8 -> return 11
            }
            return 0
        } else {
            when (messageType) {
                2 -> return 3
                5 -> return 8
                3 -> return 5
                6 -> return 10
                8 -> return 11
            }
        }

        return 1
    }

    /**
     * Starts at most one download per message_id, because the id goes into the uploader's
     * pendingUploads before the task is built; repeated binds of the same row during a download do
     * nothing. The file goes into the image, audio or video backup directory, which is created if
     * absent, and is named after the current time in milliseconds plus .jpg, .amr or .mp4.
     */
    fun downloadMedia(position: Int, record: MessageRecord) {
        val uploader = MediaUploader.getInstance()!!
        val downloadListener = object : ChatEventListener {
            override fun onMessageRemoved(record: MessageRecord?) {}

            override fun onPeerChanged(peer_id: String?) {}

            // Posts what 1000 with the position captured when the download was requested, so
            // handleMessage refreshes that row.
            override fun onMessageUpdated(record: MessageRecord?) {
                val message = Message().apply {
                    what = 1000
                    arg1 = position
                }
                handler.sendMessage(message)
            }

            override fun onCleared() {}

        }
        val messageId = record.message_id
        if (!uploader.pendingUploads.contains(messageId)) {
            uploader.pendingUploads.add(messageId)

            var path: String? = null
            var fileName: String? = null
            if (record.message_type == 2) {
                path = BackupDirUtil.getBackupPath("image")
                fileName = "${System.currentTimeMillis()}.jpg"
            } else if (record.message_type == 3) {
                path = BackupDirUtil.getBackupPath("audio")
                fileName = "${System.currentTimeMillis()}.amr"
            } else if (record.message_type == 5) {
                path = BackupDirUtil.getBackupPath("video")
                fileName = "${System.currentTimeMillis()}.mp4"
            }
            val file = File(path!!)
            if (!file.exists()) {
                file.mkdirs()
            }
            val mediaUrl = record.media_url
            val uri = Uri.fromFile(file)
            // Downloads media_url into the backup directory under the chosen file name.
            val task = com.liulishuo.okdownload.DownloadTask(
                mediaUrl, uri, 0, 4096, 16384, 65536, 2000, true, 400, null,
                fileName, true, false, null, 1, null
            )
            // enqueue the task unless it is already completed, queued or running
            task.enqueue(MessageDownloadListener(uploader, record, path,
                fileName, downloadListener, messageId))
        }
    }

    /**
     * Messages 1000 and 1001 refresh the row in arg1 and are consumed; any other what returns
     * false, which leaves it to the handler's own handling.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1000, 1001 -> {
                notifyItemChanged(msg.arg1)
                return true
            }
            else ->
                return false
        }
    }

    /**
     * Maps view types 0 to 11 from getItemViewType to the own and other layouts; any other type
     * returns 0.
     */
    override fun getLayoutId(viewType: Int): Int {
        when (viewType) {
            0 -> return R.layout.item_chat_text_me
            1 -> return R.layout.item_chat_text_other
            2 -> return R.layout.item_chat_image_me
            3 -> return R.layout.item_chat_image_other
            4 -> return R.layout.item_chat_audio_me
            5 -> return R.layout.item_chat_audio_other
            6 -> return R.layout.item_chat_gift_me
            7 -> return R.layout.item_chat_video_me
            8 -> return R.layout.item_chat_video_other
            9 -> return R.layout.item_chat_call_me
            10 -> return R.layout.item_chat_call_other
            11 -> return R.layout.item_chat_offical_notify
        }

        return 0
    }
}
