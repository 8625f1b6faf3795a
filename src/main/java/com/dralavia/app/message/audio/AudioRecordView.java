/*
 * Press-and-hold voice recording control for the chat screen, driven by touch events, a long-click
 * listener, a shared AudioRecorder and a Handler. ACTION_DOWN moves recordState to 2. Message 272
 * builds and shows the RecordingPopup, sets isRecording and starts timerTask, which adds 0.1 s to
 * recordSeconds every 100 ms and posts 273 to refresh the duration text. Dragging out of bounds
 * switches to state 3; lifting the finger then sends a VoiceBean to ChatActivity, deletes the file
 * on cancel, or shows a too-short hint that message 274 dismisses one second later.
 */
package com.dralavia.app.message.audio;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.exec.ThreadPools;
import app.chat.message.ChatAudioRecordCallback;
import app.chat.audio.AudioRecorder;
import app.chat.audio.RecordLongClickListener;
import app.chat.audio.RecordingPopup;
import com.airbnb.lottie.LottieAnimationView;
import com.dralavia.app.entity.VoiceBean;
import com.dralavia.app.message.ChatActivity;
import com.videochat.zokapro.R;

import app.util.AppUtils;

import java.io.File;
import java.util.Objects;

public class AudioRecordView extends LinearLayout implements AudioRecorder.RecordListener {

    /**
     * Holds the popup's Dialog and its child views, which are replaced each time message 272
     * arrives; code elsewhere checks dialog != null && isShowing() before touching them.
     */
    public RecordingPopup dialogHolder;

    //是否长按录音
    public boolean isLongPressed;
    public AudioRecorder recorder;

    public int recordState = 1; //1不在录制 2正常录制 3取消录制

    /**
     * Empty marker type; onTouchEvent casts the stored listener to ChatAudioRecordCallback to
     * reach its ChatActivity, so any other implementation fails at that cast when a recording is
     * sent.
     */
    public interface OnAudioFinishListener {

    }

    /**
     * Set true only by message 272 and cleared on finger-up or cancel; timerTask loops while it is
     * true, and setRecordState updates the popup for state 2 only when it is set.
     */
    public boolean isRecording = false;

    public OnAudioFinishListener finishListener;

    public float recordSeconds = 0; //录音时长，单位秒

    // 定时器
    public Runnable timerTask = new Runnable() {
        // Runs on a ThreadPools executor thread; each tick posts message 273 instead of touching
        // views, because handler delivers on the thread whose Looper it was created with.
        @Override
        public void run() {
            // The loop exits only after isRecording turns false; ten ticks add about 1.0 s, the
            // threshold onTouchEvent uses to accept a recording.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    recordSeconds += 0.1F;
                    handler.sendEmptyMessage(273);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        }
    };

    public AudioRecordView(final Context context) {
        this(context, null);
    }

    public final void setRecordState(final int state) {

        // Calls with the current state do nothing, so the many ACTION_MOVE events update the popup
        // only on a real transition.
        if (recordState == state) {
            return;
        }
        this.recordState = state;

        // State 1 falls through to default and changes no views; callers dismiss the popup
        // themselves.
        switch (recordState) {
        case 2:
            // At ACTION_DOWN recording has not started yet, so state 2 is stored but the popup is
            // left alone.
            if (isRecording) {
                RecordingPopup popup = dialogHolder;
                Dialog dialog = popup.dialog;
                if (dialog != null && dialog.isShowing()) {
                    popup.lottieView.setVisibility(View.VISIBLE);
                    popup.recorderImage.setVisibility(View.GONE);
                    popup.cancelText.setText(R.string.slide_up_cancel);
                }
            }
            break;
        case 3: {
            RecordingPopup popup = dialogHolder;
            Dialog dialog = popup.dialog;
            if (dialog != null && dialog.isShowing()) {
                popup.lottieView.setVisibility(View.GONE);
                popup.recorderImage.setVisibility(View.VISIBLE);
                popup.recorderImage.setImageResource(R.drawable.icon_audio_cancel);
                popup.cancelText.setText(R.string.release_to_cancel);
            }
            break;
        }
        default:
            return;
        }

    }

