/*
 * Loads and caches two product lists and chooses, from the account balance, which purchase or
 * free-call popup to open before a call. The loaders fill typedProduct and defaultProduct once and
 * answer later calls from that cache. checkFreeCall fetches the account, answers through
 * ActionCallback and may call showCallEntry, which reads defaultProduct to open either the coins
 * popup or the free-call dialog. One shared instance is reached through the companion, and reset
 * clears both caches and drops it.
 */
package app.call

import android.content.Context
import androidx.core.os.bundleOf
import app.bootstrap.Analytics
import app.core.rx.MainThreadTransformer
import app.core.toast.ToastUtils
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.pay.VipPayDialog
import app.pay.dialog.NewUserPackDialog
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AccountData
import com.dralavia.app.entity.ProductData
import com.dralavia.app.purchase.CoinsPurchasePopup
import com.videochat.zokapro.R

class CallCoinsManager {
    // ===== 按类型（product_type = 2）加载的商品信息 =====
    var typedProduct: ProductData? = null
    // ===== 默认商品信息 =====
    var defaultProduct: ProductData? = null
    // ===== 免费通话弹窗 =====
    var freePopup: NewUserPackDialog? = null

    /**
     * Kept between calls so showCoinsPopup can show the same popup again while the context stays
     * the same.
     */
    var coinsPopup: CoinsPurchasePopup? = null
    var controller: VipPayDialog? = null

    // ===== 加载指定类型的商品信息 =====
    fun loadTypedProduct(callback: ProductCallback?) {
        // A cached product answers at once with no request; reset clears the cache so the next
        // call fetches again.
        if (typedProduct != null) {
            callback?.onProductLoaded(typedProduct!!)
            return
        }

        val payload = RequestBodyBuilder().apply { put("product_type", 2) }

        ApiClient.instance.retrofit.create(AppApiService::class.java)
            .getProductList(payload.toRequestBody())
            .compose(MainThreadTransformer())
            .subscribe(object : BaseObserver<ProductData>() {
                override fun onSuccess(response: BaseResponse<ProductData>?) {
                    typedProduct = response!!.data
                    if (response.isSuccess && typedProduct != null) callback?.onProductLoaded(typedProduct!!)
                }

                override fun onFailure(e: Throwable?) {
                    callback?.onEmpty()
                }
            })
    }

    // ===== 加载默认商品信息 =====
    fun loadDefaultProduct(callback: ProductCallback?) {
        if (defaultProduct != null) {
            callback?.onProductLoaded(defaultProduct!!)
            return
        }

        val payload = RequestBodyBuilder()

        ApiClient.instance.retrofit.create(AppApiService::class.java)
            .findPaymentTask(payload.toRequestBody())
            .compose(MainThreadTransformer())
            .subscribe(object : BaseObserver<ProductData>() {
                override fun onSuccess(response: BaseResponse<ProductData>?) {
                    // Only a successful response with data is cached, so an empty or failed answer
                    // gives onEmpty and the next call asks again.
                    if (response!!.isSuccess && response.data != null) {
                        defaultProduct = response.data
                        callback?.onProductLoaded(defaultProduct!!)
                    } else {
                        callback?.onEmpty()
                    }
                }

                override fun onFailure(e: Throwable?) {
                    callback?.onEmpty()
                }
            })
    }

    // ===== 金币购买弹窗 =====
    fun showCoinsPopup(
        context: Context,
        trigger: String,
        gender: Int,
        query: Boolean,
        dismiss: CoinsPurchasePopup.OnCloseListener?
    ) {
        // A new popup is built when none exists or the old one belongs to another context; that
        // old one is dismissed first if it is still showing.
        if (coinsPopup == null || context != coinsPopup!!.context) {
            if (coinsPopup != null && coinsPopup!!.isDialogShowing()) {
                coinsPopup!!.dismissSafely()
                coinsPopup = null
            }
            coinsPopup = CoinsPurchasePopup()
            if (dismiss != null) {
                coinsPopup!!.closeListener = dismiss
            }
            coinsPopup!!.show(context, trigger, gender, query)
        } else {
            // Same context: an already attached popup is not shown a second time.
            if (coinsPopup!!.isAdded) return
            coinsPopup!!.show(context, trigger, gender, query)
        }
    }

    /**
     * 商品列表为空时弹出金币购买弹窗，否则弹出免费通话弹窗
     */
    fun showCallEntry(
        context: Context, trigger: String, isVoice: Boolean,
        callback: CoinsPurchasePopup.OnCloseListener?
    ) {
        // Example: defaultProduct null or with an empty list gives size 0 and mode 1, the coins
        // popup; a list of three gives mode 2, the free-call dialog. Mode 1 goes to showCoinsPopup
        // as its gender argument and isVoice as its query flag.
        val size = if (defaultProduct?.list != null) defaultProduct!!.list.size else 0
        val mode = if (size > 0) 2 else 1
        if (mode == 1) {
            showCoinsPopup(context, trigger, mode, isVoice, callback)
        } else {
            // A new dialog replaces freePopup on each showing and gets the trigger as its source
            // argument.
            freePopup = NewUserPackDialog()
            val args = bundleOf("source" to trigger)
            freePopup!!.showInManager(context, args)
            Analytics.logEvent("free_call_wnd&&\u8d60\u900160s\u5f39\u7a97")
        }
    }

