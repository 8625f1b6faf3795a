package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.core.user.UserInfo;
import app.database.DaoProvider;
import app.listener.MineFragment;
import backend.Backend;

public class ProfileTest extends AppTest {
    @Test
    public void theProfileSavesItsBirthdayNicknameAvatarAndAlbum() throws Exception {
        MainActivity main = AppHost.startMine();
        MineFragment mine = (MineFragment) main.getFragments().get(2);
        mine.getUserInfoBinding().root.findViewById(com.videochat.zokapro.R.id.rl_user_card).performClick();
        ProfileActivity profile = AppHost.follow(ProfileActivity.class, 3000);
        Backend.User user = backend.userByToken(UserInfo.getInstance().getToken());

        profile.binding.rlAge.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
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
        assertTrue(edit.isFinishing());

        File cropped = File.createTempFile("avatar", ".png");
        Files.write(cropped.toPath(), new byte[] {1, 2, 3});
        LocalMedia avatar = new LocalMedia();
        avatar.setCutPath(cropped.getPath());
        profile.onActivityResult(188, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(avatar))));
        AppHost.settle(1500);
        assertEquals("data:image/png;base64,AQID", user.avatar);
        assertEquals(user.avatar, UserInfo.getInstance().getPhoto());

        LocalMedia photo = new LocalMedia();
        photo.setId(7);
        photo.setRealPath("/sdcard/photo.png");
        photo.setMimeType("image/png");
        profile.onActivityResult(1004, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(photo))));
        profile.finish();
        AppHost.settle(500);
        assertEquals("/sdcard/photo.png", DaoProvider.instance.getProfileAlbumDao().loadAll().get(0).getPath());
    }
}
