/*
 * Plays one video whose address arrives in the launching intent's "url" extra, inside the
 * StandardGSYVideoPlayer that initViewBinding finds. initView reads the URL and makes the player's
 * back button call finish(). initData then configures the player through a d.w.a.d.a option
 * builder and starts playback, so it relies on binding and videoUrl being set first. onPause,
 * onResume and onDestroy each call into d.w.a.c after the superclass call, and onResume does so
 * only when d.w.a.c.d().listener() is non-null.
 */
package com.dralavia.app.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.VideoPlayerBinding;
import app.chat.message.VideoPlayerListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dralavia.app.comm.BaseActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.videochat.zokapro.R;

public class VideoPlayerActivity extends BaseActivity {

    public String playTag = "MessagePlayer";

    public d.w.a.d.a optionBuilder;
    public VideoPlayerBinding binding;

    public static final int DEFAULT_INT = 0;

    public String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.video_player_activity;

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).init();

    }

    @Override
    public void initViewBinding(final View view) {
        int id;
        id = R.id.video_player;
        // The root view is cast to ConstraintLayout when the binding is built, so the layout's
        // root must be one; a missing video_player view throws an exception that includes its
        // resource name.
        StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) view.findViewById(id);
        if (videoPlayer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }


        binding = new VideoPlayerBinding((ConstraintLayout) view, videoPlayer);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        optionBuilder = new d.w.a.d.a();
        videoUrl = this.getIntent().getStringExtra("url");

        binding.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(final View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // An absent or empty url extra skips all setup, leaving the player unconfigured and never
        // started.
        if (!TextUtils.isEmpty(videoUrl)) {
            // Touch gestures, caching, auto-rotate and full-lock are off and landscape lock is on;
            // VideoPlayerListener gets this activity for playback callbacks, and build applies
            // every option to binding.videoPlayer.
            optionBuilder.setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(playTag)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setStartAfterPrepared(false)
                .setVideoAllCallBack(new VideoPlayerListener(this))
                .build(binding.videoPlayer);
            // The fullscreen button is hidden after build, and startPlayLogic runs last so
            // playback begins with the options already in place.
            binding.videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            binding.videoPlayer.startPlayLogic();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        d.w.a.c.e();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (d.w.a.c.d().listener() != null) {

            d.w.a.c.d().listener().onVideoResume(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        d.w.a.c.f();
    }
}
