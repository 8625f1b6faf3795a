/*
 * ViewModel-backed presenter that observes a LifecycleOwner's events and runs coroutines in a
 * scope that is cancelled when the ViewModel is cleared.
 */
package com.library.common.structure

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BasePresenter : ViewModel(), LifecycleObserver {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in scope.
     */
    val job = SupervisorJob()
    val scope: CoroutineScope
    var lifecycleOwner: LifecycleOwner? = null
    fun currentLifecycle(): Lifecycle? {
        return lifecycleOwner?.lifecycle
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    /**
     * Unlike onCreate and onResume, these hooks are not open, so subclasses cannot override them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    /**
     * Unregisters from the owner's lifecycle and cancels job, which cancels every coroutine
     * started in scope.
     */
    override fun onCleared() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        job.cancel()
    }

    init {
        scope = CoroutineScope(
            Dispatchers.Main.immediate + job
        )
    }
}
