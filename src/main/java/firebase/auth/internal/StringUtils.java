/*
 * Small string helpers: a splitter on dots and dashes, and checks and conversions between null and
 * empty strings.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzo;

import java.util.logging.Logger;
import java.util.regex.Pattern;

public final class StringUtils {
    static {
        // results are discarded; only the construction runs
        Logger.getLogger(StringUtils.class.getName());
        new RegexSupport(null);
    }

    public static zzo dotDashSplitter(final String separatorChars) {
        return new PatternSplitter(Pattern.compile("[.-]"));
    }

    /**
     * True for null and for a zero-length string, but not for a string of only whitespace.
     */
    public static boolean isNullOrEmpty(final String str) {
        return str == null || str.isEmpty();
    }

    public static String nullToEmpty(final String str) {
        return str == null ? "" : str;
    }
}
