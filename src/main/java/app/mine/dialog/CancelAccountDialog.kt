/*
 * Asks for confirmation before sending a destroyUser request, and sends it only once the rule
 * checkbox is ticked. The checkbox is an ImageView whose selected state serves as the consent
 * flag. onViewCreated resets it to false, each tap flips it, and the confirm button reads it. The
 * request result goes to BlockCallback and the subscription is dropped at DESTROY_VIEW. Cancel
 * just dismisses the dialog.
 */
package app.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import app.net.api.AppApiService
import app.base.BaseDialogFragment
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.rx.ThreadPools
import app.core.toast.ToastUtils
import app.util.AppUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import com.videochat.zokapro.R
import java.util.concurrent.ExecutorService

open class CancelAccountDialog : BaseDialogFragment(), View.OnClickListener {
    lateinit var checkView: ImageView

    override fun initData() {

    }

    /**
     * Returns 0.9 to the base class's width-ratio hook.
     */
    override fun getWidthRatio() = 0.9f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_account_cancel, container, false)
    }

    override fun onViewCreated(view: View) {
        setDialogCancelable(false)
        checkView = view.findViewById(R.id.iv_check)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
        // Starts unchecked, so every new view needs a fresh tick before confirm sends anything.
        checkView.isSelected = false
        checkView.setOnClickListener(this)
    }

    override fun onRestore(savedInstanceState: Bundle?) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_check -> {
                // Flips the selection. For this id, v is checkView, so tv_confirm sees the new
                // state.
                if (v.isSelected)
                    v.isSelected = false
                else
                    v.isSelected = true
            }
            R.id.tv_cancel -> {
                dismissDialog()
            }
            R.id.tv_confirm -> {
                // Without the tick no request is made, and a short toast asks the user to check
                // the rule.
                if (checkView.isSelected) {
                    val body = RequestBodyBuilder()
                    // Creates the shared ApiClient on first use. retrofit!! throws if it has no
                    // Retrofit instance.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient()
                    }
                    val client = ApiClient.instance!!
                    val retrofit = client.retrofit!!
                    val observable = retrofit.create(AppApiService::class.java)
                        .destroyUser(body.toRequestBody())
                        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    val executor: ExecutorService = ThreadPools.backgroundExecutor
                    AppUtils.composeSecond(observable).subscribe(BlockCallback(this))
                } else {
                    ToastUtils.getInstance().showTextWithDuration(getString(R.string.str_please_check_rule), Toast.LENGTH_SHORT)
                }
            }
        }
    }

}
