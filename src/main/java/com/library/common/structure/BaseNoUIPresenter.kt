/*
 * Presenter base that clears any attached view during onCreate.
 */
package com.library.common.structure

import app.callback.Callback

abstract class BaseNoUIPresenter : BaseUIPresenter<Callback?>() {
    override fun onCreate() {
        super.onCreate()
        view = null
    }
}
