/*
 * Shows a banner for one conversation, filling its name, message text and avatar from a
 * Conversation, with avatars loaded through Glide. show and setData both fill the view and then
 * schedule showRunnable two seconds later; setData first clears shown and slides the view down 100
 * pixels. When showRunnable fires it sets shown, slides translationY back to 0 over 200 ms, and
 * 200 ms later posts a DismissRunnable for this view.
 */
package com.dralavia.app.view.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import app.bootstrap.Analytics
import app.core.image.ImageLoader
import app.database.cache.UserCacheManager
import app.notification.listener.DismissRunnable
import app.notification.listener.MessageInAppClickListener
import app.ui.binding.AvatarBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.entity.OfficialChatMessage
import com.dralavia.app.entity.OfficialNotifyMessage
import com.videochat.zokapro.R

class MessageInApp : FrameLayout {

  private val gson = Gson()
  var conversation: Conversation? = null
  /**
   * Set only by ShowRunnable and cleared only by setData; MessageInAppManager reads it to decide
   * whether to reuse this view.
   */
  var shown = false

  constructor(context: Context) : this(context, null) {}
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
      val view = LayoutInflater.from(getContext()).inflate(R.layout.notification_msg_in_app, this)
      // id follows each lookup so the exception below names the first missing child, e.g.
      // R.id.name_tv when the avatar and content views were found but the name view was not.
      var id = R.id.avatar_img
      val avatarImg = view.findViewById<RoundedImageView>(R.id.avatar_img)
      if (avatarImg != null) {
          id = R.id.content_tv
          val contentTv = view.findViewById<TextView>(R.id.content_tv)
          if (contentTv != null) {
              id = R.id.name_tv
              val nameTv = view.findViewById<TextView>(R.id.name_tv)
              if (nameTv != null) {
                  id = R.id.reply_btn
                  val replyBtn = view.findViewById<TextView>(R.id.reply_btn)
                  if (replyBtn != null) {
                      binding = AvatarBinding(view as FrameLayout,avatarImg,contentTv,nameTv,replyBtn)
                      view.setOnClickListener(MessageInAppClickListener(this))
                      return
                  }
              }
          }
      }
      // Reached only when one of the four findViewById calls returned null.
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
  }

  /**
   * The null initializer runs before the constructor body that assigns it, because without a
   * primary constructor Kotlin runs property initializers ahead of secondary constructor bodies.
   */
  private var binding : AvatarBinding?=null
  private fun setRealData(conversation: Conversation) {
    this.conversation = conversation

    binding?.levelText?.text=conversation.peer_name
    binding?.nameText?.apply {
      val newestMessage: String = conversation.newest_message
      // Type 6 shows a fixed string, 7 and 8 parse newest_message as JSON and show an empty string
      // if parsing throws, and any other type shows newest_message unchanged.
      text = when (conversation.message_type) {
        6 -> context.getString(R.string.msg_video_call_tip)
        7 ->
          try {
            gson.fromJson(newestMessage, OfficialChatMessage::class.java).text
          } catch (e: Exception) {
            ""
          }
        8 ->
          try {
            gson.fromJson(newestMessage, OfficialNotifyMessage::class.java).text

          } catch (e: Exception) {
            ""
          }
        else -> newestMessage
      }
    }
    val user = UserCacheManager.instance.findByUid(conversation.peer_id)
    // Uses the cached user's avatar when the peer is in UserCacheManager, otherwise asks
    // Analytics.getAvatar for the peer id.
    var avatar : String? = if (user != null) user.avatar else Analytics.getAvatar(conversation.peer_id)
    val imageDom = binding?.avatarImage
    // Replaced on every call, so the let branch below normally applies the placeholder; the run
    // branch loads with no options only when ImageLoader.options is null.
    ImageLoader.options= RequestOptions().placeholder(R.drawable.shape_placeholder)

    if(context!=null && imageDom!=null){
       try {
         ImageLoader.options?.let {
           Glide.with(context).load(avatar).apply(it).into(
             imageDom)
         } ?: run {
           Glide.with(context).load(avatar).into(imageDom)
         }
       } catch (e: Exception) {
           e.printStackTrace()
       }
    }
  }


  fun show(conversation: Conversation) {
    setRealData(conversation)
    // Cancelling first keeps at most one pending showRunnable and restarts the two-second delay on
    // every call.
    removeCallbacks(showRunnable)
    postDelayed(showRunnable, 2000L)
  }

  fun setData(conversation: Conversation) {
    shown = false
    animate().translationY(100f)
      .setDuration(200L).setInterpolator(LinearInterpolator()).start()
    setRealData(conversation)
    removeCallbacks(showRunnable)
    postDelayed(showRunnable, 2000L)
  }

  private val showRunnable = ShowRunnable()

  inner class ShowRunnable : Runnable {

    override fun run() {
      shown = true
      animate()
        .translationY(NO_VALUE.toFloat())
        .setDuration(200L)
        .setInterpolator(LinearInterpolator())
        .start()
      // The 200 ms delay equals the animation duration, so DismissRunnable is posted once the
      // slide back to 0 has had time to finish.
      postDelayed(DismissRunnable(this@MessageInApp), 200L)
    }
  }

  internal companion object {

    private const val NO_VALUE = 0
  }
}
