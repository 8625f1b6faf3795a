/*
 * Implements the picture library's ImageEngine with Glide, shared through one lazily created
 * instance. The two preview loaders decode to a bitmap and, once it arrives, ask MediaUtils
 * whether its width and height make it a long image. Long images go to the zoomable
 * SubsamplingScaleImageView and hide the plain ImageView; other images do the reverse. The
 * callback variant also reports loading start and end. Folder covers are small rounded thumbnails,
 * grid cells are 200-pixel center crops with a placeholder, and GIFs load through Glide's GIF
 * decoder.
 */
package app.ui.picture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * @describe Glide加载引擎
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Created by getInstance on first use and reused afterwards.
     */
    public static GlideImageEngine instance;

    /**
     * Checked both outside and inside the class lock, so concurrent first callers build at most
     * one engine and later calls skip locking.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // A bitmap target lets the decoded pixels be measured before choosing which of the two
        // views shows them.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                final Bitmap resource = bitmap;
                // This runs on every setResource call, including the null passes from
                // onLoadStarted and onLoadFailed. So a load start signals hide just before show,
                // and a failure signals hide twice.
                if (callback != null) {
                    callback.onHideLoading();
                }
                // A null bitmap changes neither view, so the placeholder or error drawable set
                // afterwards stays visible.
                if (resource != null) {
                    // Only the bitmap's pixel width and height decide; the two views always get
                    // opposite visibility.
                    boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        // The double-tap zoom animation lasts 100 ms.
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        // The whole bitmap is handed over with a fixed initial state of scale 0,
                        // center (0,0) and orientation 0.
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The null pass only triggers the hide signal above. The placeholder is then drawn
                // into the plain ImageView, and loading is reported as shown.
                setResource(null);
                ((ImageView) view).setImageDrawable(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Same null pass as at start, then the error drawable replaces the image and
                // loading is reported as hidden.
                setResource(null);
                ((ImageView) view).setImageDrawable(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }
        });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same long-image split as the callback variant, but with no loading reports; start and
        // failure use Glide's default ImageViewTarget handling.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                final Bitmap resource = bitmap;
                if (resource != null) {
                    boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide sizes the request to the ImageView itself; no placeholder or transformation is set
        // here.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The request size is 180x180, and sizeMultiplier 0.5 halves it, so a 90x90 center-cropped
        // bitmap becomes the folder cover.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is wrapped in a RoundedBitmapDrawable so its corners are
                        // clipped. The 8 radius is in pixels, not dp, so it looks smaller on
                        // denser screens.
                        Resources resources = context.getResources();
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(resources, resource);
                        roundedBitmapDrawable.setCornerRadius(8f);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells get a 200x200 center crop, with the picture library's placeholder shown while
        // loading.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif decodes the source as an animated GIF, so it plays in the ImageView.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }
}
