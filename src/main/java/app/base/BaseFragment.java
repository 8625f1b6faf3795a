package app.base;

import android.os.Bundle;

/** A dialog whose subclasses also start from onInit, called when it is created. */
public class BaseFragment extends BaseDialogFragment {
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit(savedInstanceState);
    }
}
