/*
 * Implements Logger2 by passing each tag, message and throwable straight to the matching
 * android.util.Log call and returning that call's int result, so every level ends up in the
 * platform log with no filtering or formatting here.
 */
package app.logging;

import android.util.Log;

public final class AndroidLogger implements Logger2 {
  @Override
  public int verbose(String t, String m) {
    return Log.v(t, m);
  }

  @Override
  public int debug(String t, String m) {
    return Log.d(t, m);
  }

  @Override
  public int info(String t, String m) {
    return Log.i(t, m);
  }

  @Override
  public int warn(String t, String m) {
    return Log.w(t, m);
  }

  /**
   * Uses the Log.w overload that takes only a throwable, so the entry carries no separate message
   * text.
   */
  @Override
  public int warnThrowable(String t, Throwable throwable) {
    return Log.w(t, throwable);
  }

  @Override
  public int warnWithThrowable(String t, String m, Throwable throwable) {
    return Log.w(t, m, throwable);
  }

  @Override
  public int error(String t, String m) {
    return Log.e(t, m);
  }

  @Override
  public int errorWithThrowable(String t, String m, Throwable throwable) {
    return Log.e(t, m, throwable);
  }
}
