/*
 * Retrofit endpoints for reports, the FCM token and adverts; each POSTs a caller-built RequestBody
 * and returns a nullable Observable of a BaseResponse.
 */
package app.net.api

import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AdsData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MiscApi {

    @POST("/v1/user/inform/create")
    fun createInform(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/user/fcmcode")
    fun postFcmCode(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/adverts/list")
    fun listAdverts(@Body body: RequestBody?): Observable<BaseResponse<AdsData>>?
}
