/*
 * bindView takes a binder and a view, but its body is empty, so initViewBinding is never called
 * from it.
 */
package app.base;

import android.view.View;

public final class ViewBindings {
    public static void bindView(ViewBinder binder, View view) {
    }
}
