/*
 * Lazily creates one process-wide Settings object that holds the general, tracker, notification
 * and injector settings, each built once in the private constructor.
 */
package com.ixlera.sdk.core.settings;

public class Settings {
    private static volatile Settings instance;
    public GeneralSettings sdk;
    public InjectorSettings injector;
    public NotificationSettings notifications;
    public TrackerSettings tracker;

    private Settings() {
        // Refuses to construct a second object once the singleton field is set.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        } else {
            this.tracker = new TrackerSettings();
            this.sdk = new GeneralSettings();
            this.notifications = new NotificationSettings();
            this.injector = new InjectorSettings();
        }
    }

    public static Settings getInstance() {
        // Double-checked locking: because the field is volatile, the unlocked check can skip the
        // lock after creation, and the check inside the lock stops two threads that both saw null
        // from each building an instance.
        if (instance == null) {
            synchronized (Settings.class) {
                if (instance == null) {
                    instance = new Settings();
                }
            }
        }
        return instance;
    }
}
