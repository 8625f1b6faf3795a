/*
 * Shows a modal dialog with an anchor's avatar, name and a circular progress bar, then opens
 * MatchSuccessActivity once the bar reports it has finished. readArguments loads the anchor and
 * config from the fragment arguments, and onCreateView builds CircleProgressBinding from the
 * inflated layout. initData fills the views from the anchor, and onViewCreated installs the finish
 * listener. The anchor and config are passed to the next screen under the same keys they were read
 * from.
 */
package app.anchor.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseDialogFragment
import app.core.image.ImageLoader
import app.rtc.CallManager
import app.ui.binding.CircleProgressBinding
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.constellation.MatchSuccessActivity
import com.dralavia.app.entity.ConstellationUser
import com.dralavia.app.view.CustomCircleProgressBar
import com.videochat.zokapro.R

class ConnectionDialog : BaseDialogFragment() {

    /**
     * Null until onCreateView succeeds, so every later use goes through safe calls.
     */
    var binding: CircleProgressBinding? = null
    var anchor: ConstellationUser.ConstellationAnchor? = null
    var config: ConstellationUser.Config? = null

    override fun getDimAmount(): Float = 0.65f

    override fun readArguments(arguments: Bundle?) {
        // Reads this.arguments, not the parameter. Either field stays null when its key is absent.
        anchor = this.arguments?.getParcelable("anchor")
        config = this.arguments?.getParcelable("config")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without a parent, so this call does not apply layout params from the root
        // element.
        val view = inflater.inflate(R.layout.dialog_connection, null, false)
        // Tracks the view being looked up, for the error message below
        var id = R.id.avatar_img
        val avatar = view.findViewById<RoundedImageView>(R.id.avatar_img)
        // Views are looked up in order, and id always holds the one being checked. A missing
        // title_tv, for example, makes the exception name title_tv.
        if (avatar != null) {
            id = R.id.name_tv
            val name = view.findViewById<TextView>(R.id.name_tv)
            if (name != null) {
                id = R.id.progress_bar
                val progressBar = view.findViewById<CustomCircleProgressBar>(R.id.progress_bar)
                if (progressBar != null) {
                    id = R.id.title_tv
                    val title = view.findViewById<AppCompatTextView>(R.id.title_tv)
                    if (title != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        binding = CircleProgressBinding(root, avatar, name, progressBar, title)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        val context: Context? = context
        val url = anchor?.avatar
        val imageView = binding?.avatar

        // Loading is skipped when there is no context or no bound view. Exceptions from Glide are
        // printed, not thrown.
        if (context != null && imageView != null) {
            try {
                val options = ImageLoader.options
                // Applies the shared ImageLoader.options when set. GiftDialog.loadBalance assigns
                // these to its placeholder options.
                if (options != null) {
                    Glide.with(context).load(url).apply(options).into(imageView)
                } else {
                    Glide.with(context).load(url).into(imageView)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        val nameView = binding?.text
        nameView?.text = anchor?.name
        binding?.progressBar?.setProgress(100)
    }

    override fun onViewCreated(view: View?) {
        // Back press and outside touch do not close the dialog, so within this class it closes
        // only through the finish listener below.
        setBackCancelable(false)
        setOutsideCancelable(false)

        binding?.progressBar?.setListener(object : CustomCircleProgressBar.ProgressListener {
            override fun onFinished() {
                // No screen starts while CallManager reports the app in background, but the dialog
                // is still dismissed.
                if (!CallManager.getInstance().isInBackground) {
                    val context = this@ConnectionDialog.context
                    if (context != null) {
                        val intent = Intent(context, MatchSuccessActivity::class.java)
                        intent.putExtra("anchor", anchor)
                        intent.putExtra("config", config)
                        // Scene transition options need an Activity, so other contexts start the
                        // screen without them.
                        if (context is Activity) {
                            context.startActivity(
                                intent,
                                ActivityOptions.makeSceneTransitionAnimation(context).toBundle()
                            )
                        } else {
                            context.startActivity(intent)
                        }
                    }
                }
                dismissDialog()
            }

            // Intermediate progress values are not used.
            override fun onProgress(pos: Int) {}
        })
    }
}
