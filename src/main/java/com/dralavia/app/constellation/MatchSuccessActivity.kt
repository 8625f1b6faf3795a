/*
 * Shows the screen that follows a constellation match: the matched anchor's avatar and the current
 * user's photo slide in from opposite edges, then either a call card or a greeting footer is
 * revealed. onCreate sets up slide-from-bottom window transitions before the base class runs.
 * initViewBinding builds the LiveCardBinding from the inflated root, initView reads the anchor and
 * config extras and wires click listeners, and initData loads images, schedules the animations and
 * picks the layout. The binding, anchor and config fields are the state these steps share.
 * finishWithEvent optionally posts an event before finishing with the exit transition.
 */
package com.dralavia.app.constellation

import android.animation.ObjectAnimator
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseNoUIPresenter
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.ConstellationUser
import com.opensource.svgaplayer.SVGAImageView
import com.videochat.zokapro.R

import app.callback.Callback
import app.core.image.ImageLoader
import app.core.user.UserInfo
import app.anchor.ui.ChatClickListener
import app.anchor.ui.CloseClickListener
import app.anchor.ui.DualAnimatorRunner
import app.anchor.ui.OpenConstellationPickerAltClickListener
import app.anchor.ui.OpenConstellationPickerClickListener
import app.anchor.ui.ReturnClickListener
import app.anchor.ui.StopSvgaRunnable
import app.ui.binding.LiveCardBinding
import app.ui.common.IntBox
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback

import app.util.AppUtils

import org.greenrobot.eventbus.EventBus

class MatchSuccessActivity : BaseActivity() {

    companion object {
        const val initialFlag = 0

    }

    @JvmField
    var binding: LiveCardBinding?=null
    /**
     * Read from the "config" extra in initView; when it is absent, initData shows neither the card
     * nor the footer.
     */
    @JvmField
    var config: ConstellationUser.Config?=null
    /**
     * Read from the "anchor" extra in initView; its avatar is loaded into avatarImage in initData.
     */
    @JvmField
    var anchor: ConstellationUser.ConstellationAnchor?=null

    /**
     * Depends on anchor and config, which initView reads from the intent, so it has to run after
     * initView.
     */
    override fun initData() {
        ImageLoader.loadWithOptionsId(this, anchor?.avatar, binding?.avatarImage, R.drawable.icon_default_avatar)
        ImageLoader.loadWithOptionsId(this, UserInfo.getInstance().photo, binding?.coverImage, R.drawable.icon_default_avatar)
        // Screen width in pixels, used as the off-screen start offset, e.g. 1080 on a 1080-px-wide
        // display.
        val fromXPosition = resources.displayMetrics.widthPixels.toFloat()
        // Keyframes run from -1080 (off the left edge) past the rest position to +45 dp (135 px at
        // density 3), then back to 0, giving a small overshoot; the cover image mirrors this from
        // the right.
        val slideLeftAnimator = ObjectAnimator.ofFloat(binding?.avatarImage, "translationX", -fromXPosition, AppUtils.dpToPx(this, 45f).toFloat(), 0f)
        val slideRightAnimator = ObjectAnimator.ofFloat(binding?.coverImage, "translationX", fromXPosition, -AppUtils.dpToPx(this, 45f).toFloat(), 0f)
        slideLeftAnimator.duration = 500
        slideRightAnimator.duration = 500
        // Factor 3 makes the motion fast at first and slow toward the end, so the overshoot
        // settles gently.
        slideLeftAnimator.interpolator = DecelerateInterpolator(3f)
        slideRightAnimator.interpolator = DecelerateInterpolator(3f)
        // Parks both images off screen now because the animators only start after the 350 ms
        // delay; without this they would appear at rest and then jump out to the start offset.
        binding?.avatarImage?.translationX = -fromXPosition
        binding?.coverImage?.translationX = fromXPosition
        // Both animators are handed over together and posted 350 ms out, so with a 500 ms duration
        // the slide ends at about 850 ms.
        binding?.root?.postDelayed(DualAnimatorRunner(slideLeftAnimator, slideRightAnimator), 350L)
        // Posted with the activity 1000 ms out, about 150 ms after the slide ends.
        binding?.root?.postDelayed(StopSvgaRunnable(this), 1000L)

        // Shows the call layout with a chance of callPageRate out of 10, otherwise the greeting layout
        if (config != null) {
            // random() on 1..10 includes both ends, so a callPageRate of 3 shows the card for
            // rolls 1-3 (30%), 0 never shows it, and 10 or more always does.
            if ((1..10).random() <= config!!.callPageRate) {
                binding?.cardLayout?.visibility = View.VISIBLE
            } else {
                binding?.footerRow?.visibility = View.VISIBLE
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the window edge-to-edge with a transparent status bar before the extras are read.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
        // Parcelable extras; each is null if the caller did not put it.
        anchor=intent.getParcelableExtra("anchor")
        config=intent.getParcelableExtra("config")
        // Each listener is given the activity itself.
        binding?.badgeIcon?.setOnClickListener(ReturnClickListener(this))
        binding?.effectView?.setOnClickListener(OpenConstellationPickerAltClickListener(this))
        binding?.infoRow?.setOnClickListener(OpenConstellationPickerClickListener(this))
        binding?.crownIcon?.setOnClickListener(CloseClickListener(this))
        binding?.statusIcon?.setOnClickListener(ChatClickListener(this))

    }

    /**
     * Builds the binding by hand from the inflated root: a null root clears it, and otherwise
     * every listed view is required.
     */
    override fun initViewBinding(rootView: View?) {
        if(rootView==null) {
            binding=null
        }else{
            val view = rootView

            // A missing id fails fast with an NPE naming the resource, rather than passing a null
            // into the binding.
            val callBtn = view.findViewById<View?>(R.id.call_btn) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.call_btn))


            val callHerBtn = view.findViewById<View?>(R.id.call_her_btn) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.call_her_btn))

