/*
 * A base for logging helpers; its three log methods do nothing, and withPrefix puts a single space
 * before the message.
 */
package com.ixlera.sdk.core.utils;

public abstract class LogHelper {

    public static void logObject(Object object, String title) {
    }

    public static void logWarningObject(Object object, String title) {
    }

    public static void logPair(String title, String value) {
    }

    public static String withPrefix(String msg) {
        return " " + msg;
    }
}
