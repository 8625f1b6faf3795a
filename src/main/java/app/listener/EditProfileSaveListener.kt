/*
 * Builds a one-field update request from the current editType and sends it, leaving the reply to
 * EditProfileResultObserver. Trimmed text is stored on the activity before sending because the
 * observer reads originalText or savedText back on success. A value that is empty after trimming
 * returns early, with no request and no message.
 */
package app.listener

import android.text.TextUtils
import android.view.View
import app.core.rx.ThreadPools
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.net.api.AppApiService
import app.util.AppUtils
import com.dralavia.app.mine.EditProfileActivity

/**
 * 编辑个人资料保存监听器。
 * 该类实现了 View.OnClickListener 接口，用于处理用户在编辑个人资料界面上点击保存按钮的操作。
 * 当用户点击保存按钮时，该监听器会根据 EditProfileActivity 的 editType 属性判断用户编辑的是哪个资料字段（昵称、性别或简介），
 * 并获取用户输入或选择的内容，然后使用这些内容构建请求参数并向服务器发送更新用户信息的请求。
 * @param activity 与监听器关联的 EditProfileActivity 实例，用于获取用户输入的资料内容和执行保存操作。
 */
class EditProfileSaveListener(
    private val activity: EditProfileActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        var builder: RequestBodyBuilder? = null
        if (activity.editType == 1) {
            // 从昵称 EditText 中获取用户输入的新昵称内容，并去除首尾空格
            activity.originalText = activity.binding!!.editB!!.text.toString().trim { it <= ' ' }
            // The trim drops every leading or trailing character at or below the space code, so
            // input made only of spaces or tabs becomes empty and stops here.
            if (TextUtils.isEmpty(activity.originalText)) {
                return
            }
            builder = RequestBodyBuilder()
            builder.put("nickname", activity.originalText)
        }
        if (activity.editType == 2) {
            builder = RequestBodyBuilder()
            builder.put("gender", activity.defaultGender)
        }
        if (activity.editType == 3) {
            // 从简介 EditText 中获取用户输入的新简介内容，并去除首尾空格
            activity.savedText = activity.binding!!.editA!!.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(activity.savedText)) {
                return
            }
            builder = RequestBodyBuilder()
            builder.put("introduction", activity.savedText)
        }
        // builder stays null when editType is not 1, 2 or 3, and the !! then throws a
        // NullPointerException.
        val requestBody = builder!!.toRequestBody()
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(null)
        }
        val apiClient = ApiClient.instance
        checkNotNull(apiClient)
        val retrofit = apiClient.retrofit
        checkNotNull(retrofit)

        // Here the lifecycle binding wraps the update call before composeSecond, whereas
        // EditProfileResultObserver applies it after composeSecond.
        val call = retrofit.create(AppApiService::class.java).updateUser(requestBody).compose(activity.bindToLifecycle())
        val executor = ThreadPools.backgroundExecutor

        AppUtils.composeSecond(
            call
        ).subscribe(EditProfileResultObserver(activity))
    }
}
