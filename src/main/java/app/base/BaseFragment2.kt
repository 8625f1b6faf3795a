/*
 * Drives a fragment from inflation through view binding and data setup to a one-time load.
 * onViewCreated runs initData and, when eventBusEnabled is set, registers with EventBus, which
 * onDestroy undoes. onResume calls loadData on the first resume only.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.rx.LifecycleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * Base fragment that inflates its layout, binds its views and can register itself with EventBus.
 */
abstract class BaseFragment2 : LifecycleFragment(), ViewBinder {

    /**
     * Must be set before onViewCreated for registration to take place.
     */
    @JvmField
    var eventBusEnabled = false
    /**
     * Setting it back to true makes the next onResume call loadData again.
     */
    @JvmField
    var needsInit = true

    abstract fun getLayoutId(): Int

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun loadData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        // A layout id of 0 yields no view, and binding is skipped.
        val view: View? = if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
        
        view?.let { initViewBinding(it) }
        
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initData(savedInstanceState)
        
        // The check avoids a second registration when the view is recreated, for example on return
        // from the back stack, since EventBus throws when a subscriber registers twice.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initViewBinding(view: View) {
        ViewBindings.bindView(this, view)
    }

    override fun onResume() {
        super.onResume()
        
        if (needsInit) {
            needsInit = false
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Creates a main-dispatcher scope with its own job and cancels it.
        CoroutineScope(Job() + Dispatchers.Main).cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }
}
