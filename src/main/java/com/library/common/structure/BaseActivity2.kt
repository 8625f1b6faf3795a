/*
 * Builds the presenter on creation, makes this activity its view when it implements Callback, and
 * passes itself as the presenter's lifecycle owner.
 */
package com.library.common.structure

import android.os.Bundle
import com.library.common.rx.RxLifecycleActivity
import app.callback.Callback

abstract class BaseActivity2<P : BaseUIPresenter<V>, V : Callback> : RxLifecycleActivity() {
    var presenter: P? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val p = createPresenter().also { this.presenter = it }
        if (this is Callback && p != null) {
            p.view = this as V
        }
        p?.lifecycleOwner = this
        // The presenter is registered after its view and owner are set, so its lifecycle callbacks
        // can already use them.
        p?.let { lifecycle?.addObserver(it) }

    }

    abstract fun createPresenter(): P?
}
