/*
 * Hosts the chat tab as two swipeable pages, a conversation list and a like/visitor list, with
 * titles shown by a MagicIndicator. initViewBinding builds the binding from the inflated layout,
 * loadData wires the navigator, pager and page fragments, and initData shifts the tab bar down by
 * a top margin. Every page selection builds a parameter map describing the user, device and app,
 * adds a "sign" entry and sends it as a "chat_click" report. A "chat_page_show" report goes out on
 * load and each time the fragment is unhidden.
 */
package app.chat.message

import app.util.AppUtils

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.core.BaseApplication
import app.base.BaseFragment2
import app.network.ApiClient
import app.core.rx.ThreadPools
import app.ui.binding.PagerBinding
import app.discover.ui.FragmentPageAdapter
import app.net.api.AppApiService
import app.script.IndicatorPageListener
import app.script.TitleNavigatorAdapter
import com.library.common.http.BaseResponse
import com.dralavia.app.report.DataReportUtil
import com.videochat.zokapro.R
import io.reactivex.Observable
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MessageFragment : BaseFragment2() {
    /**
     * lateinit: reading it before initViewBinding has succeeded throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PagerBinding
    val fragments: MutableList<Fragment> = ArrayList<Fragment>()

    /**
     * missingId is updated before each lookup, so the exception names the first view not found;
     * e.g. if ll_tablayout exists but magic_indicator does not, the message names magic_indicator.
     */
    override fun initViewBinding(view: View) {
        // id of the view currently looked up, reported if it is missing
        var missingId: Int = R.id.ll_tablayout
        val linearLayout = view.findViewById<LinearLayout?>(R.id.ll_tablayout)
        if (linearLayout != null) {
            missingId = R.id.magic_indicator
            val magicIndicator = view.findViewById<MagicIndicator?>(R.id.magic_indicator)
            if (magicIndicator != null) {
                // The root view must be a RelativeLayout or this cast throws; it fills two
                // PagerBinding arguments.
                val rootLayout = view as RelativeLayout
                missingId = R.id.viewPager2
                val viewPager2 = view.findViewById<ViewPager2?>(R.id.viewPager2)
                if (viewPager2 != null) {
                    this.binding = PagerBinding(rootLayout, linearLayout, magicIndicator, rootLayout, viewPager2)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reports only when the fragment becomes visible, not when it is hidden.
     */
    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            DataReportUtil.reportEvent("chat_page_show")
        }
    }

    override fun loadData() {
        DataReportUtil.reportEvent("chat_page_show")
        // Title order matches the fragment order below, so position 0 is messages and 1 is likes;
        // string[position] depends on both holding two entries.
        val string = arrayOf<String>(this.getString(R.string.text_message), this.getString(R.string.text_like))
        val viewPager2: ViewPager2 = this.binding.viewPager2
        val commonNavigator = CommonNavigator(this.context)
        commonNavigator.setAdapter(TitleNavigatorAdapter(string, null, viewPager2))
        this.binding.magicIndicator.setNavigator(commonNavigator)
        val name: MagicIndicator = this.binding.magicIndicator
        // Keeps the indicator's selection in step with pager swipes.
        viewPager2.registerOnPageChangeCallback(IndicatorPageListener(name))
        fragments.add(ConversationFragment())
        fragments.add(LikeVisitorFragment())
        viewPager2.setAdapter(FragmentPageAdapter(this, fragments))
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val source = string[position]
                // A TreeMap keeps keys sorted, so the values joined for the signature always come
                // in the same key order.
                val map = TreeMap<String, Any>()
                AppUtils.appendSettingDeviceAndPut(AppUtils.putTwoSettings(map, "\$ID", "\$nickname"), "", map, "\$sex", "\$version")
                AppUtils.appendSettingAndPut(AppUtils.putQueryResult(BaseApplication.instance, "user_city", "", map, "\$city"), "", map, "\$age")
                map["\$phoneBrand"] = Build.BRAND
                map["\$osVersion"] = Build.VERSION.RELEASE
                map["\$utmSource"] = AppUtils.putPairsReturnConfig(map, "\$os", "Android", "\$role", "1")
                map["\$platform"] = "1"
                map["channel"] = "zokaPro"
                AppUtils.putStringAndInt(map, "\$locale",
                    AppUtils.putLocalizedString(BaseApplication.instance, io.agora.rtc.R.string.app_name, map, "\$app", "\$bundle"), 26, "\$appId")
                AppUtils.putPairWithDefault(map, "\$env", "production", "\$deviceId")
                map["event"] = "chat_click"
                map["source"] = source
                // Creates the shared client lazily on first use; the !! below throws if it or its
                // retrofit is still null.
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient(null)
                }
                val apiClient = ApiClient.instance
                val retrofit = apiClient!!.retrofit!!
                val apiService = retrofit.create(AppApiService::class.java)
                // signs the report parameters with their joined values
                val builder = StringBuilder()
                // Each pass hands the iterator and builder to appendNextItem with "|" as
                // separator.
                val iterator = map.values.iterator()
                while (iterator.hasNext()) {
                    AppUtils.appendNextItem(iterator, builder, "|")
                }
                // The "sign" entry is added only after the loop, so its own value is not among the
                // joined values.
                AppUtils.appendAndPut(builder, "YOUR_SIGN_SALT", map, "sign")
                val observable: Observable<BaseResponse<Any>> = apiService.sendDigEvent(map)
                val executor: ExecutorService = ThreadPools.backgroundExecutor
                // The report is subscribed here and its result is not used by this fragment.
                AppUtils.subscribeReport(AppUtils.composeFirst(observable))
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This cast requires the tab bar to be a direct child of the RelativeLayout root.
        val layoutParams: ViewGroup.LayoutParams = this.binding.linearLayout.layoutParams
        (layoutParams as RelativeLayout.LayoutParams).topMargin = f.z.s.o1(this.context)
    }
}
