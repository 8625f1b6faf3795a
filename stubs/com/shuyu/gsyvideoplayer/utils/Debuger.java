/*
 * Writes every message to the debug log, unlike the library's logger, which stays silent until
 * Debuger.enable() is called.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** Stand-in for GSYVideoPlayer's logger. */
public class Debuger {
    public static void printfLog(String message) {
        Log.d("GSYVideo", message);
    }
}
