/*
 * Drives the constellation matching screen. On attach it registers for EventBus, may show a guide,
 * seeds a waiting count and starts a two-second main-thread ticker. Each resume reloads
 * constellation info from the anchor API and pushes it to the view. The waiting count lives in a
 * LiveData that refreshWaitGirls nudges, and detaching undoes the EventBus registration and stops
 * the ticker.
 */
package com.dralavia.app.presenter

import androidx.lifecycle.MutableLiveData
import app.presenter.callback.ConstellationStateConsumer
import app.presenter.callback.ConstellationTickConsumer
import app.ui.common.IntBox
import app.core.BaseApplication
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.core.rx.MainThreadTransformer
import app.callback.Callback
import app.util.AppUtils
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.dralavia.app.entity.ConstellationInfo
import com.dralavia.app.model.HomeModel
import com.dralavia.app.model.UserModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConstellationPresenter : BaseUIPresenter<ConstellationPresenter.ConstellationView>() {

    private val homeModel: HomeModel by lazy {
        return@lazy HomeModel(lifecycleOwner())
    }

    private val userModel: UserModel by lazy {
        return@lazy UserModel(lifecycleOwner())
    }

    val waitGirlLiveData: MutableLiveData<Int> by lazy {
        return@lazy MutableLiveData<Int>()
    }

    private var timerDisposable: Disposable? = null

    /**
     * Holds the last todayTimes from the server, or 0 when it is missing.
     */
    private var todayTimes = 0

    override fun onDetach() {
        unregisterEventBus()
        timerDisposable?.dispose()
    }

    override fun onAttach() {
        registerEventBus()

        // The guide shows when the preference is true or was never written, since the default is
        // true.
        if (AppUtils.getBoolean(
                BaseApplication.instance,
                "guide_show_constellation",
                true
            )
        ) {
            view?.showGuide()
        }

        refreshWaitGirls()

        // Each tick goes to ConstellationTickConsumer along with this presenter; the Disposable is
        // kept so that onDetach can stop the ticker.
        timerDisposable = Observable.interval(2, TimeUnit.SECONDS)
            .compose(MainThreadTransformer())
            .subscribe(ConstellationTickConsumer(this))
    }

    fun refreshWaitGirls() {
        val currentValue = waitGirlLiveData.value
        var newValue: Int
        // The first value is 500 to 600 inclusive, and later steps pull it back toward 400–600:
        // 620 moves by -50..0, 300 by 0..50, and 500 by -50..50.
        if (currentValue == null) {
            newValue = (500..600).random()
        } else {
            newValue =
                currentValue + ((if (currentValue >= 400) -50 else 0)..(if (currentValue < 600) 50 else 0)).random()
        }
        waitGirlLiveData.value = newValue
    }

    fun loadConstellation() {
        val unit = RequestBodyBuilder()
        homeModel.subscribeWithCallback(homeModel.homeService.getConstellationInfo(unit.toRequestBody()), homeModel.lifecycle, object : BaseObserver<ConstellationInfo>() {
            override fun onSuccess(response: BaseResponse<ConstellationInfo>?) {
                val data = response?.data
                // Missing fields fall back to 0 times, constellation 1 and a countdown of 0.
                todayTimes = data?.todayTimes ?: 0
                val constellation: Int = data?.myConstellation ?: 1
                AppUtils.putInt(BaseApplication.instance, "user_constellation", constellation)
                view?.showMatchGirls(todayTimes, data?.countDown ?: 0, data?.list)
                view?.showConstellation(constellation)
            }

            // Failures are ignored, so the view keeps whatever it showed before.
            override fun onFailure(e: Throwable?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        loadConstellation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNextGame(boxData: IntBox?) {
        val data = boxData?.value
        // Only an IntBox carrying 9007 reacts, passing this presenter to
        // ConstellationStateConsumer after one second; this timer is not kept, so detaching does
        // not cancel it.
        if (data != null && data == 9007) {
            Observable.timer(1000, TimeUnit.MILLISECONDS).compose(MainThreadTransformer())
                .subscribe(
                    ConstellationStateConsumer(this)
                )
        }
    }

    interface ConstellationView : Callback {
        fun showConstellation(constellation: Int)
        fun showMatchGirls(todayTimes: Int, countTimer: Long, list: List<ConstellationInfo.MatchGirl>?)
        fun showGuide()
        fun onTimeUp()
    }
}
