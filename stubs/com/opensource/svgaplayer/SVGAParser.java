/*
 * Stand-in for SVGAPlayer's parser (not served by the registry), under the names the app calls:
 * d_4 the context, b_3 the thread pool that parses, d_2 the completion (b on success, a on error).
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    public interface d_2 {
        void b(SVGAVideoEntity entity);

        void a();
    }

    public static final ExecutorService b_3 = Executors.newCachedThreadPool();

    public Context d_4;

    public SVGAParser(Context context) {
        this.d_4 = context == null ? null : context.getApplicationContext();
    }

    /** Reads the asset; the completion is told on the main looper. */
    public void decodeFromAssets(String name, d_2 completion) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        try (InputStream in = d_4.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
            main.post(() -> completion.b(entity));
        } catch (IOException e) {
            main.post(completion::a);
        }
    }
}
