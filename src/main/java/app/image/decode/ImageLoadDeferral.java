/*
 * Pairs an integer value with a deferred flag in an immutable value object, with shared constants
 * for the not-deferred and deferred cases. Equality and hashing use both fields, so a freshly
 * constructed instance matches a constant whenever its fields do.
 */
package app.image.decode;

import java.util.Locale;

public class ImageLoadDeferral {

    public static final ImageLoadDeferral NOT_DEFERRED = new ImageLoadDeferral(-1, false);
    public static final ImageLoadDeferral DEFERRED;
    public final int value;
    public final boolean deferred;

    static {
        new ImageLoadDeferral(-2, false);
        // Shares value -1 with NOT_DEFERRED and differs only by the flag, so equals tells the two
        // apart solely through deferred.
        DEFERRED = new ImageLoadDeferral(-1, true);
    }

    public ImageLoadDeferral(int value, boolean deferred) {
        this.value = value;
        this.deferred = deferred;
    }

    public static ImageLoadDeferral getNotDeferred() {
        return NOT_DEFERRED;
    }

    public static ImageLoadDeferral getDeferred() {
        return DEFERRED;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImageLoadDeferral)) {
            return false;
        }
        ImageLoadDeferral other = (ImageLoadDeferral) obj;
        // For example, new ImageLoadDeferral(-1, true) equals DEFERRED, while new
        // ImageLoadDeferral(-1, false) equals NOT_DEFERRED.
        return this.value == other.value && this.deferred == other.deferred;
    }

    @Override
    public int hashCode() {
        return com.facebook.common.util.HashCodeUtil.hashCode(this.value, this.deferred);
    }

    @Override
    public String  toString() {
        // DEFERRED renders as "-1 defer:true".
        return String.format((Locale) null, "%d defer:%b", value, deferred);
    }
}
