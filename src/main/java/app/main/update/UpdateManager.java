/*
 * Holds the activity that an update dialog is shown on, and the dialog created for it once a newer
 * version is found.
 */
package app.main.update;

import com.library.common.rx.RxLifecycleActivity;

import java.lang.ref.WeakReference;

public class UpdateManager {
    public final RxLifecycleActivity activity;
    public UpdateDialog dialog;

    public UpdateManager(RxLifecycleActivity rxLifecycleActivity) {
        this.activity = (RxLifecycleActivity) new WeakReference<>(rxLifecycleActivity).get();
    }
}
