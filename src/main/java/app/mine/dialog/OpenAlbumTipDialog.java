/*
 * Non-cancelable tip dialog that must be acknowledged with a checkbox before its confirm action
 * goes ahead. Tapping the check image flips its selected state. Confirm with the box selected
 * stores a true "open_album_tip" flag, calls the optional ConfirmListener with the clicked view
 * and dismisses. Confirm without the tick shows a toast and keeps the dialog open. Cancel only
 * dismisses.
 */
package app.mine.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.videochat.zokapro.R;

import app.base.BaseDialogFragment;
import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.core.toast.ToastUtils;

import f.z.s;

import java.util.Objects;

public class OpenAlbumTipDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Its selected state is the acknowledgement read on confirm; it is found in onViewCreated, so
     * clicks before that are impossible.
     */
    public ImageView checkBox;

    /**
     * Optional and set by the caller; when null, confirm still stores the flag and dismisses, just
     * without a callback.
     */
    public ConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.dialog_open_album_tip, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Back presses and outside touches cannot close it, so only cancel or a ticked confirm
        // dismiss it.
        setCancelable(false);
        checkBox = view.findViewById(R.id.iv_check);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Starts unticked every time the view is created, so confirm is refused until the user
        // ticks it.
        checkBox.setSelected(false);
        checkBox.setOnClickListener(this);
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public float getWidthRatio() {
        return 0.9f;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check) {
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
            }
        } else if (id == R.id.tv_cancel) {
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            if (checkBox.isSelected()) {
                //记住本次勾选
                Objects.requireNonNull(UserInfo.getInstance());
                // The flag is stored before the listener runs, and only on the ticked path.
                s.B2(BaseApplication.instance, "open_album_tip", Boolean.TRUE);
                if (listener != null) {
                    listener.onClickListener(v);
                }
                dismissDialog();
            } else {
                getContext();
                ToastUtils.getInstance().showTextWithDuration(getString(R.string.str_please_check_rule), 0);
            }
        }
    }

    public interface ConfirmListener {
        void onClickListener(View view);
    }
}
