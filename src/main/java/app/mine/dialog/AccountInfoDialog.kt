/*
 * Shows an account's user id and password in a dialog and lets either value be copied to the
 * clipboard. The values come from pwdData if it was set before the dialog opened. When pwdData is
 * null, a getPasswordData request runs instead and its result goes to PwdDataCallback. That
 * request is bound to DESTROY_VIEW, so it is disposed together with the view. onViewCreated must
 * run before showPwdData, because it fills the lateinit text views that showPwdData writes.
 */
package app.mine.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.net.api.AppApiService
import app.base.BaseDialogFragment
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.rx.ThreadPools
import app.core.toast.ToastUtils
import app.util.AppUtils
import com.dralavia.app.entity.PwdData
import com.trello.rxlifecycle3.android.FragmentEvent
import com.videochat.zokapro.R
import java.util.concurrent.ExecutorService

open class AccountInfoDialog : BaseDialogFragment() {

    @JvmField
    var pwdData: PwdData? = null
    lateinit var userIdView: TextView
    lateinit var pwdView: TextView

    companion object {
        @JvmStatic
        fun copyToClipboard(fm: AccountInfoDialog, value: String) {
            val clip = ClipData.newPlainText("", value)
            val clipboardManager = fm.context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(clip)
            ToastUtils.getInstance().showText(R.string.copied)
        }
    }

    /**
     * A null argument leaves both views unchanged. The id is turned into a string before it goes
     * into the user_id format resource.
     */
    fun showPwdData(pwdData: PwdData?) {
        pwdData?.let {
            userIdView.text = String.format(context!!.getString(R.string.user_id), "" + it.id)
            pwdView.text = String.format(context!!.getString(R.string.password), it.pwd)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_account_info, container, false)
    }

    override fun initData() {
        if (pwdData == null) {
            val body = RequestBodyBuilder()
            // Creates the shared ApiClient on first use. retrofit!! then throws if the client has
            // no Retrofit instance.
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            val client = ApiClient.instance!!
            val retrofit = client.retrofit!!
            val observable = retrofit.create(AppApiService::class.java)
                .getPasswordData(body.toRequestBody())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            val executor: ExecutorService = ThreadPools.backgroundExecutor
            AppUtils.composeSecond(observable).subscribe(PwdDataCallback(this))
        } else {
            showPwdData(pwdData)
        }
    }

    override fun onViewCreated(view: View) {
        userIdView = view.findViewById(R.id.tv_user_id)
        pwdView = view.findViewById(R.id.tv_user_pwd)
        view.findViewById<View>(R.id.btn_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@AccountInfoDialog.dismissDialog()
            }
        })
        view.findViewById<View>(R.id.tv_copy_uid).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val fm = this@AccountInfoDialog
                // Both copy buttons do nothing while pwdData is still null.
                val data = fm.pwdData ?: return
                copyToClipboard(fm, data.id.toString())
            }
        })
        view.findViewById<View>(R.id.tv_copy_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val fm = this@AccountInfoDialog
                val data = fm.pwdData ?: return
                copyToClipboard(fm, data.pwd)
            }
        })
    }

    override fun onRestore(savedInstanceState: Bundle?) {

    }

}
