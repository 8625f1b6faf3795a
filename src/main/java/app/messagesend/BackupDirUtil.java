/*
 * Creates a per-name directory under a "bakbak" folder and returns its absolute path with a
 * trailing slash. It prefers the external storage root and otherwise uses the app's internal files
 * directory.
 */
package app.messagesend;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import app.core.BaseApplication;

public class BackupDirUtil {
    /**
     * 获取存储路径(不需要权限)
     */
    public static String getBackupPath(String fileName) {
        StringBuilder backupPath = new StringBuilder();
        File filesDir = BaseApplication.instance.getFilesDir();
        String filesPath;
        // Falls back to a hand-built internal path when getFilesDir returns null.
        if (filesDir == null) {
            filesPath = new StringBuilder("/data/data/").append(BaseApplication.instance.getPackageName()).append("/files").toString();
        } else {
            filesPath = filesDir.getAbsolutePath();
        }
        filesPath = new StringBuilder().append(filesPath).append("/bakbak/").toString();
        try {
            String sdRoot = Environment.getExternalStorageState();
            if (!TextUtils.isEmpty(sdRoot) && Environment.MEDIA_MOUNTED.equals(sdRoot)) {
                File externalFilesDir = Environment.getExternalStorageDirectory();
                if (externalFilesDir != null && externalFilesDir.exists()) {
                    // External storage is used only if it is mounted, exists and can be written;
                    // any exception raised here leaves the internal path in place.
                    if (externalFilesDir.canWrite()) {
                        String enhancePath = externalFilesDir.getAbsolutePath();
                        filesPath = enhancePath + "/bakbak/";
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        File file = new File(filesPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // fileName becomes a directory, not a file; for base "/x/bakbak/" and "img" the doubled
        // slash collapses, and the result is "/x/bakbak/img/".
        filesPath = backupPath.append(filesPath).append("/").append(fileName).toString();
        File backUpFile = new File(filesPath);
        if (!backUpFile.exists()) {
            backUpFile.mkdirs();
        }
        return backUpFile.getAbsolutePath() + "/";
    }
}
