/*
 * Binds discover cards for anchors. Each card shows a looping cover video, avatar, country icon,
 * name, location, per-minute price, online status, free badge, like heart and an SVGA call button.
 * Tapping the call button goes through CallCoinsManager.checkFreeCall and opens VideoCallActivity
 * from its onCancel callback. Tapping the heart sends one like request per anchor id, remembered
 * in likedIds, and hands the result to LikeCallback. A bind with a payload only refreshes the
 * status icon and the heart, while the attach and recycle hooks act on each row's call button.
 */
package app.discover.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.Analytics
import app.base.BaseRecyclerAdapter
import app.call.ActionCallback
import app.call.CallCoinsManager
import app.core.image.ImageLoader
import app.core.rx.ThreadPools
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.recycler.ViewHolder
import app.util.AppUtils

import com.airbnb.lottie.LottieAnimationView
import com.dralavia.app.entity.AnchorBean
import com.dralavia.app.entity.LocationBean
import com.dralavia.app.home.VideoCallActivity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.videochat.zokapro.R

import app.ui.callback.c
import app.ui.callback.e_2
import app.ui.callback.f_2
import app.ui.callback.j_2

open class LikeAdapter(context: Context?) : BaseRecyclerAdapter<AnchorBean>(context) {

    /**
     * Holds the ids of anchors a like request has been sent for, as strings, across all rows; it
     * is checked before each request, so a second tap on the same anchor sends nothing.
     */
    @JvmField
    var likedIds: MutableList<String> = mutableListOf()
    var callButtons: MutableList<SVGAImageView> = mutableListOf()

    var activedPosition: MutableList<Int> = mutableListOf()

    /**
     * Overwritten on every bind, so it holds the call button of the most recently bound row, not
     * of any particular visible row.
     */
    var callButton: SVGAImageView? = null

    override fun getLayoutId(viewType: Int): Int = R.layout.item_discover_list

