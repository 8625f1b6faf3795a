/*
 * Shows the summary after a video call ends: the anchor's name and avatar, the consumed amount,
 * call duration and balance from a DeductionData, plus either a four-option score panel or a
 * no-reply tip. start opens it, packing the anchor, deduction and call type as extras; initView
 * reads them, fills the views through refreshView and wires the confirm button and the four score
 * radio buttons to listener classes given this activity. initViewBinding must assign binding
 * before initView runs. A new intent replaces the anchor and deduction and redraws the same views.
 */
package com.dralavia.app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.RadioPanelBinding
import app.anchor.home.LikeClickListener
import app.anchor.home.ScoreACheckedListener
import app.anchor.home.ScoreBCheckedListener
import app.anchor.home.ScoreCheckedListenerC
import app.anchor.home.ScoreDCheckedListener
import app.core.image.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.AnchorBean
import com.dralavia.app.entity.DeductionData
import com.videochat.zokapro.R
import app.format.TimeFormatter

class VideoFinishActivity : BaseActivity() {
    lateinit var binding: RadioPanelBinding

    companion object {
        /**
         * Launches the screen with no transition animation; if anchor or deduction is null,
         * refreshView finishes it straight away.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            anchor: AnchorBean?,
            deduction: DeductionData?,
            callType: Int
        ) {
            val intent = Intent(activity, VideoFinishActivity::class.java);
            intent.putExtra("anchor", anchor)
            intent.putExtra("deduction", deduction)
            intent.putExtra("type", callType);
            activity.startActivity(intent)
            // 0, 0 turns off both the enter and exit animations.
            activity.overridePendingTransition(0, 0)
        }
    }

    var anchor: AnchorBean? = null
    var deduction: DeductionData? = null
    @JvmField
    var selectedScore: String = "score_a"
    /**
     * Call type from the "type" extra, read only in initView; it picks which panel shows.
     */
    var type: Int = 0;
    override fun initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_finish
    }

    override fun initView(savedInstanceState: Bundle?) {
        anchor = intent.getParcelableExtra("anchor")
        deduction = intent.getParcelableExtra("deduction")
        type = intent.getIntExtra("type", 0)
        refreshView()
        binding.tvFinishConfirm.setOnClickListener(LikeClickListener(this))
        binding.rbScoreA.setOnCheckedChangeListener(ScoreACheckedListener(this))
        binding.rbScoreB.setOnCheckedChangeListener(ScoreBCheckedListener(this))
        binding.rbScoreC.setOnCheckedChangeListener(ScoreCheckedListenerC(this))
        binding.rbScoreD.setOnCheckedChangeListener(ScoreDCheckedListener(this))
        // 0 shows the score panel; 2 makes it INVISIBLE, so it keeps its space but draws nothing;
        // any other value, e.g. 1, removes it and shows the no-reply tip instead.
        if (type == 0) {
            binding.llScoreRoot.visibility = View.VISIBLE;
            binding.llNoreplyTip.visibility = View.GONE
        } else if (type == 2) {
            binding.llScoreRoot.visibility = View.INVISIBLE;
            binding.llNoreplyTip.visibility = View.GONE
        } else {
            binding.llScoreRoot.visibility = View.GONE
            binding.llNoreplyTip.visibility = View.VISIBLE
        }
    }