    public final void init(final Context context) {

        LayoutInflater.from(context).inflate(R.layout.audio_record_layout, this, true);
        dialogHolder = new RecordingPopup(getContext());
        // Double-checked creation of the process-wide AudioRecorder; every view shares it, and the
        // listener assignment below means the most recently initialized view receives its
        // callbacks.
        if (AudioRecorder.instance == null) {
            synchronized (AudioRecorder.class) {
                if (AudioRecorder.instance == null) {
                    AudioRecorder.instance = new AudioRecorder();
                }
            }
        }
        recorder = AudioRecorder.instance;
        recorder.listener = this;
        setOnLongClickListener(new RecordLongClickListener(this));
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            setRecordState(2);
            break;
        case MotionEvent.ACTION_MOVE:
            if (this.isRecording) {
                // 手指移出控件范围（上下各留 50 像素）即视为取消
                if (x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50) {
                    // For a view 100 px high, y = 160 is beyond 100 + 50, so the state becomes 3;
                    // y = -40 is still inside the margin and stays 2.
                    setRecordState(3);
                } else {
                    setRecordState(2);
                }
            }
            break;
        case MotionEvent.ACTION_UP:

            // Without a long press the state and counters are reset and the method returns early,
            // without touching the recorder or popup.
            if (!isLongPressed) {
                isRecording = false;
                setRecordState(1);
                isLongPressed = false;
                recordSeconds = 0;
                return super.onTouchEvent(event);
            }

            // A recording needs isRecording and at least 1.0 s; for example 0.9 s, or a long press
            // that ended before message 272 arrived, takes the too-short branch.
            if (isRecording && !(recordSeconds < 1.0F)) {
                switch (recordState) {
                case 2:
                    // The recorder is released before outputPath is read, and a VoiceBean is built
                    // from the seconds and path only when a path exists.
                    dialogHolder.dismiss();
                    recorder.release();
                    if (finishListener != null) {
                        String path = recorder.outputPath;
                        ChatActivity activity = ((ChatAudioRecordCallback) finishListener).activity;
                        Objects.requireNonNull(activity);
                        if (path != null) {
                            activity.sendMediaContent(new VoiceBean(recordSeconds, path));
                        }
                    }
                    break;
                case 3:
                    // Cancelled: the file is deleted and outputPath cleared, so the send branch
                    // can no longer read the discarded path.
                    recorder.release();
                    if (recorder.outputPath != null) {
                        new File(recorder.outputPath).delete();
                        recorder.outputPath = null;
                    }
                    dialogHolder.dismiss();
                    break;
                default:
                    break;
                }
            } else {
                // 录音时间过短，提示后删除录音文件
                RecordingPopup popup = dialogHolder;
                Dialog dialog = popup.dialog;
                if (dialog != null && dialog.isShowing()) {
                    popup.lottieView.setVisibility(View.GONE);
                    popup.recorderImage.setVisibility(View.VISIBLE);
                    popup.recorderImage.setImageResource(R.drawable.icon_voice_short);
                    popup.cancelText.setText(R.string.recording_too_short);
                }
                recorder.release();
                if (recorder.outputPath != null) {
                    new File(recorder.outputPath).delete();
                    recorder.outputPath = null;
                }
                recordSeconds = 0;
                // The popup keeps showing the too-short hint for 1000 ms, then message 274
                // dismisses it.
                handler.sendEmptyMessageDelayed(274, 1000);
            }
            // Shared reset for every finger-up outcome that gets this far; clearing isRecording
            // also ends timerTask's loop.
            isRecording = false;
            setRecordState(1);
            isLongPressed = false;
            recordSeconds = 0;
            break;
        case MotionEvent.ACTION_CANCEL:
            // 手势被父控件拦截，丢弃本次录音并复位
            if (isLongPressed) {
                recorder.release();
                if (recorder.outputPath != null) {
                    new File(recorder.outputPath).delete();
                    recorder.outputPath = null;
                }
                dialogHolder.dismiss();
            }
            isRecording = false;
            setRecordState(1);
            isLongPressed = false;
            recordSeconds = 0;
            break;
        default:
            break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Created during view construction, so it binds to that thread's Looper; messages 272, 273 and
     * 274 all touch popup views and are handled there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 272: {
                // 开始录音，显示录音弹窗并启动计时
                RecordingPopup popup = dialogHolder;
                Objects.requireNonNull(popup);
                // A fresh Dialog and fresh view references are built on every start, replacing any
                // held by dialogHolder.
                popup.dialog = new Dialog(popup.context, R.style.Theme_audioDialog);
                View view = LayoutInflater.from(popup.context).inflate(R.layout.dialog_manager, null);
                popup.dialog.setContentView(view);
                popup.durationText = (TextView) popup.dialog.findViewById(R.id.tv_duration);
                popup.lottieView = (LottieAnimationView) popup.dialog.findViewById(R.id.lottieView);
                popup.cancelText = (TextView) popup.dialog.findViewById(R.id.recorder_cancel);
                popup.recorderImage = (ImageView) popup.dialog.findViewById(R.id.iv_recorder_img);
                popup.dialog.show();
                // isRecording must be true before the timer is submitted, or timerTask would leave
                // its loop at once.
                isRecording = true;
                ThreadPools.getExecutor(1).submit(timerTask);
                break;
            }
            case 273: {
                // 更新录音时长
                RecordingPopup popup = dialogHolder;
                // Converts float seconds to milliseconds for f.z.s.Y0, e.g. 2.5 s becomes 2500.
                long millis = (long) (recordSeconds * 1000);
                Dialog dialog = popup.dialog;
                if (dialog != null && dialog.isShowing()) {
                    popup.durationText.setVisibility(View.VISIBLE);
                    popup.durationText.setText(f.z.s.Y0(millis));
                }
                break;
            }
            case 274:
                // 关闭录音弹窗
                dialogHolder.dismiss();
                break;
            default:
                break;
            }
        }
    };

    public void setAudioFinishRecorderListener(final OnAudioFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * LayoutInflater uses this constructor for XML; it and the three-argument constructor both run
     * init, and the one-argument constructor delegates here.
     */
    public AudioRecordView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioRecordView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
