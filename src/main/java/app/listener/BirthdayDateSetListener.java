/*
 * Handles the birthday date picker result. It rejects years at or after the activity's
 * currentYear. Otherwise it stores the year and a zero-padded year-month-day string on the
 * activity and asks the activity to upload the profile.
 */
package app.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dralavia.app.mine.ProfileActivity;
import com.videochat.zokapro.R;

import app.core.BaseApplication;
import app.core.toast.ToastUtils;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileActivity activity;

    public BirthdayDateSetListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        ProfileActivity profileActivity = this.activity;
        int currentYear = profileActivity.currentYear;
        // A year equal to currentYear is rejected too, so the latest accepted year is currentYear
        // minus one; a rejection shows the date_error toast and leaves the stored birthday
        // untouched.
        if (year >= currentYear) {
            BaseApplication.instance.getApplicationContext();
            ToastUtils.getInstance().showText(R.string.date_error);
            return;
        }
        profileActivity.birthYear = year;
        // DatePicker months are zero-based
        int displayMonth = month + 1;
        StringBuilder sb = new StringBuilder();
        if (displayMonth < 10) {
            sb.append("0");
            sb.append(displayMonth);
        } else {
            sb.append(displayMonth);
            sb.append("");
        }
        String monthText = sb.toString();
        if (dayOfMonth < 10) {
            // Example: year 1995, month 2, day 7 gives displayMonth 3, monthText "03" and birthday
            // "1995-03-07".
            profileActivity.birthday = String.format("%s-%s-%s", Integer.valueOf(year), monthText, "0" + dayOfMonth);
        } else {
            profileActivity.birthday = String.format("%s-%s-%s", Integer.valueOf(year), monthText, dayOfMonth + "");
        }
        profileActivity.uploadProfile(1);
    }
}
