/*
 * Runs the app's in-app purchase flow for the "inapp" type through one shared instance. connect
 * creates the client and either binds the com.android.vending billing service or, when client.a()
 * is already true, queries purchases directly. SetupListener records the setup result and queries
 * purchases on success. launchPurchase requests SKU details and passes the answer to
 * BillingFlowLauncher. PurchasesUpdatedHandler consumes new purchases, while queryPurchases
 * consumes owned purchases with server reporting enabled. launchPurchase refuses to run until a
 * setup result of 0 has been stored, so connect has to succeed first.
 */
package app.billing.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import app.core.BaseApplication
import app.core.rx.ThreadPools
import app.core.user.UserInfo
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.util.AppUtils
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zza
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.PayResult
import d.d.a.a.e_2
import d.d.a.a.g_2
import d.d.a.a.h_2
import d.d.a.a.i_2
import d.d.a.a.j_2
import d.d.a.a.l_2
import d.d.a.a.n_2
import d.d.a.a.r_2
import d.d.a.a.s
import d.d.a.a.u
import d.d.a.a.x
import d.d.a.a.y
import d.d.a.a.z
import io.reactivex.Observable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

open class BillingManager {
    /**
     * Set by launchPurchase from its payload argument, and only after the readiness check has
     * passed.
     */
    @JvmField
    var pendingPayload: String? = ""
    /**
     * Receives purchase outcomes. Every callback site checks it for null first, so while it is
     * null, results are dropped without any error.
     */
    @JvmField
    var listener: PurchaseListener? = null
    /**
     * Created lazily by connect and reused afterwards. consumePurchase and queryPurchases cast it
     * to d.d.a.a.d_2 without a null check, so connect must have run before either is called.
     */
    @JvmField
    var client: d.d.a.a.c? = null
    /**
     * Holds the code from the last SetupListener callback and stays -101 until the first one
     * arrives. launchPurchase proceeds only when it is 0.
     */
    var responseCode = -101

