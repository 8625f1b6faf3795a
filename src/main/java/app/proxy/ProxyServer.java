package app.proxy;

import java.io.File;

/**
 * Local cache of cover videos: a video fetched once is played from the cache directory; until
 * then its own URL is used.
 */
public class ProxyServer {
    public final File cacheDir;

    public ProxyServer(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public File cacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }
}
