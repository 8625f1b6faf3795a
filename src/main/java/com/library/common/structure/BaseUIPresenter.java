package com.library.common.structure;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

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
        onAttach();
    }

    /** The lifecycle of the screen, which the presenter's requests follow. */
    public Lifecycle lifecycleOwner() {
        return getLifecycleOwner() == null ? null : getLifecycleOwner().getLifecycle();
    }

    /** Called once the screen is bound; the presenter's startup requests go here. */
    public void onAttach() {
    }

    /** Called when the screen is destroyed. */
    public void onDetach() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        onDetach();
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
