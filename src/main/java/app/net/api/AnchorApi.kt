/*
 * Retrofit endpoints for anchor lists and constellation matching; each method POSTs a caller-built
 * RequestBody and returns a nullable Observable of a BaseResponse wrapping the typed payload.
 */
package app.net.api

import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.entity.ConstellationInfo
import com.dralavia.app.entity.ConstellationUser
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AnchorApi {

    /**
     * Returns the constellation details as a ConstellationInfo.
     */
    @POST("/v1/constellation/constellation_info")
    fun getConstellationInfo(@Body body: RequestBody?): Observable<BaseResponse<ConstellationInfo>>?

    /** The next anchor of the constellation match, with the match's settings. */
    @POST("/v1/constellation/match")
    fun matchConstellation(@Body body: RequestBody?): Observable<BaseResponse<ConstellationUser>>?

    @POST("/v1/anchor/list/v3")
    fun listAnchors(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/anchor/discovery/v2")
    fun discoverAnchors(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>?
}
