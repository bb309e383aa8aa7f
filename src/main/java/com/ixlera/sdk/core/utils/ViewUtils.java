/*
 * Small view helpers: adding an alpha channel to a hex color, converting between dp and px, and
 * loading images through Picasso or Fresco. Every loader returns without doing anything when its
 * view or source is null.
 */
package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.squareup.picasso.Picasso;
import com.ixlera.sdk.R;
import com.ixlera.sdk.injector.net.model.inject.model.Image;

import java.io.IOException;

public class ViewUtils {

    /**
     * Opacity from 0 to 1 is scaled to 0 to 255 and written as two hex digits after '#'. Example:
     * "#FF0000" at 0.5 rounds 127.5 to 128, giving "80" and "#80FF0000". Every '#' in the string
     * is replaced.
     */
    public static String addAlpha(String color, float opacity) {
        String alpha = Long.toHexString(Math.round(opacity * 255));
        alpha = alpha.length() == 1 ? "0" + alpha : alpha;
        return color.replace("#", "#" + alpha);
    }

    public static float dp2px(float dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The float cast keeps the fractional scale. At 420 dpi the scale is 2.625 rather than the
        // integer 2, so 10dp becomes 26.25px.
        return dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float px2dp(float px, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return px / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void loadImage(ImageView imageView, String url) {
        if (imageView != null && url != null) {
            Picasso.get().load(url).into(imageView);
        }
    }

    public static void loadImage(ImageView imageView, Image image) {
        if (imageView != null && image != null) {
            // The bundled placeholder drawable shows while the image's URL loads.
            Picasso.get().load(image.getUrl()).placeholder(R.drawable.ixlera_placeholder).into(imageView);
        }
    }

    /**
     * Picasso's get() loads synchronously and may not run on the main thread. The context is only
     * checked for null; otherwise it is not used.
     */
    public static Bitmap getBitmap(Context context, String url) throws IOException {
        if (context != null && url != null) {
            return Picasso.get().load(url).get();
        } else {
            return null;
        }
    }

    /**
     * The progress bar is hidden once the final image is set. A failure is only logged, and the
     * bar stays visible.
     */
    public static void loadImage(String imageUrl, SimpleDraweeView imageView, ProgressBar progressBar) {
        if (imageUrl != null && imageView != null) {
            DraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFailure(String id, Throwable throwable) {
                                    Logger2.error(throwable.getMessage());
                                }
                            })
                            .setUri(imageUrl)
                            .build();
            imageView.setController(controller);
        }
    }
}
