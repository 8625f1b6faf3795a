package app.core.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads images with Glide. options and requestOptions are shared options that callers set and read. */
public class ImageLoader {
    public static RequestOptions options;
    public static RequestOptions requestOptions;

    /** Shows the placeholder while loading and when the load fails. */
    public static void loadWithOptionsId(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        loadWithOptionsId(context, url, view, placeholder);
    }

    public static void loadWithoutOptions(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
