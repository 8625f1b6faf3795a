package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Stand-in for ENViews' download indicator (not served): a progress spinner; b() stops it. */
public class ENDownloadView extends ProgressBar {
    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b() {
        setIndeterminate(false);
    }
}
