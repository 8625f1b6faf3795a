package com.library.common.structure;

import androidx.lifecycle.LifecycleOwner;

/**
 * A presenter with a view: the screen sets view, and the screen's requests go through
 * loadData() and clearRequest().
 */
public class BaseUIPresenter<V> extends BasePresenter {
    public V view;

    public void clearRequest() {
    }

    public void loadData() {
    }

    /** The screen whose lifecycle the presenter's requests follow. */
    public LifecycleOwner lifecycleOwner() {
        return getLifecycleOwner();
    }
}
