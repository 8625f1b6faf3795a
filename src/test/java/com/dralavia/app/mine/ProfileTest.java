/*
 * Edits the profile reached from the Mine tab's user card and checks each change on the backend
 * user found by the app's token: a birthday from the date picker, a nickname from the edit screen,
 * an avatar handed back from a crop as a data URI, and album photos added through the permission
 * tip and the picker. Deleting one photo just before the screen closes must leave the other three
 * saved in order, with no uncaught exception on any thread.
 */
package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.database.entity.ProfileAlbum;
import com.luck.picture.lib.entity.LocalMedia;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.user.UserInfo;
import app.database.DaoProvider;
import app.listener.MineFragment;
import backend.Backend;

public class ProfileTest extends AppTest {
    @Test
    public void theProfileSavesItsBirthdayNicknameAvatarAndAlbum() throws Exception {
        MainActivity main = AppHost.startMine();
        // Index 2 of the main screen's fragments is cast to MineFragment, so the tab order must
        // keep the Mine fragment there.
        MineFragment mine = (MineFragment) main.getFragments().get(2);
        mine.getUserInfoBinding().root.findViewById(com.videochat.zokapro.R.id.rl_user_card).performClick();
        ProfileActivity profile = AppHost.follow(ProfileActivity.class, 3000);
        Backend.User user = backend.userByToken(UserInfo.getInstance().getToken());

        profile.binding.rlAge.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the backend must hold
        // 1995-03-07.
        picker.updateDate(1995, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
        assertEquals("1995-03-07", user.birthday);

        profile.binding.rlNickName.performClick();
        EditProfileActivity edit = AppHost.follow(EditProfileActivity.class, 3000);
        edit.binding.editB.setText("Neo");
        edit.toolbarRightText.performClick();
        AppHost.settle(1000);
        assertEquals("Neo", user.nickname);
        // Saving the nickname must also close the edit screen.
        assertTrue(edit.isFinishing());

        File cropped = File.createTempFile("avatar", ".png");
        // The bytes 1, 2, 3 encode in base64 as AQID, so the uploaded avatar is expected as a data
        // URI of exactly these bytes.
        Files.write(cropped.toPath(), new byte[] {1, 2, 3});
        LocalMedia avatar = new LocalMedia();
        avatar.setCutPath(cropped.getPath());
        profile.onActivityResult(188, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(avatar))));
        AppHost.settle(1500);
        assertEquals("data:image/png;base64,AQID", user.avatar);
        // The local user info must take the same data URI the backend stored.
        assertEquals(user.avatar, UserInfo.getInstance().getPhoto());

        // Four photos through the album's add cell, which moves to a second row after three: the
        // tip's rule and the camera and storage prompt the first time, then the picker each time.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < 4; i++) {
            // After i photos the add cell sits at position i, so this click hits it on every pass.
            profile.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            if (i == 0) {
                AppHost.settle(300);
                Dialog tip = ShadowDialog.getLatestDialog();
                tip.findViewById(R.id.iv_check).performClick();
                tip.findViewById(R.id.tv_confirm).performClick();
                assertEquals(1003, shadowOf(profile).getNextStartedActivityForResult().requestCode);
                // Granting on the application before the callback lets any permission check the
                // app makes there see both permissions held.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
                profile.onRequestPermissionsResult(1003, permissions, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
            }
            ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
            assertEquals(1004, gallery.requestCode);
            LocalMedia photo = new LocalMedia();
            // Each photo gets its own id and a path photo0 to photo3, so the saved list can be
            // checked by path.
            photo.setId(i + 1);
            photo.setRealPath("/sdcard/photo" + i + ".png");
            photo.setMimeType("image/png");
            shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(List.of(photo))));
            AppHost.settle(1000);
        }
        // A photo deleted before it was saved is left out, with no thread of the app failing.
        List<Throwable> failures = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on other threads go to this list instead of the default handler, which is put
        // back before the assertions.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
        profile.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_btn).performClick();
        // Closing the screen right after the delete, with position 1 holding photo1, must leave
        // photo0, photo2 and photo3 in the database in their original order.
        profile.finish();
        AppHost.settle(500);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(List.of(), failures);
        List<String> saved = new ArrayList<>();
        for (ProfileAlbum album : DaoProvider.instance.getProfileAlbumDao().loadAll()) saved.add(album.getPath());
        assertEquals(List.of("/sdcard/photo0.png", "/sdcard/photo2.png", "/sdcard/photo3.png"), saved);
    }
}