            // The root itself must be a ConstraintLayout; any other type throws ClassCastException
            // here.
            val constraintLayout = view as ConstraintLayout

            val callLayout = view.findViewById<View?>(R.id.call_layout) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.call_layout))

            val closeBtn = view.findViewById<View?>(R.id.close_btn) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close_btn))


            val contentTv = view.findViewById<View?>(R.id.content_tv) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_tv))


            val handUpBtn = view.findViewById<View?>(R.id.hand_up_btn) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hand_up_btn))


            val hiBtn = view.findViewById<View?>(R.id.hi_btn) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hi_btn))


            val hiLayout = view.findViewById<View?>(R.id.hi_layout) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hi_layout))


            val otherAvatarImg = view.findViewById<View?>(R.id.other_avatar_img) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.other_avatar_img))


            val piaoxinView = view.findViewById<View?>(R.id.piaoxin_view) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.piaoxin_view))


            val selfAvatarImg = view.findViewById<View?>(R.id.self_avatar_img) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.self_avatar_img))


            val titleTv = view.findViewById<View?>(R.id.title_tv) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_tv))


            val tv1 = view.findViewById<View?>(R.id.tv_1) ?:
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_1))



            // Arguments are positional, so their order must match the LiveCardBinding constructor,
            // and each cast throws if the layout uses a different view type.
            binding=
                LiveCardBinding(
                    constraintLayout,
                    callBtn as SVGAImageView,
                    callHerBtn as LinearLayout,
                    callLayout as ConstraintLayout,
                    closeBtn as AppCompatImageView,
                    contentTv as TextView,
                    handUpBtn as AppCompatImageView,
                    hiBtn as ImageView,
                    hiLayout as LinearLayout,
                    otherAvatarImg as RoundedImageView,
                    piaoxinView as SVGAImageView,
                    selfAvatarImg as RoundedImageView,
                    titleTv as TextView,
                    tv1 as TextView
                )
        }

    }

    /**
     * Window features must be requested before any content is added, so this setup comes before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.setAllowEnterTransitionOverlap(true)
        // One 300 ms bottom slide serves as both the enter and the exit transition; the overlap
        // flag lets the enter transition start while the previous screen is still leaving.
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = 300
        window.setEnterTransition(slide)
        window.setExitTransition(slide)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_match_success
    }

    // The back button is ignored on this screen
    override fun onBackPressed() {
    }

    /**
     * postEvent defaults to true, and when it is set IntBox(9007) goes on the default EventBus
     * first; supportFinishAfterTransition then plays the exit slide before closing.
     */
    fun finishWithEvent(postEvent: Boolean = true) {
        if (postEvent) {
            EventBus.getDefault().post(IntBox(9007))
        }
        supportFinishAfterTransition()
    }
}
