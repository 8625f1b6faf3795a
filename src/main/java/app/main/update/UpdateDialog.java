/*
 * Dialog that shows the update tips from the UPInfo passed as the "info" argument and offers two
 * actions. Back presses and taps outside do not close it. Cancel dismisses the dialog and finishes
 * the activity held by the manager. Update opens this app's Play Store page, or shows a toast when
 * no Play Store app can open it. Both buttons reach the manager through the listener, which must
 * be an UpdateDialogActions, and do nothing while it is null.
 */
package app.main.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavia.app.entity.UPInfo;
import com.videochat.zokapro.R;

import app.base.BaseDialogFragment;
import app.core.toast.ToastUtils;

public class UpdateDialog extends BaseDialogFragment implements View.OnClickListener {
    public UpdateDialogListener listener;
    public UPInfo info;
    public View cancelButton;
    public View updateButton;
    public TextView tipText;

    @Override
    public void parseArguments(Bundle arguments) {
        // The arguments bundle must not be null. A bundle without the "info" key leaves info null,
        // and the tip text then keeps its layout default.
        info = arguments.getParcelable("info");
    }

    @Override
    public void initData() {
        if (info != null) {
            tipText.setText(info.getTips());
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_update_layout, parent, false);
    }

    @Override
    public void initView(View contentView) {
        setBackCancelable(false);
        setOutsideCancelable(false);

        cancelButton = contentView.findViewById(R.id.btn_cancel);
        updateButton = contentView.findViewById(R.id.btn_update);
        tipText = contentView.findViewById(R.id.tv_update_tip);

        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    UpdateDialogActions actions = (UpdateDialogActions) listener;
                    actions.manager.dialog.dismissDialog();
                    // Declining the update closes the screen that showed the dialog as well as the
                    // dialog itself.
                    actions.manager.activity.finish();
                }
                break;
            case R.id.btn_update:
                if (listener != null) {
                    UpdateManager manager = ((UpdateDialogActions) listener).manager;
                    // Open this app's page in the Google Play store
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("market://details?id=" + manager.activity.getPackageName()));
                        // Limiting the intent to the Play Store package makes resolveActivity
                        // return null when that app is missing, which leads to the toast branch.
                        intent.setPackage("com.android.vending");
                        if (intent.resolveActivity(manager.activity.getPackageManager()) != null) {
                            manager.activity.startActivity(intent);
                        } else {
                            ToastUtils.getInstance().showTextWithDuration("Please install Google Play", 0);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    public interface UpdateDialogListener {
    }
}
