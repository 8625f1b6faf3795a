/*
 * Sends user-related requests through the app API and routes each reply to a caller's listener.
 * Block and block-check requests send the uid as an integer block_id. The profile reply also
 * updates the shared UserInfo singleton, the preferences and the local user cache. The reply
 * handlers are nested classes, so presenters can reuse them with their own subscriptions, and on
 * failure the DataCallback and BlockCallback listeners receive null.
 */
package com.dralavia.app.model

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import app.bootstrap.Analytics
import app.net.api.AppApi
import app.database.cache.UserCacheManager
import app.core.BaseApplication
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.core.user.UserInfo
import app.util.AppUtils
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseModel
import com.dralavia.app.database.entity.UserCache
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.entity.Block
import com.dralavia.app.entity.UserData

class UserModel(var lifecycle: Lifecycle? = null) : BaseModel() {
    val userService: AppApi by lazy {
        return@lazy ApiClient.instance.retrofit!!.create(AppApi::class.java)
    }

    /**
     * 分页加载主播列表
     */
    fun loadAnchorList(page: Int, callback: BaseObserver<AnchorListData>?) {
        // Only the page number is sent; the reply comes from the blocked-anchors endpoint and goes
        // straight to the caller's observer.
        val unit = RequestBodyBuilder()
        unit.put("page", page)
        subscribeWithCallback(userService.listBlockedAnchors(unit.toRequestBody()), lifecycle, callback)
    }

    fun loadUserInfo(callback: DataCallback<UserData>?) {
        val unit = RequestBodyBuilder()
        subscribeWithCallback(userService.getUserInfo(unit.toRequestBody()), lifecycle, UserInfoCallback(callback))
    }

    /**
     * The reply goes to the caller first, so the caller runs before UserInfo, the preferences and
     * the cache are updated.
     */
    class UserInfoCallback(private val callback: DataCallback<UserData>?) :BaseObserver<UserData>() {
        override fun onSuccess(response: BaseResponse<UserData>?) {
            val data = response?.data
            callback?.onResult(data)

            data?.user?.run {
                UserInfo.instance.userId = id.toString()
                UserInfo.instance.name = nickname

                // -1 is stored when no birthday is known; otherwise it stores the age that
                // Analytics computes from the birthday.
                var userAge = -1
                if (!birthday.isNullOrEmpty()) {
                    userAge = Analytics.getAge(birthday).toInt()
                }
                AppUtils.putInt(BaseApplication.instance, "user_age", userAge)

                UserInfo.instance.gender = gender
                UserInfo.instance.loginType = login_type

                // The city preference is written only when a location is present, so any earlier
                // value is kept otherwise.
                location?.run {
                    AppUtils.putString(BaseApplication.instance, "user_city", city)
                }

                // A non-empty verified avatar wins over the plain one.
                if (!TextUtils.isEmpty(avatar_verify)) {
                    UserInfo.instance.photo = avatar_verify
                } else {
                    UserInfo.instance.photo = avatar
                }

                // States 1 and 2 count as VIP; 3 and any other value, for example 0, clear it.
                when (vip_state) {
                    1 -> {
                        UserInfo.instance.vip = true
                    }
                    3 -> {
                        UserInfo.instance.vip = false
                    }
                    2 -> {
                        UserInfo.instance.vip = true
                    }
                    else -> {
                        UserInfo.instance.vip = false
                    }
                }
            }

            // Only id, nickname, avatar and birthday go to the cache, with the id stored as a
            // string, so 42 becomes "42".
            if (data != null) {
                val cache = UserCache()
                cache.uid = "" + data.user.id
                cache.nickname = data.user.nickname
                cache.avatar = data.user.avatar
                cache.birthday = data.user.birthday
                UserCacheManager.instance.save(cache)
            }
        }

        override fun onFailure(e: Throwable?) {
            callback?.onResult(null)
        }
    }

    fun blockUser(uid: String?, callback: BlockCallback?) {
        val unit = RequestBodyBuilder()
        // A non-numeric uid makes toInt() throw NumberFormatException, and a null uid sends null
        // as block_id.
        unit.put("block_id",uid?.toInt())
        subscribeWithCallback(userService.blockUser(unit.toRequestBody()), lifecycle, BlockUserCallback(uid, callback))
    }
    /** Asks whether the user has blocked uid; the answer goes to callback, and nothing changes. */
    fun checkBlock(uid: String?, callback: BlockCallback?) {
        val unit = RequestBodyBuilder()
        unit.put("block_id", uid?.toInt())
        subscribeWithCallback(userService.checkBlock(unit.toRequestBody()), lifecycle, object : BaseObserver<Block>() {
            override fun onSuccess(response: BaseResponse<Block>?) {
                callback?.onResult(response?.data)
            }

            override fun onFailure(e: Throwable?) {
                callback?.onResult(null)
            }
        })
    }
    /**
     * Reply handler for a block request, also used by BlackListPresenter; it stamps the requested
     * uid onto the returned Block.
     */
    class BlockUserCallback(private val uid:String?, private val callback: BlockCallback?) : BaseObserver<Block>() {
        override fun onSuccess(response: BaseResponse<Block>?) {
            // apply returns the same Block, so both the callback and blockUser below see the uid
            // set here; a null body gives the callback null and skips blockUser.
            val blockStatus = response?.data.apply {
                this?.uid = this@BlockUserCallback.uid
            }
            callback?.onResult(response?.data)

            blockStatus?.let { com.dralavia.app.blockUser(it) }
        }

        override fun onFailure(e: Throwable?) {
            callback?.onResult(null)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 回调
    ///////////////////////////////////////////////////////////////////////////


    interface DataCallback<in T> {
        fun onResult(data: T?)
    }
    interface BlockCallback {
        fun onResult(block: Block?)
    }
}
