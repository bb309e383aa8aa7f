/*
 * Collects decode settings in public mutable fields that callers assign directly. build() then
 * hands the builder to the ImageDecodeOptions constructor, which reads each value through the
 * getters. Only minDecodeIntervalMs and bitmapConfig have explicit defaults; the flags start false
 * and the object fields start null, by Java field defaults.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * Builder class for ImageDecodeOptions.
 */
public class ImageDecodeOptionsBuilder {

    /**
     * This default of 100 is what defaultOptions and any untouched builder carry into the built
     * options.
     */
    public int minDecodeIntervalMs = 100;

    public boolean decodePreviewFrame;
    public boolean useLastFrameForPreview;
    public boolean decodeAllFrames;
    public boolean forceStaticImage;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public com.facebook.imagepipeline.decoder.ImageDecoder customImageDecoder;
    public com.facebook.imagepipeline.transformation.BitmapTransformation bitmapTransformation;
    public ColorSpace colorSpace;

    public ImageDecodeOptionsBuilder() {
    }

    public int getMinDecodeIntervalMs() {
        return minDecodeIntervalMs;
    }

    public boolean getDecodePreviewFrame() {
        return decodePreviewFrame;
    }

    public boolean getUseLastFrameForPreview() {
        return useLastFrameForPreview;
    }

    public boolean getDecodeAllFrames() {
        return decodeAllFrames;
    }

    public boolean getForceStaticImage() {
        return forceStaticImage;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public com.facebook.imagepipeline.decoder.ImageDecoder getCustomImageDecoder() {
        return customImageDecoder;
    }

    public com.facebook.imagepipeline.transformation.BitmapTransformation getBitmapTransformation() {
        return bitmapTransformation;
    }

    public ColorSpace getColorSpace() {
        return colorSpace;
    }

    /**
     * Each call returns a new, independent snapshot, so one builder can be reused after changing a
     * field to produce differing options.
     */
    public ImageDecodeOptions build() {
        return new ImageDecodeOptions(this);
    }
}
