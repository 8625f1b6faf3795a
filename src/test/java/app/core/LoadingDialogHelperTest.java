/*
 * Shows the loading dialog through LoadingDialogHelper's static show and dismiss calls, then
 * checks the dialog's text, cancel flag, dim amount and cleanup. The main looper is idled after
 * each call so that queued work runs before the checks.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.toast.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoadingDialogHelperTest {

    @Test
    public void showsOneLoadingDialogThroughTheDialogBaseHooksAndDismissesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialogHelper.message = "";
        LoadingDialogHelper.showDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // Kept in a local so it can still be checked after dismissDialog clears the helper's
        // field.
        LoadingDialog dialog = LoadingDialogHelper.dialog;
        assertTrue(dialog.isDialogShowing());
        // initArguments ran before the view: an empty message falls back to the loading text.
        assertEquals(activity.getString(com.videochat.zokapro.R.string.loading), dialog.loadingText.getText().toString());
        assertFalse(dialog.isCancelable());
        assertEquals(0.9f, dialog.getDialog().getWindow().getAttributes().dimAmount, 0.001f);

        LoadingDialogHelper.dismissDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LoadingDialogHelper.dialog);
        assertFalse(dialog.isDialogShowing());
    }
}
