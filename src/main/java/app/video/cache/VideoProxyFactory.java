package app.video.cache;

import android.content.Context;

import java.io.File;

import app.proxy.ProxyServer;

/** Builds the video cache in the app's cache directory; the second argument is not used. */
public class VideoProxyFactory {
    public static ProxyServer create(Context context, Object config) {
        return new ProxyServer(new File(context.getCacheDir(), "video-cache"));
    }
}
