/*
 * Holds an immutable snapshot of image decode settings, copied from an ImageDecodeOptionsBuilder
 * when build() runs. Callers get a builder from newBuilder(), assign its public fields, then call
 * build(). A shared defaultOptions, built from an untouched builder, covers the default case.
 * equals and hashCode give value semantics over all nine fields, so instances can be compared or
 * used as hash keys.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import java.util.Locale;

public class ImageDecodeOptions {

    /**
     * Created during class initialization from a fresh builder, so it carries the builder
     * defaults: a 100 ms interval, ARGB_8888, every flag false, and a null decoder, transformation
     * and colour space.
     */
    public static final ImageDecodeOptions defaultOptions = ImageDecodeOptions.newBuilder().build();

    public final int minDecodeIntervalMs;

    public final boolean decodePreviewFrame;

    public final boolean useLastFrameForPreview;

    public final boolean decodeAllFrames;

    public final boolean forceStaticImage;

    public final Bitmap.Config bitmapConfig;

    public final com.facebook.imagepipeline.decoder.ImageDecoder customImageDecoder;

    public final com.facebook.imagepipeline.transformation.BitmapTransformation bitmapTransformation;

    public final ColorSpace colorSpace;

    /**
     * Copies each builder field once, so later changes to the builder's public fields do not
     * affect this instance. The decoder, transformation and colour space objects are shared by
     * reference.
     */
    public ImageDecodeOptions(ImageDecodeOptionsBuilder builder) {
        this.minDecodeIntervalMs = builder.getMinDecodeIntervalMs();
        this.decodePreviewFrame = builder.getDecodePreviewFrame();
        this.useLastFrameForPreview = builder.getUseLastFrameForPreview();
        this.decodeAllFrames = builder.getDecodeAllFrames();
        this.forceStaticImage = builder.getForceStaticImage();
        this.bitmapConfig = builder.getBitmapConfig();
        this.customImageDecoder = builder.getCustomImageDecoder();
        this.bitmapTransformation = builder.getBitmapTransformation();
        this.colorSpace = builder.getColorSpace();
    }

    public static ImageDecodeOptions getDefaultOptions() {
        return defaultOptions;
    }

    /**
     * Creates a new Builder for ImageDecodeOptions
     * @return A new builder
     */
    public static ImageDecodeOptionsBuilder newBuilder() {
        return new ImageDecodeOptionsBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so a subclass instance is never equal to a plain
        // ImageDecodeOptions, even with identical fields.
        if (o == null || ImageDecodeOptions.class != o.getClass()) return false;

        ImageDecodeOptions that = (ImageDecodeOptions) o;
        if (minDecodeIntervalMs != that.minDecodeIntervalMs) return false;
        if (decodePreviewFrame != that.decodePreviewFrame) return false;
        if (useLastFrameForPreview != that.useLastFrameForPreview) return false;
        if (decodeAllFrames != that.decodeAllFrames) return false;
        if (forceStaticImage != that.forceStaticImage) return false;
        if (bitmapConfig != that.bitmapConfig) return false;
        // The decoder, transformation and colour space are compared by reference, so two distinct
        // but equivalent objects make the options unequal.
        if (customImageDecoder != that.customImageDecoder) return false;
        if (bitmapTransformation != that.bitmapTransformation) return false;
        return colorSpace == that.colorSpace;
    }

    @Override
    public int hashCode() {
        // Folds each field into a 31-based polynomial. With defaults the first steps give 100,
        // then 31 * 100 + 0 = 3100 after decodePreviewFrame.
        int result = minDecodeIntervalMs;
        result = (31 * result) + (decodePreviewFrame ? 1 : 0);
        result = (31 * result) + (useLastFrameForPreview ? 1 : 0);
        result = (31 * result) + (decodeAllFrames ? 1 : 0);
        result = (31 * result) + (forceStaticImage ? 1 : 0);
        // Uses the enum ordinal of bitmapConfig, which the builder defaults to ARGB_8888, so this
        // field is expected to be non-null here.
        result = (31 * result) + bitmapConfig.ordinal();
        result = (31 * result) + (customImageDecoder != null ? customImageDecoder.hashCode() : 0);
        result = (31 * result) + (bitmapTransformation != null ? bitmapTransformation.hashCode() : 0);
        result = (31 * result) + (colorSpace != null ? colorSpace.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null Locale applies no localization, so the interval is formatted with plain ASCII
        // digits on every device.
        return String.format(
                (Locale) null,
                "%d-%b-%b-%b-%b-%b-%s-%s-%s",
                minDecodeIntervalMs,
                decodePreviewFrame,
                useLastFrameForPreview,
                decodeAllFrames,
                forceStaticImage,
                bitmapConfig.name(),
                customImageDecoder,
                bitmapTransformation,
                colorSpace);
    }
}
