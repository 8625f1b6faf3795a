/*
 * Declares the Retrofit endpoints the client calls on its backend: languages, login and user data,
 * scripts, deductions, gifts, messages, tokens, payments, adverts, anchor lists, anchor
 * connections and the dig call. Each method returns an RxJava Observable of BaseResponse wrapping
 * the typed data. Apart from two methods, each one POSTs a RequestBody the caller has already
 * built, so callers serialize the parameters themselves. getLanguages and sendDigEvent are the
 * only GET requests, and they take query parameters instead of a body.
 */
package app.net.api;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.AccountData;
import com.dralavia.app.entity.AdsData;
import com.dralavia.app.entity.AnchorData;
import com.dralavia.app.entity.AnchorListData;
import com.dralavia.app.entity.CallForwardData;
import com.dralavia.app.entity.CallRecordData;
import com.dralavia.app.entity.ChannelData;
import com.dralavia.app.entity.CountryData;
import com.dralavia.app.entity.DeductionData;
import com.dralavia.app.entity.GiftsData;
import com.dralavia.app.entity.PayOrderData;
import com.dralavia.app.entity.PayResult;
import com.dralavia.app.entity.ProductData;
import com.dralavia.app.entity.PwdData;
import com.dralavia.app.entity.RtmcToken;
import com.dralavia.app.entity.ServiceData;
import com.dralavia.app.entity.StoryScript;
import com.dralavia.app.entity.UPInfo;
import com.dralavia.app.entity.UploadData;
import com.dralavia.app.entity.UserData;
import com.dralavia.app.entity.UserToken;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppApiService {

    /**
     * app_id travels as a query parameter, e.g. app_id 3 gives /v1/index/languages?app_id=3.
     */
    @GET("/v1/index/languages")
    Observable<BaseResponse<CountryData>> getLanguages(@Query("app_id") int app_id);

    @POST("/v1/user/accountLogin")
    Observable<BaseResponse<UserData>> loginWithAccount(@Body RequestBody body);

    @POST("/v1/user/pwd")
    Observable<BaseResponse<PwdData>> getPasswordData(@Body RequestBody body);

    @POST("/v1/user/update")
    Observable<BaseResponse<Object>> updateUser(@Body RequestBody body);

    @POST("/v1/user/socialLogin")
    Observable<BaseResponse<UserData>> loginWithSocial(@Body RequestBody body);

    @POST("/v1/user/info")
    Observable<BaseResponse<UserData>> getUserInfo(@Body RequestBody body);

    @POST("/v1/user/script")
    Observable<BaseResponse<StoryScript>> getScript(@Body RequestBody body);

    @POST("/v1/deduction/finish")
    Observable<BaseResponse<DeductionData>> finishDeduction(@Body RequestBody body);

    @POST("/v1/user/account")
    Observable<BaseResponse<AccountData>> getAccount(@Body RequestBody body);

    @POST("/v1/user/token")
    Observable<BaseResponse<UserToken>> getUserToken(@Body RequestBody body);

    @POST("/v1/user/fcmcode")
    Observable<BaseResponse<Object>> updateFcmCode(@Body RequestBody body);

    /**
     * The response type is raw BaseResponse with no typed data; reportCallFailure, reportStay,
     * reportCallLocation, unlockAlbum and sendMessage are declared the same way.
     */
    @POST("/v1/user/destroy")
    Observable<BaseResponse> destroyUser(@Body RequestBody body);

    @POST("/v1/user/report_call_fail")
    Observable<BaseResponse> reportCallFailure(@Body RequestBody body);

    @POST("/v1/user/stay")
    Observable<BaseResponse> reportStay(@Body RequestBody body);

    @POST("/v1/user/answer_script")
    Observable<BaseResponse<StoryScript>> answerScript(@Body RequestBody body);

    @POST("/v1/user/profit")
    Observable<BaseResponse<CallRecordData>> getProfit(@Body RequestBody body);

    @POST("/v1/index/up")
    Observable<BaseResponse<UPInfo>> getUpInfo(@Body RequestBody body);

    @POST("/v1/user/report_call_location")
    Observable<BaseResponse> reportCallLocation(@Body RequestBody body);

    @POST("/v1/user/album/unlock")
    Observable<BaseResponse> unlockAlbum(@Body RequestBody body);

    @POST("/v1/gifts/list")
    Observable<BaseResponse<GiftsData>> getGiftList(@Body RequestBody body);

    /**
     * Returns AccountData, the same type getAccount yields, not gift data.
     */
    @POST("/v1/gifts/send")
    Observable<BaseResponse<AccountData>> sendGift(@Body RequestBody body);



    @POST("/v1/profile/like")
    Observable<BaseResponse<Object>> likeProfile(@Body RequestBody body);

    @POST("/v1/profile/mark")
    Observable<BaseResponse<Object>> markProfile(@Body RequestBody body);

    /**
     * Declares the RTM token call, which shares the RtmcToken response type with getRtcToken.
     */
    @POST("/v1/token/rtm")
    Observable<BaseResponse<RtmcToken>> getRtmToken(@Body RequestBody body);

    @POST("/v1/message/send")
    Observable<BaseResponse> sendMessage(@Body RequestBody body);

    /**
     * Finding a payment task yields ProductData, the same type as the product list.
     */
    @POST("/v1/payment/task/find")
    Observable<BaseResponse<ProductData>> findPaymentTask(@Body RequestBody body);

    /**
     * Uses the same path and response type as listPaymentProducts, so the two methods send
     * identical requests.
     */
    @POST("/v1/payment/product/list")
    Observable<BaseResponse<ProductData>> getProductList(@Body RequestBody body);

    @POST("/v1/payment/pay")
    Observable<BaseResponse<PayOrderData>> createPayment(@Body RequestBody body);

    /**
     * Three query paths share the PayResult response: a general one, one for Google and one for
     * Paytm; the caller chooses the path.
     */
    @POST("/v1/payment/query")
    Observable<BaseResponse<PayResult>> queryPayment(@Body RequestBody body);

    @POST("/v1/payment/query/google")
    Observable<BaseResponse<PayResult>> queryGooglePayment(@Body RequestBody body);

    @POST("/v1/payment/query/paytm")
    Observable<BaseResponse<PayResult>> queryPaytmPayment(@Body RequestBody body);

    @POST("/v1/payment/product/list")
    Observable<BaseResponse<ProductData>> listPaymentProducts(@Body RequestBody body);

    @POST("/v1/adverts/list")
    Observable<BaseResponse<AdsData>> getAdvertList(@Body RequestBody body);

    @POST("/v1/anchor/index_recommend")
    Observable<BaseResponse<AnchorListData>> getRecommendedAnchors(@Body RequestBody body);

    @POST("/v1/user/profile")
    Observable<BaseResponse<AnchorData>> getAnchorProfile(@Body RequestBody body);

    /**
     * Both spare-token paths, this one and /new, return CallForwardData.
     */
    @POST("/v1/token/spare")
    Observable<BaseResponse<CallForwardData>> getSpareToken(@Body RequestBody body);

    @POST("/v1/token/spare/new")
    Observable<BaseResponse<CallForwardData>> getNewSpareToken (@Body RequestBody body);

    @POST("/v1/config/help")
    Observable<BaseResponse<ServiceData>> getHelpService(@Body RequestBody body);

    /**
     * The only multipart endpoint; the body is a MultipartBody, so it can carry file parts, and
     * the reply is UploadData.
     */
    @POST("/v1/message/upload")
    Observable<BaseResponse<UploadData>> uploadMessage(@Body MultipartBody body);

    @POST("/v1/message/read")
    Observable<BaseResponse<Object>> markMessageRead(@Body RequestBody body);

    @POST("/v1/token/rtc")
    Observable<BaseResponse<RtmcToken>> getRtcToken(@Body RequestBody body);

    /**
     * Create returns ChannelData describing the connection, while start, close and refuse below
     * return untyped Object data.
     */
    @POST("/v1/anchor/connect/create")
    Observable<BaseResponse<ChannelData>> createAnchorConnect (@Body RequestBody body);

    @POST("/v1/anchor/connect/start")
    Observable<BaseResponse<Object>> startAnchorConnect (@Body RequestBody body);

    @POST("/v1/anchor/connect/close")
    Observable<BaseResponse<Object>> closeAnchorConnect (@Body RequestBody body);

    @POST("/v1/anchor/connect/refuse")
    Observable<BaseResponse<Object>> refuseAnchorConnect (@Body RequestBody body);

    /**
     * Each map entry becomes one query parameter on the GET request.
     */
    @GET("/v1/dig")
    Observable<BaseResponse<Object>> sendDigEvent(@QueryMap Map<String, Object> params);
}
