/*
 * Runs the one-to-one chat screen with a single peer: a header adapter (peer profile) and a
 * message adapter are stacked in one recycler, and older pages of history come from
 * MessageRecordCache and are prepended on pull-to-refresh. Outgoing text, gift, image, video and
 * voice records are built by ConversationManager, stored locally and appended to the list before
 * they are sent or uploaded. Incoming RTM messages from the current peer go to
 * ChatMessageReceiveTask on the main thread. Server calls for the peer profile, story script and
 * account limits switch the script options, free-message counter and countdown. initView and later
 * code read the lateinit bindings, so initViewBinding has to run before them, and onNewIntent
 * resets the paging and list state before it runs initData again.
 */
package com.dralavia.app.message

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.library.common.http.BaseResponse
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.dralavia.app.agora.BaseAgoraActivity
import com.dralavia.app.database.entity.MessageRecord
import com.dralavia.app.entity.AccountData
import com.dralavia.app.entity.AnchorBean
import com.dralavia.app.entity.AnchorData
import com.dralavia.app.entity.GiftsBean
import com.dralavia.app.entity.StoryScript
import com.dralavia.app.entity.VoiceBean
import com.dralavia.app.home.VideoCallActivity
import com.dralavia.app.home.gsyvideo.DiscoverCoverVideo
import com.dralavia.app.main.MainActivity
import com.dralavia.app.message.audio.AudioRecordView
import com.dralavia.app.report.DataReportUtil
import com.dralavia.app.view.ScriptOptionsView
import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.videochat.zokapro.R
import com.vanniktech.emoji.EmojiEditText
import app.core.BaseApplication
import app.core.exec.WeakCallbackHandler
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.core.rx.IoTransformer
import app.core.rx.MainThreadTransformer
import app.core.toast.ToastUtils
import app.core.user.UserInfo
import app.bootstrap.Analytics
import app.ui.binding.ChatInputBinding
import app.ui.binding.DiscoverBinding
import app.ui.common.IntBox
import app.net.api.AppApiService
import app.config.AppConfig
import app.database.cache.ConversationCache
import app.database.cache.MessageRecordCache
import app.database.cache.UserCacheManager
import app.gift.pager.GiftDialog
import app.chat.message.ChatAnimationUpdateListener
import app.chat.message.ChatAudioRecordCallback
import app.chat.message.ChatCountdownTask
import app.chat.message.ChatDiamondsListener
import app.chat.message.ChatEmojiToggleClickListener
import app.chat.message.ChatGiftClickListener
import app.chat.message.ChatGiftOrderClickListener
import app.chat.message.ChatInputFocusClickListener
import app.chat.message.ChatKeyboardClickListener
import app.chat.message.ChatMessageReceiveTask
import app.chat.message.ChatMoreClickListener
import app.chat.message.ChatPanelToggleClickListener
import app.chat.message.ChatPeerProfileClickListener
import app.chat.message.ChatRechargeListener
import app.chat.message.ChatSendClickListener
import app.chat.message.ChatStickerClickListener
import app.chat.message.ChatTextWatcher
import app.chat.message.ChatTouchListener
import app.chat.message.ChatVideoCallClickListener
import app.chat.message.ChatEmojiClickListener
import app.chat.message.ChatVoiceClickListener
import app.chat.message2.ChatHeaderAdapter
import app.chat.message2.ChatMessageAdapter
import app.chat.model.StoryMessage
import app.chat.conversation.ConversationManager
import app.chat.conversation.MediaUploader
import app.messagesend.ChatSendCallback
import app.messagesend.MessageSendListener
import app.chat.dialog.EarnTipDialog
import app.rtc.CallManager
import app.call.ActionCallback
import app.call.CallCoinsManager
import app.script.ScriptOptionClickListener
import app.util.AppUtils
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Collections
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 聊天
 */


class ChatActivity : BaseAgoraActivity(), Handler.Callback, com.scwang.smart.refresh.layout.listener.OnRefreshListener, View.OnLayoutChangeListener {

    /**
     * Assigned only in initViewBinding, once every required view has been found. Reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DiscoverBinding
    /**
     * Id of the chat partner, read from the "peerId" extra and replaced in onNewIntent. Comparing
     * it with AppConfig's unsetValue decides whether the profile header, the report button and the
     * input toolbar appear. Profile and read-receipt requests parse it with toInt, so they expect
     * a numeric string.
     */
    @JvmField
    var peerId: String? = null

    /**
     * Display name of the peer. It is the toolbar title and the receiver name passed to every
     * buildMessage call.
     */
    @JvmField
    var peerName: String? = null

    /**
     * Current user's name from UserInfo, passed as the sender name whenever a record is built.
     */
    var selfNaem: String? = null
    /**
     * One shared Gson instance. It serializes the gift into a gift record and the whole record
     * into the send payload.
     */
    @JvmField
    val gson = com.google.gson.Gson()
    /**
     * Holds the rendered MessageRecord list. Its items list is also used as the lock object
     * whenever items are inserted or cleared.
     */
    var messageAdapter: ChatMessageAdapter? = null
    /**
     * Callback handler backed by this activity; scrollToBottom posts message 1000 to it. onDestroy
     * sets it to null, and after that scroll requests are dropped.
     */
    var handler: WeakCallbackHandler? = null
    /**
     * Emoji popup tied to the chat root view and the input field. It is built at the end of
     * initView, after both bindings exist.
     */
    lateinit var keyboardHelper: com.vanniktech.emoji.EmojiPopup
    /**
     * Current user's id from UserInfo. Together with peerId it gives the channel id and the
     * read-receipt fields.
     */
    var selfId: String? = null
    @JvmField
    var rechargeDialog: GiftDialog? = null
    /**
     * When true, markConversationRead also reports a "message" event for peerId. It is reset from
     * each new intent.
     */
    var isFromBack: Boolean = false

    @JvmField
    var extraInfo: String? = null
    @JvmField
    var giftsList: List<GiftsBean>? = null

    /**
     * Set as the recycler's adapter in initView and fed adapterList. handleMessage scrolls to its
     * item count minus one, which covers header and messages together.
     */
    lateinit var delegateAdapter: d.c.a.a.a

    /**
     * Ordered sub-adapters. The header comes first when a peer is set, then messages, and that
     * order decides what is drawn on top.
     */
    var adapterList: LinkedList<d.c.a.a.a.a_2>? = null

    override fun getLayoutId(): Int = R.layout.activity_chatting
    /**
     * Carries at most the one AnchorBean of the current peer: each profile load clears its items
     * and then adds a one-element list.
     */
    var anchorAdapter: ChatHeaderAdapter? = null

    @JvmField
    var defaultChannel: String = "message"

    /**
     * Current story script. null means no script area is shown, and the finished flag picks
     * between the plain input state and the option state in updateScriptState.
     */
    @JvmField
    var storyScript: StoryScript? = null

    /**
     * The single countdown subscription. startCountDown only creates one while this is null, and
     * onDestroy disposes it.
     */
    var countDownDisposable: Disposable? = null

    /**
     * Taken from the vip limit's count_down when the server reports no free messages left, just
     * before the countdown starts.
     */
    @JvmField
    var countDownTime = 0L

