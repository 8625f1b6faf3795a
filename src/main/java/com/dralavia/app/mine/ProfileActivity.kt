/*
 * Lets the signed-in user view and edit their profile: onResume fills the nickname, gender, age,
 * introduction, city and avatar from UserInfo and stored preferences. A new birthday from a date
 * picker, or a cropped avatar image, is sent through updateUser, and after a successful reply the
 * user info is fetched again. Permission checks come before either picker, and the same request
 * code (1002 avatar, 1003 album) picks which gallery opens once access is granted. Picker results
 * come back under 188 for the avatar and 1004 for the album grid. Album entries build up in
 * albumAdapter and are handed to a background save when the screen finishes.
 */
package com.dralavia.app.mine

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.library.common.http.BaseResponse
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.database.entity.ProfileAlbum
import com.dralavia.app.entity.UserData
import com.videochat.zokapro.R
import io.reactivex.Observable
import app.bootstrap.Analytics
import lib.client.app.databinding.ActivityProfileBinding
import app.listener.AvatarClickListener
import app.listener.BirthdayDateSetListener
import app.listener.ChangeGenderClickListener
import app.listener.ChangeIntroClickListener
import app.listener.ChangeNicknameClickListener
import app.listener.SaveProfileAlbumsRunnable
import app.listener.ProfileCallback
import app.profile.album.AlbumAdapter
import app.mine.dialog.OpenAlbumTipDialog
import app.ui.picture.GlideImageEngine
import app.net.api.AppApiService
import app.core.BaseApplication
import app.core.LoadingDialogHelper
import app.core.exec.ThreadPools
import app.core.image.ImageLoader
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.core.rx.MainThreadTransformer
import app.core.toast.ToastUtils
import app.core.user.UserInfo
import com.bumptech.glide.request.RequestOptions
import pub.devrel.easypermissions.EasyPermissions
import app.util.AppUtils
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
import java.io.FileInputStream
import java.io.IOException
import java.util.Calendar
import retrofit2.Retrofit

/**
 * Implements PermissionCallbacks so EasyPermissions reports grant and denial here, and
 * OpenAlbumTipDialog.ConfirmListener so the album tip dialog can reach this screen.
 */
