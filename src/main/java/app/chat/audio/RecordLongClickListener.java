/*
 * On a long press it marks the record view pressed, creates a randomly named .amr file in the
 * recorder's audio directory, then builds and starts a MediaRecorder writing to it. When a
 * listener is set, it sends message 272 to that view's handler. Errors after the null check are
 * printed and swallowed, and it always returns false.
 */
package app.chat.audio;

import android.media.MediaRecorder;
import android.view.View;

import com.dralavia.app.message.audio.AudioRecordView;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

public final class RecordLongClickListener implements View.OnLongClickListener {
    public final AudioRecordView recordView;

    @Override
    public final boolean onLongClick(View view) {
        recordView.isLongPressed = true;
        AudioRecorder audioRecorder = recordView.recorder;
        // This sits outside the try block, so a missing recorder escapes as an exception instead
        // of being printed.
        Objects.requireNonNull(audioRecorder);
        try {
            File dir = new File(audioRecorder.audioDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // A UUID string without its four dashes leaves 32 hex characters, so each press gets a
            // new file name.
            String audioName = UUID.randomUUID().toString().replace("-", "");
            String name = audioName + ".amr";
            File audioFile = new File(dir, name);
            audioRecorder.outputPath = audioFile.getAbsolutePath();
            audioRecorder.recorder = new MediaRecorder();
            audioRecorder.recorder.setOutputFile(audioFile.getAbsolutePath());
            // Source, then format, then encoder, all before prepare() and start(), is the order
            // MediaRecorder expects; a state error lands in the catch below.
            audioRecorder.recorder.setAudioSource(1);
            audioRecorder.recorder.setOutputFormat(3);
            audioRecorder.recorder.setAudioEncoder(1);
            audioRecorder.recorder.prepare();
            audioRecorder.recorder.start();
            AudioRecorder.RecordListener listener = audioRecorder.listener;
            // The listener is cast to AudioRecordView, so any other implementation throws
            // ClassCastException, which the catch absorbs.
            if (Objects.nonNull(listener)) {
                ((AudioRecordView) listener).handler.sendEmptyMessage(272);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public RecordLongClickListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }
}