    /**
     * Remaining free messages. For example, a server limit of 3 shows "3", and one send through
     * decrementFreeLimit turns it into 2. Reaching exactly 0 starts the countdown.
     */
    var freeMsgLimit = 0

    /**
     * Tip strings from the account's vip limit message, kept only when that message is flagged to
     * show.
     */
    @JvmField
    var vipLimitTips: List<String>? = null

    @JvmField
    var bottomHelper: EarnTipDialog? = null

    /**
     * Lateinit binding for the input bar, also assigned in initViewBinding, but only after the
     * main binding succeeds.
     */
    lateinit var inputBinding: ChatInputBinding

    /**
     * Page number passed to MessageRecordCache.loadMessages. It starts at 0 for the newest page,
     * goes up by one per pull-to-refresh, and goes back to 0 when the peer changes.
     */
    var pageIndex = 0

    /**
     * Last profile response. updateOnlineStatus reads it, and onNewIntent clears it so the
     * previous peer's status disappears.
     */
    var anchorData: AnchorData? = null


    /**
     * Sets up the status bar, reads the intent extras, builds the adapter stack and attaches every
     * listener. It relies on binding and inputBinding already being assigned.
     */
    override fun initView(savedInstanceState: Bundle?) {

        // Transparent status bar with dark icons. keyboardEnable(true) lets the library adjust the
        // window when the soft keyboard opens.
        ImmersionBar
            .with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()//透明状态栏
            .statusBarDarkFont(true)  //设置状态栏图标颜色为黑色
            .keyboardEnable(true)
            .init()
        Analytics.trackPage("im_msg_page&&im\u6d88\u606f\u8be6\u60c5\u9875")
        eventBusEnabled = true
        // The activity itself is the Handler.Callback, so messages posted here end up in
        // handleMessage.
        handler = WeakCallbackHandler(this)
        peerId = intent.getStringExtra("peerId")
        peerName = intent.getStringExtra("peerName")
        isFromBack = intent.getBooleanExtra("isFromBack", false)
        var isPush = intent.getBooleanExtra("isPush", false)
        selfId = UserInfo.getInstance().getUserId()
        selfNaem = UserInfo.getInstance().getName()
        toolbarTitle.text = peerName
        toolbarTitle.gravity = Gravity.LEFT
        toolbarTitle.setTextColor(ContextCompat.getColor(this@ChatActivity, R.color.white80))

        toolbar.setBackgroundColor(ContextCompat.getColor(this@ChatActivity, R.color.translate))

        // The layout manager is shared by the recycler and the delegate adapter built next.
        val virtualLayoutManager = VirtualLayoutManager(this)
        virtualLayoutManager.s = 300
        binding.recyclerView.layoutManager = virtualLayoutManager
        delegateAdapter = d.c.a.a.a(virtualLayoutManager, false)
        binding.recyclerView.adapter = delegateAdapter

        // A new list on each initView. Adapters are added in display order, and the list is handed
        // to the delegate adapter after the message adapter joins.
        adapterList = LinkedList()

        // Anchor

        if (peerId != AppConfig.getInstance().unsetValue) {
            // Only a real peer gets a header adapter, the report button and a profile request.
            // With the unset value, the input toolbar is hidden instead.
            anchorAdapter = ChatHeaderAdapter(this)
            adapterList!!.add(anchorAdapter!!)



            toolbarRightImage.visibility = View.VISIBLE
            toolbarRightImage.setBackgroundResource(R.drawable.icon_report_white)
            // Asynchronous: the header stays empty until the response arrives and fills it.
            loadAnchorInfo()
        } else {
            inputBinding.toolbar.visibility = View.GONE
        }
        // 消息记录
        messageAdapter = ChatMessageAdapter(this)
        // Added after the header, so messages are drawn below the profile card.
        adapterList!!.add(messageAdapter!!)

        // 适配器加载
        delegateAdapter.a(adapterList)
        // The gift panel button starts disabled even though its click listener is attached a few
        // lines below.
        inputBinding.panelThree.isEnabled = false

        // Lets onLayoutChange scroll to the newest message whenever the list's bottom edge moves
        // up.
        binding.recyclerView.addOnLayoutChangeListener(this)
        // Pull-to-refresh goes to onRefresh, which loads the next older page.
        binding.refreshLayout.setOnRefreshListener(this)
        toolbarRightImage.setOnClickListener(ChatPeerProfileClickListener(this))
        // 语音消息发送
        inputBinding.audioRecordView.setAudioFinishRecorderListener(ChatAudioRecordCallback(this@ChatActivity))
        binding.recyclerView.setOnTouchListener(ChatTouchListener(this@ChatActivity))

        // 文本输入事件

        inputBinding.inputEditText.addTextChangedListener(
            ChatTextWatcher(this@ChatActivity)
        )
        // Each click listener below gets this activity as its only constructor argument.
        binding.title.setOnClickListener(ChatPanelToggleClickListener(this@ChatActivity))
        binding.layoutC.setOnClickListener(ChatKeyboardClickListener(this@ChatActivity))
        binding.image.setOnClickListener(ChatVoiceClickListener(this@ChatActivity))
        binding.svgaImage.setOnClickListener(ChatVideoCallClickListener(this@ChatActivity))

        inputBinding.sendButton.setOnClickListener(ChatSendClickListener(this@ChatActivity))
        inputBinding.panelTwo.setOnClickListener(ChatEmojiToggleClickListener(this@ChatActivity))
        inputBinding.panelFour.setOnClickListener(ChatGiftOrderClickListener(this@ChatActivity))

        inputBinding.panelOne.setOnClickListener(ChatEmojiClickListener(this@ChatActivity))
        inputBinding.panelFive.setOnClickListener(ChatStickerClickListener(this@ChatActivity))
        inputBinding.panelThree.setOnClickListener(ChatGiftClickListener(this@ChatActivity))

        inputBinding.inputEditText.setOnClickListener(ChatInputFocusClickListener(this@ChatActivity))

        binding.layoutB.setOnClickListener(ChatMoreClickListener(this@ChatActivity))

        keyboardHelper = com.vanniktech.emoji.EmojiPopup.Builder
            .fromRootView(binding.layout).build(inputBinding.inputEditText)

        // Clears the unread count for this channel as soon as the screen is built.
        markConversationRead()
    }

