/*
 * Receives the result of a profile update request. A response carrying user data is saved through
 * Analytics.saveUserData, while null data or a failed request is ignored, and the activity
 * argument is not kept.
 */
package app.listener;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.UserData;
import com.dralavia.app.mine.EditProfileActivity;

import app.bootstrap.Analytics;
import app.network.BaseObserver;

public class EditProfileCallback extends BaseObserver<UserData> {

    public EditProfileCallback(EditProfileActivity activity) {

    }

    @Override
    public void onSuccess(BaseResponse<UserData> value) {
        UserData userData = value.getData();
        if (userData == null) {
            return;
        }
        Analytics.saveUserData(userData);
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