class ProfileActivity : BaseActivity(), PermissionCallbacks, OpenAlbumTipDialog.ConfirmListener {
    /**
     * Read only by uploadProfile for the age calculation; nothing in this class assigns it, so it
     * must be set from outside, and JvmField exposes it as a plain field.
     */
    @JvmField
    var birthYear = 0
    /**
     * Set by selectAge to the calendar year at the moment the picker opens; uploadProfile uses it
     * to derive the age.
     */
    @JvmField
    var currentYear = 0
    /**
     * Created in initData; onActivityResult dereferences it with !!, so album results need
     * initData to have run first.
     */
    @JvmField
    var albumAdapter: AlbumAdapter? = null
    /**
     * Sent under the key "birthday" when uploadProfile is called with type 1.
     */
    @JvmField
    var birthday: String? = null
    /**
     * A data URI built in onActivityResult from the cropped file; sent under "pic" for any upload
     * type other than 1.
     */
    var avatarData : String? = null
    /**
     * Path of the last cropped avatar, kept so the avatar view can show the local file once the
     * upload succeeds.
     */
    var cutPath = ""
    /**
     * Assigned in initViewBinding; initView and onResume both read it, so that binding must happen
     * before either of them.
     */
    lateinit var binding: ActivityProfileBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }

    /**
     * The age row opens the date picker directly, and the other four rows hand this activity to
     * their own listener classes.
     */
    override fun initView(savedInstanceBundle: Bundle?) {
        toolbarTitle.setText(R.string.profile)
        toolbarBackImage.setImageResource(R.drawable.icon_back_black)
        Analytics.trackPage("profile_edit_page&&个人资料编辑页")
        binding.rlAge.setOnClickListener { view: View -> selectAge(view) }
        binding.rlPortrait.setOnClickListener(AvatarClickListener(this))
        binding.rlNickName.setOnClickListener(ChangeNicknameClickListener(this))
        binding.rlGender.setOnClickListener(ChangeGenderClickListener(this))
        binding.rlIntroduction.setOnClickListener(ChangeIntroClickListener(this))
    }

    /**
     * When camera and storage access are both held, the matching picker opens at once; otherwise
     * both are requested under the same code, and onPermissionsGranted later routes that code the
     * same way. 1002 opens the cropping avatar picker, 1003 the album picker, and any other code
     * does nothing.
     */
    fun checkPermissionAndOpen(requestCode: Int) {
        if (!EasyPermissions.hasPermissions(
                BaseApplication.instance,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                this,
                "",
                requestCode,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            if (requestCode == 1002) pickImage()
            if (requestCode == 1003) pickMedia()
        }
    }

    /**
     * The type is passed as the "type" extra, so the edit screen can tell which field to edit.
     */
    fun openEditProfile(type: Int) {
        val intent = Intent(baseContext, EditProfileActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
        Analytics.trackPage("profile_edit_page&&个人资料编辑页")
    }

    /**
     * Asks for permission under code 1003, which leads to pickMedia and so to the album picker.
     */
    override fun onClickListener(view: View?) {
        checkPermissionAndOpen(1003)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what delivers onPermissionsGranted and
        // onPermissionsDenied for these codes.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Single selection of an image or a video with no cropping, returning right after one pick;
     * the result arrives in onActivityResult under 1004.
     */
    fun pickMedia() {
        Analytics.logEvent("change_protrait&&更换头像")
        val animationStyle = PictureWindowAnimationStyle()
        animationStyle.ofAllAnimation(R.anim.translate_right_to_center, R.anim.translate_center_to_right)
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())
            .isEnableCrop(false)
            .isCompress(true)
            .isCamera(true)
            .cutOutQuality(60)
            .showCropFrame(true)
            .showCropGrid(true)
            .scaleEnabled(true)
            .minimumCompressSize(100)
            .withAspectRatio(4, 5)
            .setPictureWindowAnimationStyle(animationStyle)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isZoomAnim(false)
            .setLanguage(2)
            .loadImageEngine(GlideImageEngine.getInstance())
            .forResult(1004)
    }

    /**
     * Images only, with cropping at a 4:5 aspect ratio; the result arrives under 188, where the
     * cropped file's path is read.
     */
    fun pickImage() {
        Analytics.logEvent("change_protrait&&更换头像")
        val animationStyle = PictureWindowAnimationStyle()
        animationStyle.ofAllAnimation(R.anim.translate_right_to_center, R.anim.translate_center_to_right)
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isEnableCrop(true)
            .isCompress(true)
            .isCamera(true)
            .cutOutQuality(60)
            .showCropFrame(true)
            .showCropGrid(true)
            .scaleEnabled(true)
            .minimumCompressSize(100)
            .withAspectRatio(4, 5)
            .setPictureWindowAnimationStyle(animationStyle)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isZoomAnim(false)
            .setLanguage(2)
            .loadImageEngine(GlideImageEngine.getInstance())
            .forResult(188)
    }

    /**
     * Type 1 uploads the birthday and every other type uploads the avatar data. The loading dialog
     * shown here is dismissed in both onSuccess and onFailure. ApiClient is created lazily if no
     * instance exists yet.
     */
    fun uploadProfile(type: Int) {
        LoadingDialogHelper.showDialog(this)
        val bodyBuilder = RequestBodyBuilder()
        if (type == 1) bodyBuilder.put("birthday", birthday)
            else bodyBuilder.put("pic", avatarData)
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(null)
        }
        val retrofit: Retrofit = ApiClient.instance!!.retrofit!!
        val observable = retrofit.create(AppApiService::class.java).updateUser(bodyBuilder.toRequestBody())
        observable.compose(MainThreadTransformer()).compose(bindToLifecycle())
                .subscribe(object : BaseObserver<Any>() {
                    override fun onSuccess(baseResponse: BaseResponse<Any>) {
                        LoadingDialogHelper.dismissDialog()
                        // When the server answers but isSuccess is false, only the dialog is
                        // dismissed: no toast, no view change and no reload.
                        if (baseResponse.isSuccess) {
                            if (type == 1) {
                                // Counts the birth year itself, so a birth year 24 before the
                                // current one gives an age of 25; the value is stored as
                                // "user_age" and shown.
                                val currentAge: Int = currentYear - birthYear + 1
                                AppUtils.putInt(BaseApplication.instance, "user_age", currentAge)
                                binding.tvAge.text = String.format("%s", currentAge)
                            } else {
                                val path = cutPath
                                val avatarView = binding.ivUserAvatar
                                // Replaces the shared ImageLoader options with a placeholder, so
                                // the view shows a shape until the local cropped file loads.
                                ImageLoader.requestOptions = RequestOptions().placeholder(R.drawable.shape_placeholder)
                                val options = ImageLoader.requestOptions
                                if (avatarView != null) {
                                    try {
                                        if (options == null) {
                                            Glide.with(this@ProfileActivity as Context).load(path).into(avatarView)
                                        } else {
                                            val builder: RequestBuilder<Drawable> = Glide.with(this@ProfileActivity as Context).load(path)
                                            builder.apply(ImageLoader.requestOptions!!).into(avatarView)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            this@ProfileActivity.applicationContext
                            // The toast confirms the change; the reload below then passes fresh
                            // user data to ProfileCallback.
                            ToastUtils.getInstance().showText(R.string.success)
                            // Reload the user data after a successful update
                            val userBodyBuilder = RequestBodyBuilder()
                            if (ApiClient.instance == null) {
                                ApiClient.instance = ApiClient(null)
                            }
                            val userRetrofit: Retrofit = ApiClient.instance!!.retrofit!!
                            val userObservable: Observable<BaseResponse<UserData>> =
                                userRetrofit.create(AppApiService::class.java).getUserInfo(userBodyBuilder.toRequestBody())
                            AppUtils.composeSecond(userObservable)
                                .compose(bindToLifecycle())
                                .subscribe(ProfileCallback(this@ProfileActivity))
                        }
                    }

                    // Transport errors dismiss the dialog and show the network error text; the
                    // fields on screen are left as they were.
                    override fun onFailure(throwable: Throwable) {
                        LoadingDialogHelper.dismissDialog()
                        ToastUtils.getInstance().showText(R.string.net_error)
                    }
                })
    }

    /**
     * Opens a date picker on today's date and records currentYear for the later age calculation.
     * The chosen date goes to BirthdayDateSetListener.
     */
    fun selectAge(view: View?) {
        val calendar = Calendar.getInstance()
        currentYear = calendar[Calendar.YEAR]
        val month: Int = calendar[Calendar.MONTH]
        val day: Int = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, BirthdayDateSetListener(this), currentYear, month, day)
        // Passing the dialog itself as the click listener keeps DatePickerDialog's own confirm and
        // cancel handling, while the buttons use this app's labels.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), datePickerDialog)
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), datePickerDialog)
        datePickerDialog.show()
        // The window only exists once show has run, so the resizing must come after it. The width
        // is set to 90% of the display, for example 972 px on a 1080 px screen.
        val window = datePickerDialog.window!!
        window.setGravity(Gravity.CENTER)
        val display = window.windowManager.defaultDisplay
        val p: WindowManager.LayoutParams = window.attributes
        p.width = (display.width * 0.9).toInt()
        window.attributes = p
        Analytics.logEvent("change_birthday&&更换生日")
    }

    /**
     * Results other than RESULT_OK, such as a cancelled picker, are ignored. Code 188 is the
     * cropped avatar and 1004 is an album addition.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (requestCode == 188) {
                if (selectList.size > 0) {
                    // Only the first selected item is used, and its cropped path is kept for
                    // showing the avatar after the upload.
                    cutPath = selectList[0].cutPath
                    var bytes: ByteArray? = null
                    var stream: FileInputStream? = null
                    try {
                        stream = FileInputStream(cutPath)
                        // The buffer is sized from available(), so the file is read in a single
                        // call; if opening or reading throws, the error is only printed.
                        bytes = ByteArray(stream.available())
                        stream.read(bytes)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // NO_WRAP keeps the base64 text on one line inside the data URI;
                    // uploadProfile(2) then sends it as the avatar.
                    avatarData = String.format("data:image/png;base64,%s", Base64.encodeToString(bytes, Base64.NO_WRAP))
                    uploadProfile(2)
                }
            } else if (requestCode == 1004) {
                // Items whose MIME type is neither an image nor a video are skipped.
                for(item in selectList) {
                    val isImage: Boolean = PictureMimeType.isHasImage(item.mimeType)
                    val isVideo: Boolean = PictureMimeType.isHasVideo(item.mimeType)
                    if (isImage || isVideo) {
                        val size = item.size
                        val profileAlbum = ProfileAlbum()
                        profileAlbum.imageId = item.id
                        profileAlbum.path = item.realPath
                        profileAlbum.isVideo = isVideo
                        profileAlbum.size = size
                        profileAlbum.uid = UserInfo.getInstance().userId
                        val adapter = albumAdapter!!
                        // A selection that already has an equal entry among the adapter's items is
                        // skipped, so picking the same media twice adds it only once.
                        if (adapter.items.contains(profileAlbum)) {
                            continue
                        }
                        // The position is taken before the add tile is removed. With items [a, b,
                        // add] the count is 3, so the position is 2. Removing the tile leaves [a,
                        // b], the insert gives [a, b, new], and since 3 is below 6 the tile is
                        // added back: [a, b, new, add]. This assumes the add tile is the last
                        // item.
                        val insertPosition = adapter.itemCount - 1
                        // Remove the add-button item (image id -999) before inserting
                        var index = adapter.items.size - 1
                        while (index >= 0) {
                            if (adapter.items[index].imageId == -999L) {
                                adapter.remove(index)
                                break
                            }
                            index--
                        }
                        adapter.items.add(insertPosition, profileAlbum)
                        adapter.notifyItemInserted(insertPosition)
                        // The add tile comes back only while there are fewer than six entries, so
                        // the grid stops offering it once six are shown.
                        if (adapter.itemCount < 6) {
                            adapter.add(adapter.createAddPlaceholder())
                        }
                        // albums records each new entry on its own, apart from the displayed
                        // items, which also hold the add tile.
                        adapter.albums.add(profileAlbum)
                    }
                }
            }
        }
    }

    /**
     * Shows the album grid three columns wide and connects the adapter to ProfileAlbumListener for
     * this activity.
     */
    override fun initData() {
        albumAdapter = AlbumAdapter(this, ProfileAlbumListener(this))
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        binding.recyclerView.setAdapter(albumAdapter)
    }

    /**
     * Runs on every return to this screen, so changes made on EditProfileActivity appear without a
     * reload. A gender of 3 shows boy and any other value shows girl. An age of -1 or less is
     * shown as 23.
     */
    override fun onResume() {
        super.onResume()
        binding.tvNickName.text = UserInfo.getInstance().name
        if (UserInfo.getInstance().gender == 3)
            binding.tvGender.setText(R.string.boy)
        else
            binding.tvGender.setText(R.string.girl)
        var age = UserInfo.getInstance().age
        if (age <= -1) age = 23
        binding.tvAge.text = age.toString()
        // The introduction and city come from stored preferences and default to empty text.
        binding.tvIntroduction.text = AppUtils.getString(BaseApplication.instance, "user_introduction", "")
        binding.tvLocation.text = AppUtils.getString(BaseApplication.instance, "user_city", "")
        val photo = UserInfo.getInstance().photo
        val avatarView = binding.ivUserAvatar
        // Plain options with no placeholder replace whatever uploadProfile set on the shared
        // ImageLoader before the stored photo is loaded.
        ImageLoader.requestOptions = RequestOptions()
        val options = ImageLoader.requestOptions
        if (avatarView != null) {
            try {
                if (options == null) {
                    Glide.with(this as Context).load(photo).into(avatarView)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(this as Context).load(photo)
                    builder.apply(ImageLoader.requestOptions!!).into(avatarView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same routing as the direct path in checkPermissionAndOpen, for when access was only just
     * granted.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        if (requestCode == 1002) pickImage()
        if (requestCode == 1003) pickMedia()
    }

    /**
     * A denial opens nothing and shows nothing; the user can tap again to be asked again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {

    }

    /**
     * Always false, so no rationale is offered before a permission request.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    /**
     * Starts SaveProfileAlbumsRunnable on executor 0 before the activity closes, so the save runs
     * off the main thread and after the screen is gone.
     */
    override fun finish() {
        ThreadPools.getExecutor(0).execute(SaveProfileAlbumsRunnable(this))
        super.finish()
    }

    /**
     * Looks up each view in order, setting missingId before each lookup. The first lookup that
     * returns null leaves the loop, and the exception then names that view's resource. When every
     * view is found, the return skips the throw. The root view must be a LinearLayout.
     */
    override fun initViewBinding(view: View) {
        var missingId = R.id.arrow
        run {
            val arrow = view.findViewById<ImageView>(R.id.arrow) ?: return@run
            missingId = R.id.iv_user_avatar
            val ivUserAvatar = view.findViewById<RoundedImageView>(R.id.iv_user_avatar) ?: return@run
            missingId = R.id.recyclerView
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView) ?: return@run
            missingId = R.id.rl_age
            val rlAge = view.findViewById<RelativeLayout>(R.id.rl_age) ?: return@run
            missingId = R.id.rl_gender
            val rlGender = view.findViewById<RelativeLayout>(R.id.rl_gender) ?: return@run
            missingId = R.id.rl_introduction
            val rlIntroduction = view.findViewById<RelativeLayout>(R.id.rl_introduction) ?: return@run
            missingId = R.id.rl_location
            val rlLocation = view.findViewById<RelativeLayout>(R.id.rl_location) ?: return@run
            missingId = R.id.rl_nick_name
            val rlNickName = view.findViewById<RelativeLayout>(R.id.rl_nick_name) ?: return@run
            missingId = R.id.rl_portrait
            val rlPortrait = view.findViewById<RelativeLayout>(R.id.rl_portrait) ?: return@run
            missingId = R.id.tv_age
            val tvAge = view.findViewById<TextView>(R.id.tv_age) ?: return@run
            missingId = R.id.tv_gender
            val tvGender = view.findViewById<TextView>(R.id.tv_gender) ?: return@run
            missingId = R.id.tv_introduction
            val tvIntroduction = view.findViewById<TextView>(R.id.tv_introduction) ?: return@run
            missingId = R.id.tv_location
            val tvLocation = view.findViewById<TextView>(R.id.tv_location) ?: return@run
            missingId = R.id.tv_nick_name
            val tvNickName = view.findViewById<TextView>(R.id.tv_nick_name) ?: return@run
            missingId = R.id.tv_text4
            val tvText4 = view.findViewById<TextView>(R.id.tv_text4) ?: return@run
            binding = ActivityProfileBinding(
                view as LinearLayout, arrow, ivUserAvatar, recyclerView, rlAge, rlGender,
                rlIntroduction, rlLocation, rlNickName, rlPortrait, tvAge, tvGender,
                tvIntroduction, tvLocation, tvNickName, tvText4
            )
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The album's click listener: the profile screen it belongs to. */
    class ProfileAlbumListener(@JvmField val activity: ProfileActivity) : AlbumAdapter.AlbumListener

    companion object {
        const val noneValue = 0
    }
}