    /**
     * Runs on the main thread for each StoryMessage. position 1 is checked first, so it locks the
     * reply button even when selected is also true. A selected answer advances the script and
     * shows the reply state. Anything else unlocks the button again.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun answerScriptResult(event: StoryMessage) {
        // Waiting state: the button is disabled, not clickable, dimmed to 30% opacity and labelled
        // with the waiting text.
        if (event.position == 1) {

            binding.title.isEnabled = false
            binding.title.isClickable = false

            binding.title.alpha = 0.3f
            binding.title.text = getString(R.string.waiting_for_girl_message)
        } else if (event.selected) {
            // The field is set before updateScriptState, because that method reads storyScript and
            // not the event.
            storyScript = event.script
            updateScriptState()

            // appendMessage ignores a null record, so an event without one only updates the state.
            appendMessage(event.record)
            // Reuses the online-status row to show a typing indicator. updateOnlineStatus
            // overwrites it later.
            statusLayout.visibility = View.VISIBLE
            statusImage.setImageResource(R.drawable.ic_chat_status_input)
            statusText.text = getString(R.string.girl_replying)
        } else {
            // Back to full opacity and clickable, with the prompt to choose a reply.
            binding.title.isEnabled = true
            binding.title.isClickable = true

            binding.title.alpha = 1.0f
            binding.title.text = getString(R.string.choose_reply)
        }
    }

    /**
     * Runs after initView, and again from onNewIntent for a new peer. It registers the peer, shows
     * cached history, marks messages read and starts the script and account requests.
     */
    override fun initData() {
        // Adds the peer to the call event handler's mutedPeers only once. onDestroy removes it,
        // and so does a switch to another peer in onNewIntent.
        val chatPeerIds = CallManager.getInstance().eventHandler.mutedPeers
        if (!chatPeerIds.contains(peerId)) {
            chatPeerIds.add(peerId)
        }
        // Loads the page at the current pageIndex, which is 0 on first entry and after a peer
        // switch.
        loadHistory()
        // 滚动到底部
        scrollToBottom()
        // 单个消息已读接口调用
        markMessagesRead()
        // Cleared before the async script request, so a failed request still leaves the screen in
        // the no-script state.
        storyScript = null
        loadStoryScript()
        loadAccountInfo()
    }


