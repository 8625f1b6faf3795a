package app.listener

import android.content.Intent
import android.view.View
import com.dralavia.app.mine.SettingActivity

/**
 * 设置点击监听器。
 * 该类实现了 View.OnClickListener 接口，用于处理用户在某个视图上点击设置按钮的操作。
 * 当用户点击设置按钮时，该监听器会创建一个从 MineFragment 所在的上下文到 SettingActivity 的 Intent，
 * 并通过 MineFragment 打开 SettingActivity，使用户可以进入应用的设置界面。
 * @param fragment 与监听器关联的 MineFragment 实例，用于在其上下文中打开设置界面。
 */
class SettingClickListener(private val fragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val TAG = MineFragment.DEFAULT_FLAG
        val intent = Intent(fragment.context, SettingActivity::class.java)
        // This only works while the fragment is attached. Fragment.startActivity throws
        // IllegalStateException when it is detached.
        fragment.startActivity(intent)
    }
}
