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

    /** Binds the presenter to its screen: the screen is its view and its lifecycle owner. */
    @SuppressWarnings("unchecked")
    public void attach(LifecycleOwner screen) {
        view = (V) screen;
        setLifecycleOwner(screen);
        screen.getLifecycle().addObserver(this);
    }

    /** The screen whose lifecycle the presenter's requests follow. */
    public LifecycleOwner lifecycleOwner() {
        return getLifecycleOwner();
    }
}