    /**
     * Loads one page of cached history and prepends it. The cache returns newest first, so it is
     * reversed. For example, [m20..m1] becomes [m1..m20] and goes in at index 0, above the
     * messages already shown.
     */
    fun loadHistory() {

        val messages = MessageRecordCache.getInstance().loadMessages(peerId, pageIndex)
        // Called on every path, so the refresh spinner stops even when the page is empty.
        binding.refreshLayout.finishRefresh()
        if (messages != null && messages.size > 0) {
            Collections.reverse(messages)
            val adapter = messageAdapter!!
            // Positions are relative to the message adapter's own items; the delegate adapter
            // accounts for the header in front.
            if (adapter.items.addAll(0, messages)) {
                adapter.notifyItemRangeInserted(0, messages.size)
            }
            // A short page is taken as the last one. For example, 7 messages disables further
            // pulls, while exactly 20 leaves pulling on.
            if (messages.size < 20) {
                binding.refreshLayout.setEnableRefresh(false)
            }
        } else {
            // No rows at all also means there is no older page to pull.
            binding.refreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * Load anchor profile
     */
    fun loadAnchorInfo() {
        // The peer id goes into "be_like" as an Int. A null or non-numeric peerId throws here
        // before any request is made.
        val params = RequestBodyBuilder()
        params.put("be_like", peerId!!.toInt())
        // Creates the shared ApiClient on first use. Every request in this class repeats this
        // check.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        retrofit.create(AppApiService::class.java)
            .getAnchorProfile(params.toRequestBody())
            .compose<BaseResponse<AnchorData>>(MainThreadTransformer())
            .compose<BaseResponse<AnchorData>>(bindToLifecycle())
            .subscribe(object : BaseObserver<AnchorData>() {
                override fun onSuccess(response: BaseResponse<AnchorData>) {
                    // An unsuccessful response leaves anchorData, the header and the cache as they
                    // were.
                    if (!response.isSuccess) {
                        return
                    }
                    // Stored even when it is null. The UserCacheManager save at the end of this
                    // callback runs for any successful response, whether or not it carries an
                    // anchor.
                    anchorData = response.data

                    updateOnlineStatus()

                    // Refresh header
                    if (null != anchorData && null != anchorData!!.getAnchor()) {
                        val anchor = anchorData!!.getAnchor()
                        val list = ArrayList<AnchorBean>()
                        list.add(anchor)
                        val headerAdapter = anchorAdapter!!
                        // Clears the previous card under the items lock before adding the single
                        // new anchor, so the header never shows two profiles.
                        synchronized(headerAdapter.items) {
                            headerAdapter.items.clear()
                            headerAdapter.notifyDataSetChanged()
                        }
                        anchorAdapter!!.addAll(list)
                        // The header height may have changed, so the list is moved back to the
                        // newest message.
                        scrollToBottom()
                        // 聊天 免费视频提示状态

                        if (1 == anchor.getIs_free()) {
                            // A free-call peer gets a visible badge and the free video icon;
                            // otherwise the badge turns INVISIBLE and keeps its space.
                            inputBinding.freeBadge.visibility = View.VISIBLE
                            val translateAnimation =
                                TranslateAnimation(0f, 5f, 0f, 0f)
                            // CycleInterpolator(5) over 1000 ms swings the 0-to-5 px horizontal
                            // offset back and forth five times in one second.
                            translateAnimation.interpolator = CycleInterpolator(5f)
                            translateAnimation.duration = 1000L
                            inputBinding.freeBadge
                                .startAnimation(translateAnimation)

                            binding.image
                                .setBackgroundResource(R.drawable.icon_video_call_free)
                        } else {
                            inputBinding.freeBadge.visibility = View.INVISIBLE
                            binding.image
                                .setBackgroundResource(R.drawable.icon_video_call_common)
                        }
                    }
                    // Cache anchor data locally
                    UserCacheManager.instance
                        .saveAnchor(response.data)
                }

                // Failures are ignored, so the header simply stays empty.
                override fun onFailure(e: Throwable) {}
            })
    }

    /**
     * Load story script
     */
    fun loadStoryScript() {
        // The script is looked up by the channel id that ConversationManager derives from the two
        // user ids.
        val params = RequestBodyBuilder()
        params.put(
            "channel_id",
            ConversationManager.getInstance()
                .channelIdOf(selfId, peerId)
        )
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        retrofit.create(AppApiService::class.java)
            .getScript(params.toRequestBody())
            .compose<BaseResponse<StoryScript>>(MainThreadTransformer())
            .compose<BaseResponse<StoryScript>>(bindToLifecycle())
            .subscribe(object : BaseObserver<StoryScript>() {
                override fun onSuccess(response: BaseResponse<StoryScript>) {
                    // Only a successful response replaces storyScript. Otherwise it keeps the null
                    // set in initData.
                    if (response.isSuccess) {
                        // Update story script
                        storyScript = response.data
                    }
                    // Called on success and in onFailure alike, so the input or script area is
                    // always settled once the request ends.
                    updateScriptState()
                }

                override fun onFailure(e: Throwable) {
                    updateScriptState()
                }
            })
    }

    /**
     * Load account info
     */
    fun loadAccountInfo() {
        // Account request with an empty body. Its result decides whether the free-message area is
        // shown as a counter or as a countdown.
        val params = RequestBodyBuilder()
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        retrofit.create(AppApiService::class.java)
            .getAccount(params.toRequestBody())
            .compose<BaseResponse<AccountData>>(MainThreadTransformer())
            .compose<BaseResponse<AccountData>>(bindToLifecycle())
            .subscribe(object : BaseObserver<AccountData>() {
                override fun onSuccess(response: BaseResponse<AccountData>) {
                    if (response.isSuccess && response.data != null) {
                        val data = response.data!!


                        // The free-message area is shown only when the vip limit message exists
                        // and is flagged to show. Every other successful response hides it.
                        if (null != data.getVip_limit_message() && data.getVip_limit_message()
                                .isShow()
                        ) {

                            val userInfo = UserInfo.getInstance()
                            // The diamond balance is written to the "user_coins" int preference
                            // only in this branch.
                            AppUtils.putInt(
                                BaseApplication.instance, "user_coins", data.getDiamonds()
                            )
                            vipLimitTips = data.getVip_limit_message().getTips()

                            // A positive skip count shows the area without touching the counter or
                            // the countdown.
                            if (data.getSkip_vip_limit_message() > 0) {
                                binding.layoutB.visibility = View.VISIBLE
                            } else if (data.getVip_limit_message() != null) {
                                // 显示
                                binding.layoutB.visibility = View.VISIBLE
                                // For example, a limit of 5 sets freeMsgLimit to 5 and shows "5".
                                // A limit of 0 or less copies count_down and starts the one-second
                                // ticker instead.
                                if (data.getVip_limit_message().getLimit() > 0) {
                                    // 剩余免费消息条数
                                    freeMsgLimit =
                                        data.getVip_limit_message().getLimit()
                                    binding.text.text = "" + freeMsgLimit
                                } else {
                                    // 无剩余条数，切换为倒计时状态
                                    countDownTime =
                                        data.getVip_limit_message()
                                            .getCount_down()
                                    startCountDown()
                                }
                            } else {
                                binding.layoutB.visibility = View.GONE
                            }
                            // Returning here keeps the area visible. Falling through would hide it
                            // on the next line.
                            return
                        }
                        binding.layoutB.visibility = View.GONE
                    }
                }

                override fun onFailure(e: Throwable) {
                    // A failed request hides the area. An unsuccessful response without failure
                    // leaves it unchanged.
                    binding.layoutB.visibility = View.GONE
                }
            })
    }

    /**
     * 绑定聊天页面的视频通话入口（免费/扣费逻辑委托CallCoinsManager）。
     */
    fun bindVideoCallEntry() {
        // Hands the entry check to CallCoinsManager under the "vcall_msg" key. The call screen is
        // opened only from onCancel, and onConfirm does nothing here.
        val callCoinsManager = CallCoinsManager.getInstance()
        callCoinsManager.checkFreeCall(this, "vcall_msg", object : ActionCallback {
            override fun onCancel() {
                val intent = Intent(
                    baseContext,
                    VideoCallActivity::class.java
                )
                intent.putExtra("peerId", peerId)
                // Passes online as 3, the same code that updateOnlineStatus shows as online.
                intent.putExtra("online", 3)
                intent.putExtra("source", "chat")
                intent.putExtra("isCaller", true)
                intent.putExtra("isFromChatting", true)
                startActivity(intent)
            }

            override fun onConfirm() {}
        })
    }

    /**
     * Update script state
     */
    fun updateScriptState() {
        // Three states. With no script, the input toolbar shows for a real peer and the script
        // frame is hidden. A finished script shows the toolbar and stops the call animations. An
        // unfinished one hides the toolbar, shows the frame, starts the animations once and
        // rebuilds the options.
        if (null == storyScript) {
            inputBinding.toolbar.visibility =
                if (peerId == AppConfig.getInstance().unsetValue) View.GONE else View.VISIBLE
            binding.frame.visibility = View.GONE
            return
        }

        if (storyScript!!.finished) {
            inputBinding.toolbar.visibility =
                View.VISIBLE
            binding.frame.visibility = View.GONE

            // Stop running animation
            if (null != binding.videoCallImg.tag) {
                (binding.videoCallImg.tag as ValueAnimator).cancel()
                // Clearing the tag after cancelling lets a later unfinished script build a fresh
                // animator.
                binding.videoCallImg.tag = null
            }
            binding.layoutC.visibility = View.INVISIBLE
            // 关闭动画
            binding.svgaImage.e(binding.svgaImage.j)
            binding.svgaImage.visibility = View.INVISIBLE
        } else {
            binding.layoutC.visibility = View.GONE
            binding.svgaImage.visibility = View.VISIBLE
            // The view tag holds the running animator, so repeated calls do not start a second
            // one.
            if (null == binding.videoCallImg.tag) {
                val animator =
                    ValueAnimator.ofFloat(
                        0f,
                        1f
                    )
                animator.duration =
                    3000L
                // With REVERSE and INFINITE repeats, the value runs 0 to 1 in 3 s, back to 1 to 0
                // in 3 s, and so on until cancelled.
                animator.repeatMode =
                    ValueAnimator.REVERSE
                animator.repeatCount =
                    ValueAnimator.INFINITE
                animator.interpolator =
                    LinearInterpolator()
                animator.addUpdateListener(
                    ChatAnimationUpdateListener(this@ChatActivity)
                )
                animator.start()
                // The animator is stored on the view so the finished branch can find and cancel
                // it.
                binding.videoCallImg.tag = animator
                // 序列动画
                binding.svgaImage.d()

            }

            inputBinding.toolbar.visibility =
                View.GONE
            // The frame is shown before the options are filled, and showScriptOptions makes the
            // option view itself visible.
            binding.frame.visibility = View.VISIBLE
            // Show script options
            showScriptOptions()
        }


    }


    /**
     * Acts only when the recorder is visible: it hides it and puts back the normal microphone
     * icon.
     */
    fun hideVoicePanel() {
        if (null != inputBinding.audioRecordView &&
            View.VISIBLE == inputBinding.audioRecordView.visibility
        ) {
            inputBinding.audioRecordView.visibility =
                View.GONE
            // 麦克风按钮状态
            inputBinding.iconLeft
                .setBackgroundResource(R.drawable.icon_msg_voice_normal)
        }
    }

    /**
     * Message 1000 scrolls to the last position across header and messages. Returning true marks
     * it as handled, and any other code returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1000 -> {
                val position = delegateAdapter.itemCount - 1
                // 滚动到底部
                binding.recyclerView.scrollToPosition(position)
                return true
            }
        }
        return false
    }


    /**
     * Scroll to bottom
     */
    fun scrollToBottom() {
        // Posts message 1000 with a 10 ms delay instead of scrolling directly, so the scroll runs
        // on a later main-loop pass after the caller's insert and notify calls. After onDestroy
        // the handler is null and nothing is posted.
        val handler: Handler? = handler
        if (null != handler) {
            handler.sendEmptyMessageDelayed(1000, 10L)
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // For example, pageIndex goes from 0 to 1, and loadHistory then prepends the second-newest
        // page.
        pageIndex++
        loadHistory()
    }

    /**
     * Send text or gift
     */
    fun sendTextOrGift(msg: String?, gift: GiftsBean?) {
        // Builds the outgoing record. Within this class, type 4 marks a gift (with its JSON in
        // gift_content) and type 1 marks text; media use 2 for an image, 5 for a video and 3 for
        // voice.
        val record = ConversationManager.getInstance()
            .buildMessage(msg, selfId, peerId, selfNaem, peerName)
        //礼物消息
        if (null != gift) {
            record.setMessage_type(4)
            record.setGift_content(gson.toJson(gift))
            DataReportUtil.reportChatSend("gift", "chat")
        } else {
            record.setMessage_type(1)
            DataReportUtil.reportChatSend("text", "chat")
        }

        // 数量减一
        decrementFreeLimit()

        // Save to local cache
        ConversationManager.getInstance().saveMessage(record)
        // Save to local cache
        val conversation = ConversationManager.getInstance()
            .buildConversation(record, true, true)
        // Save to local cache
        ConversationManager.getInstance()
            .saveConversation(conversation)
        // The extra id is read after the conversation is saved and set on the record before it is
        // shown and serialized, so the payload carries it.
        val extraId = ConversationManager.getInstance()
            .getLastExtraIdFrom(peerId)
        record.setExtra_id(extraId)
        // The input is cleared right away, before the network send.
        inputBinding.inputEditText.setText("")
        appendMessage(record)
        scrollToBottom()
        // Reported as a manual message before the API call, whatever the send outcome.
        Analytics.reportMessage(record, "manual")

        // api
        val payload = gson.toJson(record)
        val listener = ChatSendListener(this)

        val params = AppUtils.buildRecord("payload", payload)
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        val observable = retrofit.create(AppApiService::class.java)
            .sendMessage(params.toRequestBody())
        // ChatSendCallback gets a ChatSendListener holding this activity as the result target.
        AppUtils.composeSecond(observable)
            .subscribe(ChatSendCallback(listener))
    }

    /**
     * Looks up every required view in a fixed order. id always holds the view being looked up, so
     * the first null lookup leaves the run block with id pointing at that view, and the exception
     * names it. For example, a missing call_btn reports call_btn.
     */
    override fun initViewBinding(view: View) {
        var id = R.id.answer_btn
        // Stops at the first missing view and reports its id below
        run {
            // The first lookup fails with id still at its start value, answer_btn.
            val answerBtn = view.findViewById<TextView>(R.id.answer_btn) ?: return@run
            id = R.id.answer_layout
            val answerLayout = view.findViewById<FrameLayout>(R.id.answer_layout) ?: return@run
            id = R.id.bottom_layout
            val bottomLayout = view.findViewById<RelativeLayout>(R.id.bottom_layout) ?: return@run
            id = R.id.call_btn
            val callBtn = view.findViewById<SVGAImageView>(R.id.call_btn) ?: return@run
            id = R.id.chat_root_view
            val chatRootView = view.findViewById<RelativeLayout>(R.id.chat_root_view) ?: return@run
            id = R.id.iv_video_call
            val ivVideoCall = view.findViewById<ImageView>(R.id.iv_video_call) ?: return@run
            id = R.id.recyclerView
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView) ?: return@run
            id = R.id.refreshLayout
            val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout) ?: return@run
            id = R.id.rl_free_msg
            val rlFreeMsg = view.findViewById<RelativeLayout>(R.id.rl_free_msg) ?: return@run
            id = R.id.rl_video_root
            val rlVideoRoot = view.findViewById<RelativeLayout>(R.id.rl_video_root) ?: return@run
            id = R.id.script_view
            val scriptView = view.findViewById<ScriptOptionsView>(R.id.script_view) ?: return@run
            id = R.id.tv_free_msg
            val tvFreeMsg = view.findViewById<TextView>(R.id.tv_free_msg) ?: return@run
            id = R.id.video_call_img
            val videoCallImg = view.findViewById<ImageView>(R.id.video_call_img) ?: return@run
            id = R.id.video_call_layout
            val videoCallLayout = view.findViewById<RelativeLayout>(R.id.video_call_layout) ?: return@run
            id = R.id.video_container
            val videoContainer = view.findViewById<CardView>(R.id.video_container) ?: return@run
            id = R.id.video_player
            val videoPlayer = view.findViewById<DiscoverCoverVideo>(R.id.video_player) ?: return@run

            // The root has to be a RelativeLayout; any other type throws ClassCastException here.
            val rootView = view as RelativeLayout
            binding = DiscoverBinding(
                rootView,
                answerBtn, answerLayout, bottomLayout, callBtn, chatRootView,
                ivVideoCall, recyclerView, refreshLayout, rlFreeMsg, rlVideoRoot,
                scriptView, tvFreeMsg, videoCallImg, videoCallLayout, videoContainer,
                videoPlayer
            )

            // Input-bar views are searched under the same root. A miss here still throws, even
            // though binding is already set.
            id = R.id.et_message_input
            val inputField = rootView.findViewById<EmojiEditText>(R.id.et_message_input) ?: return@run
            id = R.id.iv_audio_img
            val ivAudioImg = rootView.findViewById<ImageView>(R.id.iv_audio_img) ?: return@run
            id = R.id.iv_send
            val ivSend = rootView.findViewById<ImageView>(R.id.iv_send) ?: return@run
            id = R.id.ll_message_input
            val llMessageInput = rootView.findViewById<LinearLayout>(R.id.ll_message_input) ?: return@run
            id = R.id.ll_message_recorder
            val recorderView = rootView.findViewById<AudioRecordView>(R.id.ll_message_recorder) ?: return@run
            id = R.id.ll_message_type
            val llMessageType = rootView.findViewById<LinearLayout>(R.id.ll_message_type) ?: return@run
            id = R.id.rl_message_audio
            val rlMessageAudio = rootView.findViewById<RelativeLayout>(R.id.rl_message_audio) ?: return@run
            id = R.id.rl_message_emoji
            val rlMessageEmoji = rootView.findViewById<RelativeLayout>(R.id.rl_message_emoji) ?: return@run
            id = R.id.rl_message_gift
            val rlMessageGift = rootView.findViewById<RelativeLayout>(R.id.rl_message_gift) ?: return@run
            id = R.id.rl_message_img
            val rlMessageImg = rootView.findViewById<RelativeLayout>(R.id.rl_message_img) ?: return@run
            id = R.id.rl_message_video
            val rlMessageVideo = rootView.findViewById<RelativeLayout>(R.id.rl_message_video) ?: return@run
            id = R.id.root_bottom
            val rootBottom = rootView.findViewById<LinearLayout>(R.id.root_bottom) ?: return@run
            id = R.id.tv_free_view
            val tvFreeView = rootView.findViewById<ImageView>(R.id.tv_free_view) ?: return@run

            inputBinding = ChatInputBinding(
                rootView, inputField, ivAudioImg, ivSend,
                llMessageInput, recorderView, llMessageType, rlMessageAudio,
                rlMessageEmoji, rlMessageGift, rlMessageImg, rlMessageVideo,
                rootBottom, tvFreeView
            )
            // Returns only once both bindings are built; every early exit falls through to the
            // throw.
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Shows the status row whenever an anchor is known. Code 1 is offline, 2 is busy and 3 is
     * online. Any other code shows the row with its previous icon and text.
     */
    fun updateOnlineStatus() {
        if (null != anchorData && null != anchorData!!.getAnchor()) {
            statusLayout.visibility = View.VISIBLE
            when (anchorData!!.getAnchor().getOnline()) {
                1 -> {
                    statusImage.setImageResource(R.drawable.shape_online_offline_circle)
                    statusText.setText(R.string.offline)
                }
                2 -> {
                    statusImage.setImageResource(R.drawable.shape_online_busy_circle)
                    statusText.setText(R.string.busy)
                }
                3 -> {
                    statusImage.setImageResource(R.drawable.shape_online_online_circle)
                    statusText.setText(R.string.online)
                }
            }
            return
        }
        // Hide status
        statusLayout.visibility = View.GONE
    }

    //显示语音面板

    fun showVoicePanel() {

        // Opens the recorder only from GONE and marks the microphone icon as selected, the reverse
        // of hideVoicePanel.
        if (null != inputBinding.audioRecordView &&
            View.GONE == inputBinding.audioRecordView.visibility
        ) {

            //显示语音面板
            inputBinding.audioRecordView.visibility = View.VISIBLE

            inputBinding.iconLeft
                .setBackgroundResource(R.drawable.icon_msg_voice_select)

        }


    }

    /**
     * Fill the script view with one button per answer option
     */
    fun showScriptOptions() {
        // Rebuilds one 40 dp button per answer option, with 12 dp margins on the left, top and
        // right and none at the bottom. Clicks go to ScriptOptionClickListener with that option.
        val script = storyScript
        if (script != null) {
            val scriptView = binding.scriptView
            scriptView.script = script
            // The peer id is handed to the option view as its text. A null peerId throws here.
            scriptView.text = peerId!!
            val options = script.options
            // With no options, the old buttons stay in place and the view is still made visible
            // below.
            if (options != null && !options.isEmpty()) {
                // Old buttons are removed first, so calling this repeatedly does not stack
                // duplicates.
                scriptView.removeAllViews()
                val answers = scriptView.script!!.options
                val size = answers.size
                for (i in 0 until size) {
                    val answer = answers[i]
                    val height = AppUtils.dpToPx(scriptView.context, 40f)
                    val margin = AppUtils.dpToPx(scriptView.context, 12f)
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                    params.setMargins(margin, margin, margin, 0)
                    val view = TextView(scriptView.context)
                    view.gravity = Gravity.CENTER
                    view.textSize = 14f
                    view.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black1))
                    view.setBackgroundResource(R.drawable.shape_white_16)
                    view.text = answer.answer
                    view.setOnClickListener(ScriptOptionClickListener(scriptView, answer))
                    view.layoutParams = params
                    scriptView.addView(view)
                }
            }
            scriptView.visibility = View.VISIBLE
        }
    }

    /**
     * Request 1002 opens the image picker and request 1003 opens the voice recorder; other codes
     * do nothing.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

        if (requestCode == 1002) {

            openImagePicker()
        } else if (requestCode == 1003) {


            showVoicePanel()
        }
    }

    /**
     * The single-permission callback only handles the voice request, 1003.
     */
    override fun onPermissionGranted(requestCode: Int) {

        if (requestCode == 1003) {


            showVoicePanel()
        }
    }

    /**
     * Update message as read
     */
    fun markMessagesRead() {
        // Tells the server that the peer's messages to the current user are read. A parse failure
        // is swallowed: if peerId fails, neither field is added, and if only selfId fails, send_id
        // is still sent.
        val params = RequestBodyBuilder()
        try {
            params.put("send_id", peerId!!.toInt())
            params.put("receive_id", selfId!!.toInt())
        } catch (ignored: Exception) {
        }
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        // Not bound to the lifecycle, unlike the profile request, and both outcomes are ignored.
        retrofit.create(AppApiService::class.java)
            .markMessageRead(params.toRequestBody())
            .compose<BaseResponse<Any>>(IoTransformer())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>) {
                }

                override fun onFailure(e: Throwable) {
                }
            })
    }


    /**
     * Clear the unread count of the current conversation
     */
    fun markConversationRead() {
        val channelId = ConversationManager.getInstance()
            .channelIdOf(selfId, peerId)
        val manager = ConversationManager.getInstance()
        // Only a conversation already in the in-memory map is touched. An empty channel id or an
        // unknown channel skips straight to the report check.
        if (!TextUtils.isEmpty(channelId) && manager.conversationMap.containsKey(channelId)) {
            val conversation = manager.conversationMap[channelId]
            if (conversation != null && conversation.getUnread_count() != 0) {
                conversation.getUnread_count()
                // The count is reset in memory, then written to the DAO, and then listeners are
                // told the conversation changed.
                conversation.setUnread_count(0)
                val cache = ConversationCache.getInstance()
                cache.session.getConversationDao().insertOrReplace(conversation)
                cache.session.clear()
                conversation.getChannel_id()
                conversation.getUnread_count()
                manager.postConversationChanged()
            }
        }
        // The report runs whether or not anything was unread.
        if (isFromBack) {
            DataReportUtil.reportEvent("message", peerId)
        }
    }


    /**
     * Appends one record at the end under the items lock. For example, with 12 items it inserts at
     * position 12 with a count of 1. A null adapter or null record is ignored.
     */
    fun appendMessage(message: MessageRecord?) {
        val adapter = messageAdapter
        if (null == adapter) {
            return
        }

        if (null == message) {
            return
        }

        synchronized(adapter.items) {
            val size = adapter.items.size
            if (adapter.items.add(message)) {
                adapter.notifyItemRangeInserted(size, adapter.items.size - size)
            }
        }
    }

    /**
     * Send image or video message, need to upload to server first
     */
    fun sendMediaContent(obj: Any?) {
        // Dispatches on the runtime type. A String is sent as text, a List as picked media, and a
        // VoiceBean as a voice record. null and any other type are ignored.
        if (null == obj) {
            return
        }
        if (obj is String) {
            val msg = obj
            sendTextOrGift(msg, null)
        } else if (obj is List<*>) {
            // Unchecked cast: every element is expected to be a LocalMedia, and a null element
            // throws at the mime type read.
            val result = obj as List<LocalMedia?>
            // Send media messages
            val messages = ArrayList<MessageRecord>()
            for (i in result.indices) {
                val media = result[i]
                val type = media!!.getMimeType()

                val msg: String
                val record = ConversationManager.getInstance()
                    .buildMessage("", selfId, peerId, selfNaem, peerName)
                if (type.contains("video")) {
                    // 校验大小 M
                    val m = media.getSize() / (1024 * 1024)
                    if (m > 20) {
                        ToastUtils.getInstance().showText(R.string.video_too_big)
                        // break stops the whole batch. Records built before the oversized video
                        // are still stored and uploaded, and the conversation save for the last
                        // item never runs.
                        break
                    }

                    msg = getString(R.string.msg_video_tip)
                    // Videos keep their real path, while images use the compressed copy.
                    record.setFile_path(media.getRealPath())
                    record.setMessage_type(5)
                    DataReportUtil.reportChatSend("video", "chat")
                } else {
                    msg = getString(R.string.msg_img_tip)
                    record.setFile_path(media.getCompressPath())
                    record.setMessage_type(2)
                    DataReportUtil.reportChatSend("image", "chat")
                }
                record.setMessage_content(msg)
                messages.add(record)
                // Save to chat conversation list
                if (i == result.size - 1) {
                    val conversation = ConversationManager.getInstance()
                        .buildConversation(record, true, true)
                    // Save to local cache
                    ConversationManager.getInstance()
                        .saveConversation(conversation)
                }
            }

            // The free count goes down once per batch, however many files it holds, even when none
            // were accepted.
            decrementFreeLimit()

            // 批量文件消息
            if (messages.size > 0) {
                // The batch is written in one transaction before the list shows it.
                MessageRecordCache.getInstance().session
                    .messageRecordDao.insertOrReplaceInTx(messages)
            }

            // Refresh list
            messageAdapter!!.addAll(messages)
            scrollToBottom()
            // Report prepared message
            if (messages.size > 0) {
                // Only the first record of a batch is reported.
                Analytics.reportMessage(messages[0], "manual")
            }
            // Upload videos or images
            val mediaUploader = MediaUploader.getInstance()!!
            // One listener instance is shared by every upload in the batch.
            val listener = ChatDiamondsListener(this@ChatActivity)
            for (item in messages) {
                mediaUploader.uploadMediaMessage(item, listener)
            }
        } else if (obj is VoiceBean) {
            val voice = obj
            // Send voice messages
            val duration = voice.getDuration()
            val voicePath = voice.getPath()
            // Voice records carry "[Audio]" as content, plus the file path and duration.
            val record = ConversationManager.getInstance().buildMessage(
                "[Audio]", selfId, peerId, selfNaem, peerName
            )
            record.setFile_path(voicePath)
            record.setAudio_duration(duration)
            // Type 3 marks voice. Unlike the text path, the record is shown before it is saved.
            record.setMessage_type(3)
            decrementFreeLimit()

            DataReportUtil.reportChatSend("voice", "chat")

            // Refresh list
            appendMessage(record)
            scrollToBottom()
            // Save message
            ConversationManager.getInstance().saveMessage(record)
            // Save conversation
            val conversation = ConversationManager.getInstance()
                .buildConversation(record, true, true)
            // The voice upload uses ChatRechargeListener, whereas picked media use
            // ChatDiamondsListener.
            ConversationManager.getInstance()
                .saveConversation(conversation)
            // Report voice prepared message
            Analytics.reportMessage(record, "manual")
            // Upload voice
            MediaUploader.getInstance()!!.uploadMediaMessage(
                record,
                ChatRechargeListener(this@ChatActivity)
            )
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored before the request code is checked.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        // Request 188 carries the picker's selection, and a non-empty list goes to
        // sendMediaContent.
        if (188 == requestCode) {
            val selectList = PictureSelector
                .obtainMultipleResult(data)
            if (null != selectList && selectList.size > 0) {
                sendMediaContent(selectList)
            }
        }
    }

    override fun onMessageReceived(
        rtmMessage: RtmMessage?,
        peerId: String
    ) {
        // Messages from any other peer are dropped here and never reach this screen.
        if (peerId != this.peerId) {
            return
        }

        // runOnUiThread runs the task at once when already on the main thread; otherwise it posts
        // it.
        runOnUiThread(
            ChatMessageReceiveTask(
                this@ChatActivity,
                rtmMessage
            )
        )

        // A TreeMap keeps the keys sorted, so the signing loop below reads the values in key
        // order. For example, "$ID" comes before "channel" because '$' sorts before 'c'.
        val parameters = TreeMap<String, Any>()
        AppUtils.appendSettingDeviceAndPut(
            AppUtils.putTwoSettings(parameters, "\$ID", "\$nickname"),
            "", parameters, "\$sex", "\$version"
        )
        AppUtils.appendSettingAndPut(
            AppUtils.putQueryResult(BaseApplication.instance, "user_city", "", parameters, "\$city"),
            "", parameters, "\$age"
        )
        parameters["\$phoneBrand"] = Build.BRAND
        parameters["\$osVersion"] = Build.VERSION.RELEASE
        parameters["\$utmSource"] = AppUtils.putPairsReturnConfig(parameters, "\$os", "Android", "\$role", "1")
        parameters["\$platform"] = "1"
        parameters["channel"] = "zokaPro"
        AppUtils.putStringAndInt(
            parameters, "\$locale",
            AppUtils.putLocalizedString(
                BaseApplication.instance, io.agora.rtc.R.string.app_name, parameters, "\$app", "\$bundle"
            ),
            26, "\$appId"
        )
        AppUtils.putPairWithDefault(parameters, "\$env", "production", "\$deviceId")
        parameters["event"] = "chat_receive"
        // Every received message is reported as "text", whatever its actual type.
        parameters["messageType"] = "text"
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        val apiService = retrofit.create(AppApiService::class.java)
        // Sign over all parameter values joined by "|"
        val builder = StringBuilder()
        // Values are joined in sorted key order. "sign" is added only after the loop, so it is not
        // part of its own input.
        val iterator = parameters.values.iterator()
        while (iterator.hasNext()) {
            AppUtils.appendNextItem(iterator, builder, "|")
        }
        AppUtils.appendAndPut(builder, "YOUR_SIGN_SECRET", parameters, "sign")
        val observable = apiService.sendDigEvent(parameters)
        // The report is fire-and-forget from this method's point of view.
        AppUtils.subscribeReport(AppUtils.composeFirst(observable))
    }

    override fun onNetworkQuality(
        uid: Int,
        txQuality: Int,
        rxQuality: Int
    ) {
    }

    override fun onBackPressed() {
        // A visible recorder takes the first back press; only a later press leaves the screen.
        if (inputBinding.audioRecordView.visibility == View.VISIBLE) {
            inputBinding.audioRecordView.visibility =
                View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Releases what this screen holds: the peer's mute entry, the countdown, pending scroll
     * messages, the shared voice player and the cover video.
     */
    override fun onDestroy() {
        super.onDestroy()
        CallManager.getInstance().eventHandler.mutedPeers.remove(peerId)
        if (null != countDownDisposable) {
            countDownDisposable?.dispose()
        }
        val handler = handler
        if (null != handler) {
            // Pending scroll messages are removed, and the field is cleared so later
            // scrollToBottom calls post nothing.
            handler.removeCallbacksAndMessages(null)
            this.handler = null
        }
        // 语音播放结束
        if (null != Analytics.mediaPlayer) {
            // The shared player is released and set to null, so onPause and onResume skip it
            // afterwards.
            Analytics.mediaPlayer.release()
            Analytics.mediaPlayer = null
        }
        val video: GSYVideoView? = binding.coverVideo
        if (null != video) {
            video.release()
        }
    }

    override fun onLayoutChange(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (v.id == R.id.recyclerView) {
            // For example, an old bottom of 1800 px and a new one of 1100 px scrolls to the newest
            // message. Growing or unchanged bounds do nothing.
            if (bottom < oldBottom) {
                // This layout bottom smaller than old bottom, means keyboard is popped, slide to bottom
                scrollToBottom()
            }
        }
    }

    override fun onMediaUploadingProgress(progress: RtmMediaOperationProgress, requestId: Long) {
        val total = progress.totalSize
    }

    override fun onMediaDownloadingProgress(progress: RtmMediaOperationProgress, requestId: Long) {


    }

    /**
     * Reuses this screen for another peer. The same peer, or an intent without "peerId", changes
     * nothing. A new peer resets the paging, list, status and header, then runs initData again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            val mPeerId = getStringExtra("peerId")
            if (mPeerId != null) {
                if (mPeerId == peerId) return
                // The old peer is unmuted before peerId changes, because initData mutes whichever
                // id is current.
                CallManager.getInstance().eventHandler.mutedPeers.remove(peerId)
                peerId = mPeerId
                peerName = getStringExtra("peerName")
                isFromBack = getBooleanExtra("isFromBack", false)
                val isPush = getBooleanExtra("isPush", false)
                pageIndex = 0
                // The previous peer may have turned pulling off on its last page.
                binding.refreshLayout.setEnableRefresh(true)
                toolbarTitle.text = peerName
                val adapter = messageAdapter
                if (adapter != null) {
                    synchronized(adapter.items) {
                        adapter.items.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                // With no anchor, updateOnlineStatus hides the status row until the new profile
                // arrives.
                anchorData = null
                updateOnlineStatus()
                if (mPeerId != AppConfig.getInstance().unsetValue) {
                    // The header adapter is created only when the first peer had none.
                    if (anchorAdapter == null) {
                        anchorAdapter = ChatHeaderAdapter(this@ChatActivity)
                        adapterList!!.add(anchorAdapter!!)
                    }
                    toolbarRightImage.visibility = View.VISIBLE
                    toolbarRightImage.setBackgroundResource(R.drawable.icon_report_white)
                    loadAnchorInfo()
                } else {
                    toolbarRightImage.visibility = View.GONE
                    inputBinding.toolbar.visibility = View.GONE
                }
                // Unread is cleared for the new channel before history and the script are
                // reloaded.
                markConversationRead()
                initData()
            }

        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only playback that onPause itself paused. Audio the user had already paused
        // stays paused, because pausedByPage is only set when the player was playing.
        if (null != Analytics.mediaPlayer && Analytics.pausedByPage) {
            Analytics.mediaPlayer.start()
            Analytics.pausedByPage = false
        }
        val video: GSYVideoView? = binding.coverVideo
        if (null != video) {
            video.onVideoResume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the pause as page-driven so onResume knows it may resume.
        if (null != Analytics.mediaPlayer && Analytics.mediaPlayer.isPlaying) {
            Analytics.mediaPlayer.pause()
            Analytics.pausedByPage = true
        }
        val video: GSYVideoView? = binding.coverVideo
        if (null != video) {
            video.onVideoPause()
        }
    }

    /**
     * Main-thread handler for IntBox events. Value 9001 refreshes the open gift dialog's balance.
     * Value 9006 merges the current cache page into the list and marks messages read. Other values
     * are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: IntBox?) {
        if (null == event) {
            return
        }

        when (event.value) {
            9001 -> {
                if (null != rechargeDialog) {
                    rechargeDialog?.loadBalance()
                }
            }

            // The current page is re-read from the cache and reversed to oldest-first, like
            // loadHistory.
            9006 -> {
                val msgList = MessageRecordCache.getInstance().loadMessages(peerId, pageIndex)
                binding.refreshLayout.finishRefresh()
                if (msgList != null && msgList.size > 0) {
                    Collections.reverse(msgList)
                    // 追加本地缓存中尚未显示的消息
                    val adapter = messageAdapter!!
                    synchronized(adapter.items) {
                        val size = adapter.items.size
                        // Merges only into a non-empty list whose size differs from the page. For
                        // example, 18 shown and 19 cached appends the missing one and notifies a
                        // range from 18 with a count of 1.
                        if (adapter.items.size > 0 && adapter.items.size != msgList.size) {
                            for (item in msgList) {
                                // contains uses MessageRecord equality to decide what is already
                                // shown.
                                if (!adapter.items.contains(item)) {
                                    adapter.items.add(item)
                                }
                            }
                            adapter.notifyItemRangeInserted(size, adapter.items.size - size)
                        }
                    }
                    // Fewer than 20 items turns pulling off, while 20 or more turns it back on.
                    if (messageAdapter!!.itemCount < 20) {
                        binding.refreshLayout.setEnableRefresh(false)
                    } else {
                        binding.refreshLayout.setEnableRefresh(true)
                    }

                } else {
                    binding.refreshLayout.setEnableRefresh(false)
                }
                // Scroll to bottom
                scrollToBottom()
                // 信息已读判断
                markMessagesRead()
            }
        }
    }

    //每1秒钟调用一次
    fun startCountDown() {
        // Starts only when no ticker exists. It fires every second after a one-second delay, off
        // the main thread, and each tick runs ChatCountdownTask on the UI thread. It is disposed
        // only in onDestroy.
        if (null == countDownDisposable) {
            countDownDisposable = Observable
                .interval(1, 1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Long> {
                    override fun accept(aLong: Long) {
                        runOnUiThread(
                            ChatCountdownTask(this@ChatActivity)
                        )
                    }
                })
        }
    }

    /**
     * Lowers the free count by one for each send. For example, 3 becomes 2 and shows "2", 1
     * becomes 0 and starts the countdown, and from 0 it goes to -1 with no visible change.
     */
    fun decrementFreeLimit() {


        // 数量减一
        freeMsgLimit = freeMsgLimit - 1
        if (freeMsgLimit == 0) {//消息数量到底

            //开启倒计时
            startCountDown()

        } else if (freeMsgLimit > 0) {
            // 数量剩余
            binding.text.text = "" + freeMsgLimit
        }
    }

    /** The listener of a message send: the chat it was sent from. */
    class ChatSendListener(@JvmField val activity: ChatActivity) : MessageSendListener

    companion object {

        @JvmField
        val DEFAULT_ZERO = 0

        /**
         * Despite its name, it only shows the CallCoinsManager coins popup over the given chat
         * screen under the "chat_activity" key; it starts no activity.
         */
        @JvmStatic
        fun openChat(activity: ChatActivity) {

            val coinsManager =
                CallCoinsManager.getInstance()

            coinsManager.showCoinsPopup(
                activity,
                "chat_activity",
                1,
                false,
                null
            )

        }

        /**
         * Starts the chat with peer id and name extras. An Activity that is the root of its task
         * launches the main screen and the chat together, so back from the chat lands on the main
         * screen.
         */
        @JvmStatic
        fun startChat(context: Context, peerId: String?, peerName: String?) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("peerId", peerId)
            intent.putExtra("peerName", peerName)

            if (context is Activity) {
                //检测是否为TaskRoot  是否为第一个启动的Activity
                if (context.isTaskRoot()) {
                    val intentc = Intent(context, MainActivity::class.java)
                    // startActivities stacks the intents in array order, leaving the chat on top
                    // of MainActivity.
                    context.startActivities(arrayOf(intentc, intent))
                    return
                }
            }
            context.startActivity(intent)

        }
    }
}
