/*
 * Keeps one static LoadingDialog. showDialog dismisses any visible dialog, then builds a new one
 * and shows it with message as its "text" argument. dismissDialog dismisses it and clears the
 * field.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.core.toast.LoadingDialog;

public class LoadingDialogHelper {

    public static LoadingDialog dialog;

    public static String message = "";

    public static void showDialog(FragmentActivity mActivity){
        // A null or finishing activity returns early and leaves the current dialog as it is.
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        boolean isDialog = (dialog != null && dialog.getDialog() != null);
        boolean isShowing = (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        // isShowing is false on every path to the check below, so the new dialog is always shown.
        if(isDialog && isShowing){
            dialog.dismissAllowingStateLoss();
            dialog = null;
            isShowing = false;
        }
        dialog = new LoadingDialog();
        if(!isShowing) {
            Bundle bundle = new Bundle();
            // message is static and starts as "", so callers set it before showing.
            bundle.putString("text", message);
            dialog.showDialog(mActivity, bundle);
        }
    }

    public static void dismissDialog(){
        // If the dismiss throws, the exception is printed and dialog stays non-null.
        try {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
