/*
 * Takes a Play services Task result and hands its string to the common model for upload, but only
 * when the task succeeded and the result is non-null.
 */
package app.presenter.callback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dralavia.app.presenter.MainPresenter

class FcmTokenListener(private val presenter: MainPresenter) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task != null && task.isSuccessful) {
            val result = task.result
            if (result != null) {
                presenter.commonModel.uploadFcmToken(result)
            }
        }
    }
}
