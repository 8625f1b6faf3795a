/*
 * Provides a base activity for placing and reacting to real-time calls. On creation it adds itself
 * as a listener on the shared CallManager event dispatcher and removes itself on destroy, so it
 * can receive RTM message, channel and call-invitation events. sendInvitation stores the outgoing
 * invitation on the shared CallManager so cancelInvitation can cancel it later, and a successful
 * send comes back through onSuccess to the onInvitationSent hook. Call permission requests run
 * through EasyPermissions and end in the onPermissionGranted hook. Nearly every callback is empty,
 * so subclasses override only the ones they need.
 */
package com.dralavia.app.agora;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.dralavia.app.comm.BaseActivity;
import app.rtc.CallManager;
import app.rtc.event.CallStateListener;
import app.rtc.event.RtmEventDispatcher;
import app.ui.picture.GlideImageEngine;
import com.videochat.zokapro.R;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;

public abstract class BaseAgoraActivity extends BaseActivity implements CallStateListener, RtmChannelListener,
        ResultCallback<Void>, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    public String[] cameraPermissions = new String[] {
            Manifest.permission.CAMERA
    };

    /**
     * This is the set requestCallPermissions checks and requests together as camera plus
     * microphone.
     */
    public String[] callPermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    public String[] cameraStoragePermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public String[] audioStoragePermissions = new String[] {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Cancels whatever invitation sendInvitation last stored on the shared CallManager. A null
     * callback is passed, so the cancel result is not reported back to this activity.
     */
    public void cancelInvitation() {
        CallManager.getInstance().rtmCallManager.cancelLocalInvitation(CallManager.getInstance().invitations.localInvitation, null);
    }

    /**
     * If both permissions are already held, the hook fires at once with no prompt. Otherwise the
     * system dialog is shown with an empty rationale, and the answer arrives later through
     * onRequestPermissionsResult.
     */
    public void requestCallPermissions() {
        if (EasyPermissions.hasPermissions(this, callPermissions)) {
            onPermissionGranted(1001);
        } else {
            // 1001 must match the code that onPermissionsGranted checks before it forwards a grant.
            EasyPermissions.requestPermissions(this, "", 1001, callPermissions);
        }
    }

    /**
     * This activity is passed as the send callback, so the result lands in onSuccess or onFailure.
     * The invitation is stored on the shared CallManager after the send. Each call overwrites that
     * slot, so cancelInvitation can only reach the most recent invitation.
     */
    public void sendInvitation(String peerUid, String content) {
        RtmCallManager callManager = CallManager.getInstance().rtmCallManager;
        LocalInvitation invitation = callManager.createLocalInvitation(peerUid);
        invitation.setContent(content);
        callManager.sendLocalInvitation(invitation, this);
        CallManager.getInstance().invitations.localInvitation = invitation;
    }

    /**
     * Opens a gallery picker with a camera entry, uncropped and limited to one item. Tapping an
     * item returns it at once, compressed at quality 80. The selection comes back through
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void openImagePicker() {
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        style.ofAllAnimation(R.anim.translate_right_to_center,
                R.anim.translate_center_to_right);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideImageEngine.getInstance())
                .setPictureWindowAnimationStyle(style)
                .isEnableCrop(false)
                .isCamera(true)
                .isCompress(true)
                .maxSelectNum(1)
                .compressQuality(80)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isZoomAnim(false)
                .setLanguage(2)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only 1001 is forwarded here; a denial forwards nothing.
        if (requestCode == 1001) {
            onPermissionGranted(requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtmEventDispatcher eventHandler = CallManager.getInstance().eventHandler;
        // The contains check keeps a repeated onCreate on the same instance from registering it
        // twice, which would deliver each event twice.
        if (!eventHandler.listeners.contains(this)) {
            eventHandler.listeners.add(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the activity here stops the shared dispatcher from holding a finished activity
        // and calling into it.
        CallManager.getInstance().eventHandler.listeners.remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions never learns the outcome, so a grant requested
        // by requestCallPermissions would never reach onPermissionGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        //当前连接状态和原因

    }

    @Override
    public void onSuccess(Void aVoid) {
        // sendInvitation registers this activity as its send callback, so a successful send is
        // turned into the onInvitationSent hook here.
        onInvitationSent();
    }

    /**
     * A failed send is dropped, so onInvitationSent is not called and the stored invitation stays
     * in place.
     */
    @Override
    public void onFailure(ErrorInfo errorInfo) {

    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {

    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        //对方收到呼叫
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {

    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {

    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {

    }

    @Override
    public void onMemberJoined(RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onMemberLeft(RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> list) {
        //当前频道属性的变化
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
        //频道中消息
    }

    @Override
    public void onMemberCountUpdated(int i) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String perm) {
        // Always answers false, so any caller that asks whether to explain a permission before
        // requesting it is told not to.
        return false;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onConnectionLost() {
        //网络中断

    }

    /**
     * Receives 1001 when the call permissions are already held or have just been granted;
     * subclasses override it to go on with the call.
     */
    public void onPermissionGranted(int requestCode) {

    }

    /**
     * Runs only after a send from sendInvitation succeeds; the default does nothing.
     */
    public void onInvitationSent() {

    }

    @Override
    public void initViewBinding(View view) {

    }
}
