/*
 * Fills the profile header and wallet card of MineFragment from an observed user value. The
 * login-type check runs first and sets the visibility of nameText on both paths. A null value
 * falls back to the locally held name, id and photo and returns before the wallet card is touched.
 * A UserData value drives the nickname, id, coins, avatar and a VIP layout keyed on vip_state.
 * Every view access goes through the fragment's bindings with safe calls, so a missing binding
 * quietly skips that update.
 */
package app.listener

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import app.core.BaseApplication
import app.core.image.ImageLoader
import app.core.user.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.entity.UserData
import com.videochat.zokapro.R

/**
 * 用户信息回调处理类。
 * 该类用于在用户数据变化时更新“我的”界面上的用户信息。
 * 没有用户数据时，显示本地保存的昵称、ID 和头像；
 * 有用户数据时，更新昵称、ID、金币数量、头像和 VIP 状态，并在本地保存金币数量。
 *
 * @param fragment 与回调关联的 MineFragment 实例，用于更新用户界面上的相关控件。
 */
class UserInfoCallback(private val fragment: MineFragment) : androidx.lifecycle.Observer<Any?> {

    override fun onChanged(result: Any?) {

        // A value of any other type throws ClassCastException here.
        val obj = result as UserData?

        val TAG = MineFragment.DEFAULT_FLAG
        UserInfo.getInstance()
        // 读取本地保存的登录方式
        val type = f.z.s.a1(BaseApplication.instance, "login_type", 0)

        // Only a result of 7 shows nameText; any other result hides it.
        if (type == 7) {
            fragment.userInfoBinding?.nameText?.setVisibility(View.VISIBLE)
        } else {
            fragment.userInfoBinding?.nameText?.setVisibility(View.GONE)
        }

        if (obj == null) {
            fragment.userInfoBinding?.statusText?.text = UserInfo.getInstance().getName()
            fragment.userInfoBinding?.infoText?.text =
                java.lang.String.format("ID:%s", UserInfo.getInstance().getUserId())
            val photoUrl = UserInfo.getInstance().getPhoto()
            val context: Context? = fragment.context
            val imageView: RoundedImageView? = fragment.userInfoBinding?.avatarImage
            val options = com.bumptech.glide.request.RequestOptions()
            ImageLoader.options = options
            // The image load is skipped when the fragment has no context, as when it is not
            // attached, or when the avatar view is absent. Any exception from Glide is printed
            // rather than thrown, so the null path still returns normally.
            if (context != null && imageView != null) {
                try {
                    if (options == null) {
                        Glide.with(context).load(photoUrl).into(imageView)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(photoUrl)
                        builder.apply(ImageLoader.options!!).into(imageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }

        // When user is null, the nickname, id and coins are still written, and then the !! on
        // avatar_verify throws before the avatar and VIP parts run.
        val user = obj.user
        fragment.userInfoBinding?.statusText?.text = user?.nickname
        fragment.userInfoBinding?.infoText?.text = java.lang.String.format("ID:%s", user?.id)

        // The coin count follows the fixed prefix; for example, diamonds of 120 gives "MY COINS:
        // 120".
        fragment.walletBinding?.textOne?.text = "MY COINS: " + obj.diamonds

        // 在本地保存金币数量
        UserInfo.getInstance()
        f.z.s.C2(BaseApplication.instance, "user_coins", obj.diamonds)

        // 优先使用审核中的头像
        val photoUrl = if (!TextUtils.isEmpty(
                user!!.avatar_verify
            )
        ) user.avatar_verify else user.avatar
        val context: Context? = fragment.context
        val imageView: RoundedImageView? = fragment.userInfoBinding?.avatarImage
        val options = com.bumptech.glide.request.RequestOptions()
        ImageLoader.options = options
        if (context != null && imageView != null) {
            try {
                if (options == null) {
                    Glide.with(context).load(photoUrl).into(imageView)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(photoUrl)
                    builder.apply(ImageLoader.options!!).into(imageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // textFour gets "Go >" first, and only vip_state 3 replaces it with the renew string.
        fragment.walletBinding?.textFour?.text = "Go >"

        // vip_state selects the wallet card layout. State 3 hides textTwo but still sets it to
        // vip_expire_at, 2 shows textTwo with the expiry, and 1 shows the permanent tip. Any other
        // value uses the same tip text as 3, with textTwo hidden.
        if (user.vip_state == 3) {

            fragment.walletBinding?.textThree?.setText(R.string.str_vip_tips)
            fragment.walletBinding?.textThree?.textSize = 13f
            fragment.walletBinding?.textFour?.setText(R.string.str_vip_renew)
            fragment.walletBinding?.textTwo?.setVisibility(View.GONE)
            fragment.walletBinding?.textTwo?.setText(user.vip_expire_at)
        } else if (user.vip_state == 2) {

            fragment.walletBinding?.textThree?.setText(R.string.str_vip_normal_tips)
            fragment.walletBinding?.textTwo?.setText(user.vip_expire_at)
            fragment.walletBinding?.textThree?.textSize = 13f
            fragment.walletBinding?.textTwo?.setVisibility(View.VISIBLE)

        } else if (user.vip_state == 1) {

            fragment.walletBinding?.textThree?.setText(R.string.str_tip_permanent_tips)
            fragment.walletBinding?.textThree?.textSize = 13f
            fragment.walletBinding?.textTwo?.setVisibility(View.GONE)
        } else {
            fragment.walletBinding?.textThree?.setText(R.string.str_vip_tips)
            fragment.walletBinding?.textThree?.textSize = 13f
            fragment.walletBinding?.textTwo?.setVisibility(View.GONE)
        }
    }
}
