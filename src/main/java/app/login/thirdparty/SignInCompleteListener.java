/*
 * Completion listener for a Google Play services task that returns no value. Completing the task
 * runs no code here.
 */
package app.login.thirdparty;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignInCompleteListener implements OnCompleteListener<Void> {
    public SignInCompleteListener(GoogleSignInHelper googleSignInHelper) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