    /**
     * Finishes the screen when either the anchor or the deduction is missing, since both are
     * needed to fill the views; otherwise copies consumed, duration and balance into their text
     * views and loads the avatar. Called from initView and onNewIntent.
     */
    fun refreshView() {
        if (anchor == null || deduction == null) {
            finish()
            return;
        }
        // consumed and balance are shown as plain numbers; duration goes through TimeFormatter.
        deduction?.apply {
            binding.tvVideoConsumed.text = consumed.toString()
            binding.tvVideoDuration.text = TimeFormatter.formatMillis(duration)
            binding.tvVideoBalance.text = balance.toString()
        }
        binding.tvNameFinish.text = anchor?.nickname
        val avatar = anchor?.avatar
        val avatarView = binding.ivAvatarFinish
        // Clears the shared ImageLoader.requestOptions, so the check below finds null and the
        // avatar loads with Glide's defaults; the value stays cleared for any other code that
        // reads it.
        ImageLoader.requestOptions = null
        if (avatarView != null) {
            // Any exception from the Glide call is caught and printed, so a failed avatar load
            // leaves the rest of the screen in place.
            try {
                if (ImageLoader.requestOptions == null) {
                    Glide.with(this as Context).load(avatar).into(avatarView)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(this as Context).load(avatar)
                    val options = ImageLoader.requestOptions
                    builder.apply(options!!).into(avatarView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Finds every required view in a fixed order, keeping the id of the one being looked up so the
     * exception names the first missing view; e.g. if rb_score_c is absent the message reports
     * rb_score_c. The root is passed twice to RadioPanelBinding, once first and once in the slot
     * after llScoreRoot.
     */
    override fun initViewBinding(view: View) {
        var id = R.id.fl_duration
        val flDuration = view.findViewById<CardView>(R.id.fl_duration)
        if (flDuration != null) {
            id = R.id.iv_avatar_finish
            val ivAvatarFinish = view.findViewById<RoundedImageView>(R.id.iv_avatar_finish)
            if (ivAvatarFinish != null) {
                id = R.id.ll_noreply_tip
                val llNoreplyTip = view.findViewById<LinearLayout>(R.id.ll_noreply_tip)
                if (llNoreplyTip != null) {
                    id = R.id.ll_score
                    val llScore = view.findViewById<RadioGroup>(R.id.ll_score)
                    if (llScore != null) {
                        id = R.id.ll_score_root
                        val llScoreRoot = view.findViewById<LinearLayout>(R.id.ll_score_root)
                        if (llScoreRoot != null) {
                            // Cast only after the first five lookups succeed; a root of another
                            // type throws ClassCastException here.
                            val root = view as RelativeLayout
                            id = R.id.rb_score_a
                            val rbScoreA = view.findViewById<RadioButton>(R.id.rb_score_a)
                            if (rbScoreA != null) {
                                id = R.id.rb_score_b
                                val rbScoreB = view.findViewById<RadioButton>(R.id.rb_score_b)
                                if (rbScoreB != null) {
                                    id = R.id.rb_score_c
                                    val rbScoreC = view.findViewById<RadioButton>(R.id.rb_score_c)
                                    if (rbScoreC != null) {
                                        id = R.id.rb_score_d
                                        val rbScoreD = view.findViewById<RadioButton>(R.id.rb_score_d)
                                        if (rbScoreD != null) {
                                            id = R.id.tv_finish_confirm
                                            val tvFinishConfirm = view.findViewById<TextView>(R.id.tv_finish_confirm)
                                            if (tvFinishConfirm != null) {
                                                id = R.id.tv_finish_ques
                                                val tvFinishQues = view.findViewById<TextView>(R.id.tv_finish_ques)
                                                if (tvFinishQues != null) {
                                                    id = R.id.tv_name_finish
                                                    val tvNameFinish = view.findViewById<TextView>(R.id.tv_name_finish)
                                                    if (tvNameFinish != null) {
                                                        id = R.id.tv_video_balance
                                                        val tvVideoBalance = view.findViewById<TextView>(R.id.tv_video_balance)
                                                        if (tvVideoBalance != null) {
                                                            id = R.id.tv_video_consumed
                                                            val tvVideoConsumed = view.findViewById<TextView>(R.id.tv_video_consumed)
                                                            if (tvVideoConsumed != null) {
                                                                id = R.id.tv_video_duration
                                                                val tvVideoDuration = view.findViewById<TextView>(R.id.tv_video_duration)
                                                                if (tvVideoDuration != null) {
                                                                    // Argument order must match the RadioPanelBinding
                                                                    // constructor, since several slots share a type.
                                                                    binding = RadioPanelBinding(
                                                                        root, flDuration, ivAvatarFinish, llNoreplyTip, llScore,
                                                                        llScoreRoot, root, rbScoreA, rbScoreB, rbScoreC,
                                                                        rbScoreD, tvFinishConfirm, tvFinishQues, tvNameFinish,
                                                                        tvVideoBalance, tvVideoConsumed, tvVideoDuration
                                                                    )
                                                                    return
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Nothing to load; all setup is done in initView.
     */
    override fun initData() {
    }

    /**
     * Reloads only anchor and deduction; type keeps its first value, so the score panel or
     * no-reply tip chosen in initView stays as it was, and the listeners are not set again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        anchor = intent.getParcelableExtra("anchor")
        deduction = intent.getParcelableExtra("deduction")
        refreshView()
    }

}
