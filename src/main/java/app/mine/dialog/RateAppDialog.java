/*
 * Non-cancelable rating prompt. Close and cancel only dismiss. Confirm dismisses first, then acts
 * on the star rating. Exactly five stars opens this package's store page in the Play Store app
 * when an activity can handle it, or shows the install_gp_tip toast otherwise. Any other rating
 * shows the success toast.
 */
package app.mine.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.videochat.zokapro.R;

import app.base.BaseDialogFragment;
import app.core.toast.ToastUtils;

public class RateAppDialog extends BaseDialogFragment implements View.OnClickListener{
    public AppCompatRatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.dialog_rate_app, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Back presses and outside touches cannot close it; only the three buttons do.
        setCancelable(false);
        ratingBar = view.findViewById(R.id.ratingBar);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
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
        // Close and cancel share one path and never read the rating.
        if (id == R.id.btn_close || id == R.id.tv_cancel) {
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            dismissDialog();
            float rating = ratingBar.getRating();
            // Exact float comparison, so only a full 5.0 goes to the store; for example, 4.5 shows
            // the success toast.
            if(rating == 5f){
                // Any exception while building or starting the intent is caught and dropped, so
                // the dialog simply closes with no message.
                try {
                    //引导GP评分
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market URI carries this app's package name, and setPackage limits
                    // resolution to the Play Store app.
                    intent.setData(Uri.parse("market://details?id="+getContext().getPackageName()));
                    intent.setPackage("com.android.vending");
                    // resolveActivity returns null when no installed activity can handle the
                    // intent, for example when the Play Store app is absent, so startActivity is
                    // not attempted.
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    } else {
                        getContext();
                        ToastUtils.getInstance().showText(R.string.install_gp_tip);
                    }
                } catch (Exception e) {

                }
            }else{
                getContext();
                ToastUtils.getInstance().showText(R.string.success);
            }
        }
    }
}
