/*
 * Shows a two-button hang-up confirmation for a video call. Cancel only dismisses the dialog.
 * Confirm dismisses it and then drives the VideoCallActivity reached through the listener: it
 * records why the call ended, then either hangs up a connected call or cancels and closes an
 * unconnected one. The dialog holds no state of its own beyond the listener the caller assigns.
 */
package app.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralavia.app.home.VideoCallActivity;
import com.dralavia.app.report.DataReportUtil;
import com.videochat.zokapro.R;

import app.base.BaseDialogFragment;

/**
 * 挂断提示弹窗
 */
public class HangUpDialog extends BaseDialogFragment {

    /**
     * Set by the caller. The confirm button casts it to VideoCallActivity.HangUpListener, so any
     * other Callback implementation throws ClassCastException.
     */
    public Callback listener;


    @Override
    public void initData() {
    }

    @Override
    public void onReadArguments(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_hang_up, container, false);
    }

    @Override
    public void onViewCreated(View rootView) {
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the dialog is gone before the activity may finish; a
                // null listener leaves the call untouched.
                dismissSafely();
                if (listener != null) {
                    VideoCallActivity.HangUpListener hangUpListener = (VideoCallActivity.HangUpListener) listener;
                    VideoCallActivity activity = hangUpListener.activity;
                    // endState captures callState before hangUp or cancelCall runs, and
                    // closeReason matches the reason reported for a cancelled outgoing call below.
                    activity.endState = activity.callState;
                    activity.closeReason = "user_close";
                    if (activity.isConnected) {
                        activity.hangUp();
                    } else {
                        // 未接通：取消呼叫并关闭通话页
                        if (activity.isCalling) {
                            // Only a call still being placed is reported as a failed result; both
                            // branches leave the channel with false.
                            activity.cancelCall();
                            DataReportUtil.reportCallResult(hangUpListener.activity.callId, "fail", "user_close");
                            hangUpListener.activity.leaveChannel(false);
                        } else {
                            activity.leaveChannel(false);
                        }
                        // Only the unconnected branch finishes the activity here, marking the
                        // result Canceled; a connected call is left to hangUp.
                        VideoCallActivity callActivity = hangUpListener.activity;
                        callActivity.callResult = "Canceled";
                        callActivity.finish();
                    }
                }
            }
        });
    }


    public interface Callback {
    }

}