    companion object {
        @JvmField
        var instance: BillingManager? = null

        /**
         * Creates the shared instance on first use. The second null check inside the lock stops
         * two threads that both passed the first check from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): BillingManager? {
            if (instance == null) {
                synchronized(BillingManager::class.java) {
                    if (instance == null) {
                        instance = BillingManager()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Calls through to SetupListener when a binding attempt ends, whether it succeeds, is refused
     * or fails straight away. When the early a() check is true, it skips setup and leaves
     * responseCode unchanged.
     */
    fun connect() {
        if(client == null) {
            val context = BaseApplication.instance
            val updatedHandler = PurchasesUpdatedHandler()
            if (context == null) {
                // Throws before any client is stored, so a later call can try again once
                // BaseApplication.instance is set.
                throw IllegalArgumentException("Please provide a valid Context.")
            }
            client = d.d.a.a.d_2(null, context, updatedHandler)
        }

        if(!client!!.a()) {
            Log.d("billing", "BillingClient: Start connection...");
            val setupListener = SetupListener()
            val impl = client as d.d.a.a.d_2
            if (impl.a()) {
                zza.zza("BillingClient", "Service connection is valid. No need to re-initialize.")
                setupListener.a(s.i)
            } else {
                // Field a chooses the next step: 1 means an attempt is already under way, 3 means
                // the client is closed, and any other value starts a new binding.
                val state = impl.a
                if (state == 1) {
                    zza.zzb("BillingClient", "Client is already in the process of connecting to billing service.")
                    setupListener.a(s.c)
                } else if (state == 3) {
                    zza.zzb("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.")
                    setupListener.a(s.j)
                } else {
                    // Set to 1 before binding, so a second connect during this attempt takes the
                    // state == 1 branch. It is reset to 0 below if binding cannot start.
                    impl.a = 1
                    val broadcastManager = impl.d_4
                    val receiver = broadcastManager.b
                    val receiverContext = broadcastManager.a
                    val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                    // The b flag makes the PURCHASES_UPDATED receiver register only once across
                    // repeated connect calls.
                    if (!receiver.b) {
                        receiverContext.registerReceiver(receiver.c.b, filter)
                        receiver.b = true
                    }
                    zza.zza("BillingClient", "Starting in-app billing setup.")
                    // impl.h, built around setupListener, is the ServiceConnection passed to
                    // bindService below.
                    impl.h = r_2(impl, setupListener)
                    val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    intent.setPackage("com.android.vending")
                    // Only the first resolved service is used. It must belong to
                    // com.android.vending and have a class name; otherwise control falls through
                    // to the unavailable path.
                    val services = impl.f.packageManager.queryIntentServices(intent, 0)
                    if (services != null && !services.isEmpty()) {
                        val serviceInfo = services[0].serviceInfo
                        if (serviceInfo != null) {
                            val packageName = serviceInfo.packageName
                            val name = serviceInfo.name
                            if ("com.android.vending" == packageName && name != null) {
                                val component = ComponentName(packageName, name)
                                val explicitIntent = Intent(intent)
                                explicitIntent.component = component
                                explicitIntent.putExtra("playBillingLibraryVersion", impl.b)
                                if (impl.f.bindService(explicitIntent, impl.h, Context.BIND_AUTO_CREATE)) {
                                    zza.zza("BillingClient", "Service was bonded successfully.")
                                    // On a successful bind, the setup result arrives later through
                                    // impl.h. Every other path ends below with s.b, delivered
                                    // straight away.
                                    return
                                }
                                zza.zzb("BillingClient", "Connection to Billing service is blocked.")
                            } else {
                                zza.zzb("BillingClient", "The device doesn't have valid Play Store.")
                            }
                        }
                    }
                    // Reached when no matching service resolved or bindService returned false.
                    // State goes back to 0 so that a later connect can retry.
                    impl.a = 0
                    zza.zza("BillingClient", "Billing service unavailable on device.")
                    setupListener.a(s.b)
                }
            }
        } else {
            Log.d("billing", "BillingClient: Start query...");
            queryPurchases()
        }
    }

    /**
     * Stores every setup code in responseCode and queries purchases only on 0. Any other code
     * leaves launchPurchase showing its failure dialog.
     */
    inner class SetupListener: e_2 {
        override fun a(result: g_2) {
            responseCode = result.a
            if(result.a == 0) {
                queryPurchases()
            }
        }
    }

    /**
     * Code 0 with a non-empty list consumes a purchase, and code 0 with no purchases is an error.
     * Code 1 is a cancellation, and any other code is an error.
     */
    inner class PurchasesUpdatedHandler: j_2 {
        override fun a(result: g_2, purchases: MutableList<Purchase>?) {
            when (result.a) {
                0 -> {
                    if (purchases == null || purchases.size <= 0) {
                        if(listener != null) {
                            listener!!.onError("Payment failed")
                        }
                    }
                    else {
                        if (listener != null) {
                            // Only purchases[0] is consumed here. With reportToServer false, a
                            // successful consume ends in listener.onPurchased.
                            consumePurchase(purchases[0], false);
                        }
                    }
                }
                1 -> {
                    if(listener != null) {
                        listener!!.onCancelled();
                    }
                }
                else -> {
                    if(listener != null) {
                        listener!!.onError("Payment failed");
                    }
                }
            }
        }
    }

    /**
     * Needs a client whose a() is true and a stored setup code of 0. Otherwise it shows a dialog
     * and returns before pendingPayload is changed.
     */
    fun launchPurchase(activity: Activity, skuId: String?, payload: String?) {
        if(client == null || !client!!.a() || responseCode != 0) {
            AlertDialog.Builder(activity)
                    .setTitle("In-App Billing Setup Failed")
                    .setMessage("Failed establish a connection with the In-App Billing service on Google Play. Please make sure network or you have logged into Google Play with your Google Account or you can try later.")
                    .setPositiveButton("OK", null)
                    .create().apply {
                        show()
                        window?.apply {
                            setGravity(Gravity.CENTER)
                            attributes = attributes.apply {
                                // Sizes the dialog after show() to 98% of the display width; for
                                // example, 1080 px becomes 1058 px. attributes is reassigned so
                                // the window applies the new width.
                                width = (windowManager.defaultDisplay.width * 0.98).toInt()
                            }
                        }
                    }
            // billing manager is not ready
            return
        }

        pendingPayload = payload

        val skuList = ArrayList<String?>()
        skuList.add(skuId)
        val skus = ArrayList(skuList)
        val impl = client as d.d.a.a.d_2
        val skuCallback = BillingFlowLauncher(this, skuId, activity, null, null)
        // Every branch reports to BillingFlowLauncher.onSkuDetailsLoaded; the failure branches
        // pass an s code with null details.
        if (!impl.a()) {
            skuCallback.onSkuDetailsLoaded(s.j, null)
        } else if (TextUtils.isEmpty("inapp")) {
            zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.")
            skuCallback.onSkuDetailsLoaded(s.e, null)
        } else {
            val skuWrappers = ArrayList<u>()
            for (sku in skus) {
                // A null or empty skuId throws here rather than reaching the callback.
                if (TextUtils.isEmpty(sku)) {
                    throw IllegalArgumentException("SKU must be set.")
                }
                skuWrappers.add(u(sku))
            }
            // impl.e gets the request, 30000 ms and x(skuCallback). When it returns null, the
            // callback receives impl.c() straight away.
            if (impl.e(n_2(impl, "inapp", skuWrappers, skuCallback), 30000L, x(skuCallback)) == null) {
                skuCallback.onSkuDetailsLoaded(impl.c(), null)
            }
        }
    }

    /**
     * Consumes one purchase by token. On success it either reports to the server (reportToServer
     * true) or calls listener.onPurchased, and a failed consume calls listener.onError.
     */
    fun consumePurchase(purchase: Purchase, reportToServer: Boolean) {
        // optString takes "token" first and falls back to "purchaseToken". If both are missing,
        // the result is an empty string.
        val token = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
        if (token == null) {
            throw IllegalArgumentException("Purchase token must be set")
        } else {
            val params = h_2()
            params.a = token
            val consumeListener = i_2 { result: g_2, purchaseToken: String? ->
                if (result.a == 0) {
                    if (reportToServer) {
                        // optString returns "" rather than null for a missing key, so the null
                        // test below always builds d.d.a.a.a. The empty check on its b field is
                        // what can skip reporting.
                        val payload: String? = purchase.c.optString("obfuscatedAccountId")
                        val orderno: String? = purchase.c.optString("obfuscatedProfileId")
                        val obfuscatedAccount: d.d.a.a.a? = if(payload != null || orderno != null)
                            d.d.a.a.a(payload, orderno)
                        else
                            null

                        if(obfuscatedAccount != null && !TextUtils.isEmpty(obfuscatedAccount.b)) {
                            val userId: String? = obfuscatedAccount.a
                            // Reporting happens only when the current user id equals the a field.
                            // When it differs, or b is empty, the listener is not called at all.
                            if (UserInfo.getInstance().getUserId().equals(userId)) {
                                val orderNo: String? = obfuscatedAccount.b
                                val body = RequestBodyBuilder()
                                body.put("data", purchase.a)
                                body.put("order_no", orderNo)
                                if (ApiClient.instance == null) {
                                    ApiClient.instance = ApiClient()
                                }
                                val apiClient = ApiClient.instance!!
                                val retrofit = apiClient.retrofit!!
                                val observable: Observable<BaseResponse<PayResult>> = retrofit
                                        .create(AppApiService::class.java)
                                        .queryGooglePayment(body.toRequestBody())
                                val executor: ExecutorService = ThreadPools.backgroundExecutor
                                // The server response is handled by ResponseObserver, which is
                                // given this BillingManager; nothing on this path calls the
                                // listener directly.
                                AppUtils.composeSecond(observable).subscribe(ResponseObserver(this))
                            }
                        }
                    }
                    else {
                        if (listener != null) {
                            listener!!.onPurchased(purchase);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener!!.onError("Consume order failed");
                    }
                }
            }
            // Works like launchPurchase: s.j goes to consumeListener when a() is false, and
            // impl.c() when impl.e returns null. Otherwise the result arrives later.
            val impl = client as d.d.a.a.d_2
            if (!impl.a()) {
                consumeListener.a(s.j, params.a)
            } else if (impl.e(y(impl, params, consumeListener), 30000L, z(consumeListener, params)) == null) {
                consumeListener.a(impl.c(), params.a)
            }
        }
    }

    /**
     * Blocks the calling thread for up to 5000 ms. It returns the owned list, or null on any
     * non-zero result or an empty list.
     */
    fun queryPurchases(): List<Purchase>? {
        val impl = client as d.d.a.a.d_2
        val ready = impl.a()
        val result: Purchase.a
        if (!ready) {
            result = Purchase.a(s.j, null)
        } else if (TextUtils.isEmpty("inapp")) {
            zza.zzb("BillingClient", "Please provide a valid SKU type.")
            result = Purchase.a(s.e, null)
        } else {
            val future = impl.e(l_2(impl, "inapp"), 5000L, null)
            // Timeout and cancellation map to s.k and any other exception to s.h. Each of these
            // becomes a null return instead of a throw.
            result = try {
                future.get(5000L, TimeUnit.MILLISECONDS) as Purchase.a
            } catch (e: TimeoutException) {
                Purchase.a(s.k, null)
            } catch (e: CancellationException) {
                Purchase.a(s.k, null)
            } catch (e: Exception) {
                Purchase.a(s.h, null)
            }
        }
        if(result.b.a == 0) {
            val purchases = result.a
            if (purchases != null && purchases.size > 0) {
                val size = purchases.size
                for (purchase in purchases) {
                    val originalJson = purchase.a
                    // a raw purchaseState of 4 marks a pending purchase
                    val isChargeError = purchase.c.optInt("purchaseState", 1) != 4
                    // A missing purchaseState defaults to 1 and is consumed. Only state 4 is
                    // skipped, and it still appears in the returned list.
                    if (isChargeError) {
                        consumePurchase(purchase, true)
                    }
                }
                return purchases
            }
        }

        return null
    }
}
