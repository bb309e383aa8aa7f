/*
 * Uncaught-exception handler that turns a crash into a CrashEvent. The event carries the exception
 * class name, the full printed stack trace, the second stack frame and a root check, and is sent
 * through Tracker. The same exception is then passed to the handler that was the default when this
 * object was constructed.
 */
package com.ixlera.sdk.core.lifecycle;

import com.ixlera.sdk.core.events.lifecycle.RootDetector;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.crash.CrashEvent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    {
        // The default handler is read at construction, before this object can be installed as the
        // default, so the handler in place at that moment is the one the crash is chained to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // printStackTrace writes the class, message, every frame and any causes, so the
        // "stacktrace" parameter holds the complete text.
        throwable.printStackTrace(printWriter);

        String exceptionAsString = stringWriter.toString();
        printWriter.close();
        StackTraceElement[] stackTrace = throwable.getStackTrace();

        // The text up to the first colon of the first line of the printed trace is taken as the
        // exception class; for example "java.lang.IllegalStateException: boom" gives
        // "java.lang.IllegalStateException".
        String firstLine = throwable.toString();
        int indexOfDelimiter = firstLine.indexOf(":");
        String exceptionClass = indexOfDelimiter < 0 ? firstLine : firstLine.substring(0, indexOfDelimiter);

        TrackerParams crashParams = new TrackerParams.Builder()
                .add("exception", exceptionClass)
                .add("stacktrace", exceptionAsString)
                .add("cause", stackTrace[1])
                .add("isRooted", RootDetector.isRooted())
                .build();

        CrashEvent crashEvent = new CrashEvent(exceptionClass, crashParams);

        Tracker.send(crashEvent);

        // Passing the crash on only after Tracker.send lets the previous handler run after the
        // event has been handed off.
        defaultHandler.uncaughtException(thread, throwable);
    }
}
