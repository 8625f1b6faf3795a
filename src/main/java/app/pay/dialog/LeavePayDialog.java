/*
 * Dialog showing a call button from an SVGA image view and two text buttons. Cancel closes the
 * dialog and also finishes the hosting activity with its exit transition, while confirm only
 * closes the dialog. It sets its cancelable and outside-cancel flags to false, and reports width
 * and height ratios of 0.9 and 0.88 to the base dialog class.
 */
package app.pay.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseDialogFragment;

import com.opensource.svgaplayer.SVGAImageView;
import com.videochat.zokapro.R;

public class LeavePayDialog extends BaseDialogFragment {
    @Override
    public void initViews() {

    }

    @Override
    public void initWithArguments(Bundle bundle) {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_leave_pay, container, false);
    }

    @Override
    public void bindViews(View containerView) {
        setDialogCancelable( false);
        setCanceledOnOutside(false);
        SVGAImageView callButton = containerView.findViewById(R.id.call_btn);

        containerView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity is finished. The state-loss variant
                // does not throw if the host's state has already been saved.
                dismissAllowingStateLoss();
                // getContext can be null once the fragment is detached. instanceof is false for
                // null, so this check covers both that case and a context that is not an Activity.
                if(getContext() instanceof Activity) {
                    ((Activity) getContext()).finishAfterTransition();
                }
            }
        });
        callButton.d();
        containerView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();

            }
        });
    }

    @Override
    public float getWidthRatio() {
        return 0.9f;
    }

    @Override
    public float getHeightRatio() {
        return 0.88f;
    }
}
