/*
 * Reads the payment outcome and its order number from the arguments. It inflates dialog_pay_status
 * and fills the result text and order text, and the confirm button dismisses the dialog, allowing
 * state loss.
 */
package app.pay.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseDialogFragment;

import com.videochat.zokapro.R;

/**
 * The result of a payment (payResult 1 success, 0 failure) with the order it was for
 * (prepareOrder); confirm closes it.
 */
public class PayStatusDialog extends BaseDialogFragment {
    private int payResult;
    private String prepareOrder;

    @Override
    public void readArguments(Bundle arguments) {
        // Without arguments both fields keep their defaults: payResult is 0, so the failure text
        // shows, and prepareOrder is null.
        if (arguments != null) {
            payResult = arguments.getInt("payResult");
            prepareOrder = arguments.getString("prepareOrder");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_pay_status, container, false);
    }

    @Override
    public void bindViews(View view) {
        TextView status = view.findViewById(R.id.tv_pay_status);
        // Only exactly 1 counts as success. Any other value shows pay_error, including 0 and a
        // missing key, which getInt reads as 0.
        status.setText(payResult == 1 ? R.string.pay_success : R.string.pay_error);
        ((TextView) view.findViewById(R.id.tv_order_no)).setText(prepareOrder);
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state, where a plain dismiss would throw.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
