/*
 * Holds one recording's state: an audio directory resolved from the backup path whenever an
 * instance is built, the current output path and the active MediaRecorder. release() detaches
 * listeners, then stops and releases the recorder, ignoring failures, and clears the field.
 */
package app.chat.audio;

import android.media.MediaRecorder;

import app.messagesend.BackupDirUtil;

public class AudioRecorder {

    public static AudioRecorder instance;
    public String audioDir;
    public String outputPath;
    public MediaRecorder recorder;
    public RecordListener listener;

    {
        audioDir = BackupDirUtil.getBackupPath("audio");
    }

    public void release() {

        recorder.setOnErrorListener(null);
        recorder.setOnInfoListener(null);
        recorder.setPreviewDisplay(null);
        try {
            // Stopping can throw, for example when nothing was recorded, so it is swallowed to let
            // release() still run.
            recorder.stop();
        } catch (Exception e) {
        }
        try {
            recorder.release();
        } catch (Exception e) {
        }

        recorder = null;
    }

    public interface RecordListener {
    }
}
