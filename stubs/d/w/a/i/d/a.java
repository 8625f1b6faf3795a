package d.w.a.i.d;

import android.view.View;

/** Stand-in for GSYVideoPlayer's render view interface under its shrunk name. */
public interface a {
    View getRenderView();
}
