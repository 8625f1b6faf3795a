/*
 * Shows a single ad as a dialog that can't be cancelled and only closes through its close button.
 * The ad is read from the "ads" argument in readArguments and must be there before initViews runs.
 * Its wide image is loaded with Glide using a placeholder, and tapping the image logs an event and
 * opens the ad through Analytics.
 */
package app.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseDialogFragment
import app.bootstrap.Analytics
import app.core.image.ImageLoader
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.dralavia.app.entity.AdsBean
import com.videochat.zokapro.R

class AdDialog : BaseDialogFragment() {
    var adImageView: ImageView? = null
    var adBean: AdsBean? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_ad_home, container, false)
    }

    override fun getDialogWidthRatio(): Float {
        return -1f
    }

    override fun initViews(view: View) {
        // The dialog stays open on back press and outside taps; only iv_close dismisses it.
        setDialogCancelable(false)
        setCanceledOnOutside(false)
        adImageView = view.findViewById(R.id.iv_ad_home)
        val context = context
        // The !! throws if the "ads" argument was missing, so readArguments must have set adBean
        // first.
        val url: String? = adBean!!.wide_pic
        val imageView: ImageView? = adImageView
        // This assigns the shared ImageLoader options, so the placeholder also applies to later
        // loads that read them.
        ImageLoader.options = AppUtils.placeholderRes( R.drawable.icon_refresh_placeholder)
        if (context != null && imageView != null) {
            // A failed Glide call is printed and skipped; the dialog still opens without the
            // image.
            try {
                val options = ImageLoader.options
                if (options == null) Glide.with(context).load(url).into(imageView) else Glide.with(
                    context
                ).load(url).apply(options).into(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            Analytics.logEvent("ads_pop_close&&关闭广告pop弹窗")
            dismiss()
        }
        view.findViewById<View>(R.id.iv_ad_home).setOnClickListener { view ->
            Analytics.logEvent("ads_pop_click&&点击广告pop弹窗")
            // The dialog stays open after the click; only the close button dismisses it.
            Analytics.openAd(this@AdDialog.context, adBean)
        }
    }

    override fun readArguments(bundle: Bundle) {
        adBean = bundle.getParcelable("ads")
    }

    override fun releaseResources() {

    }
}
