/*
 * Handles the response of a profile request made from ProfileActivity: non-null user data is saved
 * through Analytics.saveUserData, and a null payload or a failed call does nothing.
 */
package app.listener;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.UserData;
import com.dralavia.app.mine.ProfileActivity;

import app.bootstrap.Analytics;
import app.network.BaseObserver;

public class ProfileCallback extends BaseObserver<UserData> {

    public ProfileCallback(ProfileActivity mineFragment) {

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