    /**
     * Every holder must be a VideoViewHolder, because bindItem casts to it to reach the player.
     */
    override fun buildViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_discover_list, parent, false)
        return VideoViewHolder(view)
    }

    override fun bindItem(viewHolder: ViewHolder, position: Int) {

        val ivAvatar = viewHolder.getView(R.id.iv_avatar) as ImageView
        val llVideoButton = viewHolder.getView(R.id.ll_video_call)
        val ivStatus = viewHolder.getView(R.id.iv_online_status) as ImageView
        val tvLocate = viewHolder.getView(R.id.tv_location) as TextView
        val tvPrice = viewHolder.getView(R.id.tv_price) as TextView
        val tvName = viewHolder.getView(R.id.tv_name) as TextView
        val likeLottieView = viewHolder.getView(R.id.lottieLikeView) as LottieAnimationView

        val countryIcon = viewHolder.getView(R.id.iv_country) as ImageView
        val ivCallLottie = viewHolder.getView(R.id.iv_call_lottieview) as LottieAnimationView
        val tvFreeText = viewHolder.getView(R.id.tv_free_text) as TextView

        //新的在线状态布局
        val statusLayout = viewHolder.getView(R.id.status_layout) as LinearLayout
        val statusIcon = viewHolder.getView(R.id.status_img) as ImageView
        val statusText = viewHolder.getView(R.id.status_tv) as TextView


        var callBtn = viewHolder.getView(R.id.call_btn) as SVGAImageView
        callButton = callBtn
        callButton?.visibility  = View.VISIBLE
        callButton?.setCallback (object : c {})

        var isFree = viewHolder.getView(R.id.iv_free) as ImageView

        val item = items[position]

        //公用视频处理
        val holder = viewHolder as VideoViewHolder
        val url: String? = item.cover_video
        // The play tag and the play position tie the player to this row. The video loops and is
        // cached while it plays, and touch controls are turned off.
        holder.optionBuilder.setIsTouchWiget(false)
            .setUrl(url)
            .setLooping(true)
            .setCacheWithPlay(true)
            .setRotateViewAuto(true).setLockLand(true).setPlayTag("DiscoverHolder")
            .setShowFullAnimation(true).setNeedLockFull(false).setPlayPosition(position)
            .setVideoAllCallBack(VideoPlayerListener(holder))
            .build(holder.player)

        // A null cover_video becomes an empty string before it is handed to the player.
        holder.player.loadProxiedUrl(url ?: "",0)
        // These are static GSYVideoType settings, set again on every bind, so they apply across
        // players and are not limited to this row.
        GSYVideoType.setRenderType(2)
        GSYVideoType.setShowType(4)

        tvName.text = item.nickname

        ImageLoader.loadWithOptionsId(context, item.avatar, ivAvatar, R.drawable.icon_refresh_placeholder)
        ImageLoader.loadWithOptionsId(context, item.country_icon, countryIcon, R.drawable.shape_placeholder)
        // A liked anchor plays the heart animation asset, while an unliked one gets the static
        // unlike icon.
        if (item.isLike_state) {
            likeLottieView.setAnimation("aixin.json");
            likeLottieView.playAnimation()
        } else {
            likeLottieView.setImageResource(R.drawable.icon_anchor_unlike)
        }

        // Values other than 1, 2 or 3 leave the background unchanged, so a recycled view keeps the
        // previous anchor's status icon.
        when (item.online) { // 1：离线，2：忙碌，3：在线
            1 -> {
                ivStatus.setBackgroundResource(R.drawable.icon_offline)
            }
            2 -> {
                ivStatus.setBackgroundResource(R.drawable.icon_online_busy)
            }
            3 -> {
                ivStatus.setBackgroundResource(R.drawable.icon_online)
            }
        }

        // Only is_free == 1 shows the free badge; 2 and every other value hide it.
        when (item.is_free) {
            1 -> {//免费
                isFree.visibility = View.VISIBLE

            }
            2 -> {//付费
                isFree.visibility = View.GONE

            }
            else -> {
                isFree.visibility = View.GONE
            }
        }
        //SVGA动画
        playCallAnimation(callButton as SVGAImageView)

        val location: LocationBean? = item.location

        // The text falls back from city to country_name to the india string. For example, an empty
        // city with country_name set shows the country, and a null location shows india.
        if (location != null) {
            if (!TextUtils.isEmpty(location.city)) {
                tvLocate.text = location.city
            } else {
                if (!TextUtils.isEmpty(location.country_name)) {
                    tvLocate.text = location.country_name
                } else {
                    tvLocate.setText(R.string.india)
                }
            }
        } else {
            tvLocate.setText(R.string.india)
        }
        //每分钟价格
        tvPrice.text = context.getString(R.string.call_price, "" + item.price)

        callBtn.setOnClickListener {
            // The adapter's context must be an Activity here, or this cast throws when the user
            // taps. The call is only started from onCancel, because onConfirm is empty.
            CallCoinsManager.getInstance().checkFreeCall(context as Activity, "card_stack", object : ActionCallback {
                override fun onCancel() {
                    val intent = Intent(context, VideoCallActivity::class.java)
                    intent.putExtra("isCaller", true)
                    intent.putExtra("peerId", item.id.toString())
                    intent.putExtra("source", "vcall_discover")
                    context.startActivity(intent)
                }

                override fun onConfirm() {
                }
            })
        }

        ivAvatar.setOnClickListener { v ->
            Analytics.openProfile(context, item.id,"profile_discover",false)
        }


        //点赞
        likeLottieView.setOnClickListener {
            // The id is stored as a string, so the contains check and the add must use the same
            // conversion.
            val id: Int = item.id
            //已点赞不重复点赞
            if (!likedIds.contains(id.toString() + "")) {
                likedIds.add(id.toString() + "")

                val builderBody = RequestBodyBuilder()
                builderBody.put("be_like", id)

                // Creates the ApiClient singleton if it does not exist yet; the !! on retrofit
                // throws if the client has no Retrofit instance.
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient(null)
                }
                val apiClient = ApiClient.instance!!
                val retrofit = apiClient.retrofit!!
                val flowable = retrofit
                    .create(AppApiService::class.java)
                    .likeProfile(builderBody.toRequestBody())
                val executor = ThreadPools.backgroundExecutor

                // LikeCallback gets this adapter, the id, the item and the position, so it can
                // update the row once the request finishes.
                AppUtils.composeSecond(flowable)
                    .subscribe(LikeCallback(this, id, item, position))
            }
        }


        ///新的在线状态布局
        statusLayout.visibility = View.VISIBLE
        when (item.online) { // 1：离线，2：忙碌，3：在线
            1 -> {
                statusIcon.setImageResource(R.drawable.shape_online_offline_circle)
                statusText.setText(R.string.offline)
            }
            2 -> {
                statusIcon.setImageResource(R.drawable.shape_online_busy_circle)
                statusText.setText(R.string.busy)
            }
            3 -> {
                statusIcon.setImageResource(R.drawable.shape_online_online_circle)
                statusText.setText(R.string.online)
            }
        }

    }

    /**
     * A new SVGAParser is built on every call, and parsing of the discover_call.svga asset runs on
     * SVGAParser.b_3, off the calling thread.
     */
    fun playCallAnimation(svga: SVGAImageView) {
        // 初始化 SVGAParser
        val svgaParser = SVGAParser(context)
        val parseCompletion: SVGAParser.d_2 = object : SVGAParser.d_2 {
            override fun b(player: SVGAVideoEntity) {
                //将SVGA文件转换为Drawable
                val drawable = e_2(player, f_2())
                svga.setImageDrawable(drawable)
                svga.d()
            }

            override fun a() {

            }
        }

        // The parse is only dispatched when svgaParser.d_4 is non-null; otherwise the button keeps
        // whatever image it already had.
        if ((svgaParser.d_4 != null)) {
            val threadPools = SVGAParser.b_3
            threadPools.execute(j_2(svgaParser, "discover_call.svga", parseCompletion,null))
        }
    }


    /**
     * Empty payloads mean a full bind. Any payload only refreshes the status icon and the like
     * heart, leaving the video, texts and click listeners from the earlier full bind in place.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        val viewHolder = holder as ViewHolder
        if (payloads.isEmpty()) {
            bindItem(viewHolder, position)
        } else {
            val anchor = items[position]
            val ivStatus = viewHolder.getView(R.id.iv_online_status) as ImageView
            val likeLottieView = viewHolder.getView(R.id.lottieLikeView) as LottieAnimationView

            when (anchor.online) { // 1：离线，2：忙碌，3：在线
                1 -> {
                    ivStatus.setBackgroundResource(R.drawable.icon_offline)
                }
                2 -> {
                    ivStatus.setBackgroundResource(R.drawable.icon_online_busy )
                }
                3 -> {
                    ivStatus.setBackgroundResource(R.drawable.icon_online)
                }
            }

            if (anchor.isLike_state) {
                likeLottieView.setAnimation("aixin.json");
                likeLottieView.playAnimation()
            } else {
                likeLottieView.setImageResource(R.drawable.icon_anchor_unlike)
            }
        }
    }

    // 创建一个新视图持有者
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Creates the same VideoViewHolder as buildViewHolder, so the cast in bindItem holds
        // whichever factory the RecyclerView uses.
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_list, viewGroup, false)
        return VideoViewHolder(view)
    }


    /**
     * Runs each time a row comes on screen, including a row scrolled back without rebinding, so
     * this call-button step repeats on every attach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

        val viewHolder = holder as ViewHolder
        super.onViewAttachedToWindow(viewHolder)
        var callBtn = viewHolder.getView(R.id.call_btn) as SVGAImageView

        callBtn.e(callBtn.j)
    }


    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ViewHolder
        super.onViewDetachedFromWindow(viewHolder)
    }


    /**
     * Recycling runs when the holder leaves the pool of bound rows, before it is reused for
     * another anchor.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        val viewHolder = holder as ViewHolder
        super.onViewRecycled(viewHolder)
        //SVGA回收
        var callBtn = viewHolder.getView(R.id.call_btn) as SVGAImageView
        callBtn.d()
    }
}
