/*
 * Subscribes server-response observables with lifetimes tied to an androidx Lifecycle. Each call
 * applies MainThreadTransformer, then ends the stream when a new per-call RxLifeCycleProvider
 * emits DESTROY. Results go either to the caller's BaseObserver or to IgnoringObserver, which
 * drops them. The provider turns Lifecycle events into a BehaviorSubject of ActivityEvent and
 * unregisters itself on destroy.
 */
package com.library.common.structure

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.network.BaseObserver
import com.library.common.http.BaseResponse
import app.core.rx.MainThreadTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class BaseModel {

    /**
     * With no callback, both success and failure are discarded, and a null observable subscribes
     * nothing.
     */
    fun <T> subscribe(observable: Observable<BaseResponse<T>>?, lifecycle: Lifecycle?) {
        // A null lifecycle gives a provider that never emits, so the stream is then never ended by
        // DESTROY.
        val provider = RxLifeCycleProvider(lifecycle)
        observable?.run {
            this.compose(MainThreadTransformer<BaseResponse<T>>())?.compose(
                RxLifecycle.bindUntilEvent<BaseResponse<T>, ActivityEvent>(provider.subject, ActivityEvent.DESTROY)
            )
                ?.subscribe(IgnoringObserver<T>())
        }
    }

    fun <T> subscribeWithCallback(
        observable: Observable<BaseResponse<T>>?,
        lifecycle: Lifecycle?,
        callback: BaseObserver<T>?
    ) {
        // A null callback falls back to subscribe, while a null observable with a callback does
        // nothing.
        if (callback == null) {
            subscribe<T>(observable, lifecycle)
        } else if (observable != null) {
            val provider = RxLifeCycleProvider(lifecycle)
            observable.compose(MainThreadTransformer<BaseResponse<T>>())?.compose(
                RxLifecycle.bindUntilEvent<BaseResponse<T>, ActivityEvent>(provider.subject, ActivityEvent.DESTROY)
            )
                ?.subscribe(callback)
        }
    }

    inner class RxLifeCycleProvider(val lifecycle: Lifecycle?) :
        LifecycleObserver {
        /**
         * This is declared before init so it already exists when addObserver replays catch-up
         * events, e.g. CREATE, START, RESUME for an already resumed lifecycle.
         */
        val subject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create<ActivityEvent>()

        init {
            Log.i("RxLifeCycleProvider", "init")
            lifecycle?.addObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            subject.onNext(ActivityEvent.CREATE)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            subject.onNext(ActivityEvent.START)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            subject.onNext(ActivityEvent.RESUME)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            subject.onNext(ActivityEvent.PAUSE)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            subject.onNext(ActivityEvent.STOP)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            subject.onNext(ActivityEvent.DESTROY)
            // Once the stream has been ended, this stops the lifecycle from holding on to the
            // provider.
            lifecycle?.removeObserver(this)
        }
    }

    /**
     * Default observer for subscribe: both of its callbacks are empty.
     */
    class IgnoringObserver<T> : BaseObserver<T>() {
        override fun onSuccess(cellPhoneConfigResponseBaseResponse: BaseResponse<T?>?) {
        }

        override fun onFailure(e: Throwable?) {}
    }
}
