package app.chat.conversation

import android.text.TextUtils
import app.core.rx.IoTransformer
import app.messagesend.ListenerSendCallback
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.BaseObserver
import app.rtc.event.ChatEventListener
import app.util.AppUtils
import com.google.gson.Gson
import com.library.common.http.BaseResponse
import com.dralavia.app.database.entity.MessageRecord
import com.dralavia.app.entity.UploadData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 媒体文件上传
 */
open class MediaUploader {

    @JvmField
    var pendingUploads: MutableList<String> = ArrayList()
    val gson = Gson()


    /**
     * Uploads the file first, then sends the message carrying the returned URL. An empty file_path
     * or a missing file returns without any listener call.
     */
    fun uploadMediaMessage(message: MessageRecord, listener: ChatEventListener?) {
        val localPath: String? = message.file_path
        if (TextUtils.isEmpty(localPath)) {
            return
        }
        val directory = File(localPath)
        val isExist = directory.exists()
        if (!isExist) {
            return
        }

        // The whole file is sent as the body, under the file's own name.
        val requestBody = directory.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val uploadBuilder =
            MultipartBody.Builder().addFormDataPart("file", directory.name, requestBody)
                .addFormDataPart("app_id", "YOUR_APP_ID")
                .setType(MultipartBody.FORM)
        // The shared client is created on first use.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        retrofit.create(AppApiService::class.java)
            .uploadMessage(uploadBuilder.build())
            .compose(IoTransformer()).subscribe(object : BaseObserver<UploadData?>() {
                override fun onSuccess(response: BaseResponse<UploadData?>) {
                    val uploadData = response.data
                    if (response.isSuccess && uploadData != null) {
                        // 消息更新
                        message.media_url = uploadData.uploadPath
                        // extra_id is read when the upload succeeds, not when the message was
                        // created.
                        message.extra_id =
                            ConversationManager.getInstance().getLastExtraIdFrom(message.receiver_id)
                        // The payload copy is made after media_url and extra_id are set, so it
                        // carries both.
                        var strangerRecord = MessageRecord()
                        strangerRecord.copyRecord(message)
                        val builder = AppUtils.buildRecord("payload", gson.toJson(strangerRecord))
                        if (ApiClient.instance == null) {
                            ApiClient.instance = ApiClient()
                        }
                        val sendClient = ApiClient.instance!!
                        val sendRetrofit = sendClient.retrofit!!
                        AppUtils.composeSecond(
                            sendRetrofit.create(AppApiService::class.java).sendMessage(builder.toRequestBody())
                        ).subscribe(ListenerSendCallback(listener))
                        // Fires right after the send request is subscribed, without waiting for
                        // its result. The send outcome goes to ListenerSendCallback.
                        listener?.onMessageUpdated(message)
                    } else {
                        response.toString()
                    }
                }

                // Only a network failure removes the message. A non-success response in onSuccess
                // leaves the listener uncalled.
                override fun onFailure(e: Throwable) {
                    e.message
                    listener?.onMessageRemoved(message)
                }

            })

    }


    companion object {
        @JvmField
        var instance: MediaUploader? = null

        @JvmStatic
        fun getInstance(): MediaUploader? {
            if (instance == null) instance = MediaUploader()
            return instance
        }
    }
}
