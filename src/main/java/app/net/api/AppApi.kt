/*
 * Retrofit endpoints for app configuration, the user's profile, like visitors and blocking; each
 * POSTs a caller-built RequestBody and returns a nullable Observable of a BaseResponse with the
 * typed payload.
 */
package app.net.api

import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.entity.AppConfigData
import com.dralavia.app.entity.Block
import com.dralavia.app.entity.LikeVisitorData
import com.dralavia.app.entity.UserData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AppApi {

    @POST("/v1/config")
    fun getConfig(@Body body: RequestBody?): Observable<BaseResponse<AppConfigData>>?

    @POST("/v1/user/info")
    fun getUserInfo(@Body body: RequestBody?): Observable<BaseResponse<UserData>>?

    @POST("/v1/anchor/list/like")
    fun listLikeVisitors(@Body body: RequestBody?): Observable<BaseResponse<LikeVisitorData>>?

    @POST("/v1/user/block/check")
    fun checkBlock(@Body body: RequestBody?): Observable<BaseResponse<Block>>?

    @POST("/v1/user/block")
    fun blockUser(@Body body: RequestBody?): Observable<BaseResponse<Block>>?

    @POST("/v1/user/block/list")
    fun listBlockedAnchors(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>?
}
