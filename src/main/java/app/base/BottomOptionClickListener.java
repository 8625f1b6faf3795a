/*
 * Click handler for one row of BottomOptionsDialog. It reads the dialog's listener only when
 * clicked, so a callback set after the rows were built still gets the event, and a null callback
 * makes the click do nothing.
 */
package app.base;

import android.view.View;

/**
 * 选项条目点击事件
 */
public final class BottomOptionClickListener implements View.OnClickListener {

    public final BottomOptionsDialog owner;
    public final int position;

    public BottomOptionClickListener(BottomOptionsDialog owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BottomOptionsDialog.OptionClickCallback callback = this.owner.listener;
        if (callback != null) {
            callback.onOptionClick(view, this.position);
        }
    }
}
