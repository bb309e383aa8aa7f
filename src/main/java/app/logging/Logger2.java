/*
 * Defines eight tag-keyed logging calls, one per level plus variants that take a throwable, each
 * returning an int; AndroidLogger backs them with android.util.Log.
 */
package app.logging;

public interface Logger2 {
  int verbose(String tag, String message);

  int debug(String tag, String message);

  int info(String tag, String message);

  int warn(String tag, String message);

  int warnThrowable(String tag, Throwable throwable);

  int warnWithThrowable(String tag, String message, Throwable throwable);

  int error(String tag, String message);

  int errorWithThrowable(String tag, String message, Throwable throwable);
}
