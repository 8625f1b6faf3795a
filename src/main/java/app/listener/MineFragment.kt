/*
 * Binds the card and wallet views once in initViewBinding. initData then attaches the presenter,
 * observes its user data and wires each entry's click. Screens open through open, which starts an
 * activity from this fragment's context. loadData is empty, so user data arrives only through
 * userLiveData.
 */
package app.listener

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment2
import app.core.user.UserInfo
import app.mine.dialog.AccountInfoDialog
import app.ui.binding.ShimmerPanelBinding
import app.ui.binding.UserCardBinding
import com.dralavia.app.mine.AboutActivity
import com.dralavia.app.mine.CallLogsActivity
import com.dralavia.app.mine.LanguageActivity
import com.dralavia.app.mine.ProfileActivity
import com.dralavia.app.presenter.MinePresenter
import com.videochat.zokapro.R

/**
 * Mine tab: the user card, the wallet panel and the entries to the user's screens. The card opens
 * the profile, or login while logged out.
 */
class MineFragment : BaseFragment2() {

    companion object {
        const val DEFAULT_FLAG = "MineFragment"
    }

    var userInfoBinding: UserCardBinding? = null
    var walletBinding: ShimmerPanelBinding? = null
    /**
     * Obtained from ViewModelProvider with this fragment as owner, so the same MinePresenter comes
     * back while the fragment's ViewModel store lives. It is created on first use.
     */
    val presenter: MinePresenter by lazy { ViewModelProvider(this)[MinePresenter::class.java] }

    override fun getLayoutId() = R.layout.fragment_mine

    override fun initViewBinding(view: View) {
        val root = view
        // The bindings hold view references found once, so later updates skip lookups. They stay
        // null until this hook runs.
        userInfoBinding = UserCardBinding(
            root, root.findViewById(R.id.tv_name), root.findViewById(R.id.iv_level), root.findViewById(R.id.iv_avatar),
            root.findViewById(R.id.rl_bottom), root.findViewById(R.id.tv_user_id), root.findViewById(R.id.tv_nickname)
        )
        walletBinding = ShimmerPanelBinding(
            root, root.findViewById(R.id.iv_coin_badge), root.findViewById(R.id.iv_vip_badge), root.findViewById(R.id.ll_wallet),
            root.findViewById(R.id.rl_coin_store), root.findViewById(R.id.rl_vip_store), root.findViewById(R.id.shimmer_coin),
            root.findViewById(R.id.shimmer_vip), root.findViewById(R.id.tv_coins), root.findViewById(R.id.tv_vip_expire),
            root.findViewById(R.id.tv_vip_divider), root.findViewById(R.id.tv_vip_tips), root.findViewById(R.id.tv_vip_title),
            root.findViewById(R.id.tv_vip_go)
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter.attach(this)
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // and a recreated view gets a new one.
        presenter.userLiveData.observe(viewLifecycleOwner, UserInfoCallback(this))
        val root = requireView()
        // The listener is chosen once, from the login state when initData runs. A later login or
        // logout needs initData to run again before the card changes.
        root.findViewById<View>(R.id.rl_user_card).setOnClickListener(
            if (UserInfo.getInstance().isLoggedIn) View.OnClickListener { open(ProfileActivity::class.java) } else LoginClickListener(this))
        root.findViewById<View>(R.id.tv_mine_call_logs).setOnClickListener { open(CallLogsActivity::class.java) }
        root.findViewById<View>(R.id.tv_mine_language).setOnClickListener { open(LanguageActivity::class.java) }
        root.findViewById<View>(R.id.tv_mine_about).setOnClickListener { open(AboutActivity::class.java) }
        root.findViewById<View>(R.id.tv_mine_account_info).setOnClickListener { AccountInfoDialog().showDialog(activity, null) }
        root.findViewById<View>(R.id.tv_mine_setting).setOnClickListener(SettingClickListener(this))
        // While walletBinding is still null, these two lines do nothing.
        walletBinding?.leftPanel?.setOnClickListener(CoinStoreClickListener(this))
        walletBinding?.rightPanel?.setOnClickListener(VipClickListener(this))
    }

    override fun loadData() {
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(context, screen))
    }
}
