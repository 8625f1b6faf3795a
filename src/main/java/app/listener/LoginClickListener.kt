package app.listener

import android.content.Context
import android.content.Intent
import android.view.View
import com.dralavia.app.login.LoginActivity

/**
 * 登录点击监听器。
 * 该类实现了 View.OnClickListener 接口，用于处理用户在某个视图上点击登录按钮的操作。
 * 当用户点击登录按钮时，该监听器会创建一个从 MineFragment 所在的上下文到 LoginActivity 的 Intent，
 * 并通过 MineFragment 打开 LoginActivity，使用户可以进入应用的登录界面。
 * @param fragment 与监听器关联的 MineFragment 实例，用于在其上下文中打开登录界面。
 */
class LoginClickListener(private val fragment: MineFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val TAG = MineFragment.DEFAULT_FLAG
        val context: Context? = fragment.context
        val intent = Intent(context, LoginActivity::class.java)
        // A detached fragment has a null context, and startActivity then throws
        // IllegalStateException, so this needs an attached fragment.
        fragment.startActivity(intent)
    }

}
