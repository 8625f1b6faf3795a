/*
 * One-method callback that receives a root view to bind its controls from.
 */
package app.base;

import android.view.View;

public interface ViewBinder {

    /** 开始绑定控件 */
    void initViewBinding(View view);
}