    fun dismissFreePopup() {
        if (freePopup == null || !freePopup!!.isDialogShowing()) return
        freePopup!!.dismissSafely()
        freePopup = null
    }

    /**
     * instance is cleared before dismissFreePopup runs, but the dismissal still acts on this
     * object, while the next instance lookup builds a fresh manager.
     */
    fun reset() {
        defaultProduct = null
        typedProduct = null
        instance = null
        dismissFreePopup()
    }

    companion object {
        /**
         * The JVM name keeps the generated getter from clashing with the explicit getInstance
         * below.
         */
        @get:JvmName("currentInstance")
        var instance: CallCoinsManager? = null
            get() {
                // The lock is taken only while no instance exists, so the first caller builds it
                // and later callers share it until reset sets it to null.
                if (field == null) {
                    synchronized(CallCoinsManager::class.java) {
                        if (field == null) {
                            field = CallCoinsManager()
                        }
                    }
                }
                return field
            }

        @JvmStatic
        fun getInstance(): CallCoinsManager = instance!!
    }

    /** The coin check of a call from a profile: checkFreeCall, whose short balance opens the recharge entry. */
    fun showRechargeDialog(context: Context, trigger: String, listener: ActionCallback) =
        checkFreeCall(context, trigger, listener)

    /**
     * Example: a negative diamond balance, on which checkFreeCall calls onConfirm and opens the
     * purchase entry, reaches this caller as onCancel.
     */
    fun checkCoins(context: Context, trigger: String, callback: ActionCallback) {
        // The same check as checkFreeCall, told the other way round: onConfirm lets the call
        // start, onCancel follows the offer of coins.
        checkFreeCall(context, trigger, object : ActionCallback {
            override fun onConfirm() = callback.onCancel()
            override fun onCancel() = callback.onConfirm()
        })
    }

    /**
     * Calls one of onConfirm or onCancel per account request: onCancel when the balance allows the
     * call, onConfirm when diamonds are negative (after which showCallEntry opens) or when the
     * request or response fails.
     */
    fun checkFreeCall(context: Context, trigger: String, callback: ActionCallback) {
        val payload = RequestBodyBuilder()

        ApiClient.instance.retrofit.create(AppApiService::class.java)
            .getAccount(payload.toRequestBody())
            .compose(MainThreadTransformer())
            .subscribe(object : BaseObserver<AccountData>() {
                override fun onSuccess(response: BaseResponse<AccountData>?) {
                    if (response!!.isSuccess && response.data != null) {
                        val state = response.data!!

                        // Example: seconds 0 and seconds_reward 30 give 30, so outside the
                        // constellation source the else branch calls onCancel whatever the diamond
                        // count.
                        val diamonds = state.diamonds
                        // 剩余秒数
                        val seconds = state.seconds + state.seconds_reward
                        // 免费卡数
                        val cards = state.free_cards
                        // 如果来自星座模块
                        if (trigger == "constellation") {
                            // The constellation source ignores seconds and free cards and looks
                            // only at diamonds.
                            if (state.diamonds >= 0) {
                                callback.onCancel()
                            } else {
                                callback.onConfirm()
                                if (state.diamonds < 0) { // 提示金币不够，弹对应弹窗
                                    showCallEntry(context, trigger, false, null)
                                }
                            }
                        } else {
                            // With no seconds and no free cards left, diamonds decide; diamonds -5
                            // reach onConfirm and open showCallEntry with no voice flag or close
                            // listener.
                            if (seconds <= 0 && cards <= 0) {
                                if (state.diamonds >= 0) {
                                    callback.onCancel()
                                } else {
                                    callback.onConfirm()
                                    if (state.diamonds < 0) { // 提示金币不够，弹对应弹窗
                                        showCallEntry(context, trigger, false, null)
                                    }
                                }
                            } else {
                                callback.onCancel()
                            }
                        }
                    } else {
                        // A failed or empty response shows a network toast and gives onConfirm, as
                        // a negative balance does, but opens no popup.
                        ToastUtils.getInstance().showText(R.string.net_error)
                        callback.onConfirm()
                    }
                }

                override fun onFailure(e: Throwable?) {
                    ToastUtils.getInstance().showText(R.string.net_error)
                    callback.onConfirm()
                }
            })
    }
}
