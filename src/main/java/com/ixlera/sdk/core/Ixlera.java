/*
 * Entry point that configures and starts the SDK once per process. A caller gets a Builder from
 * Builder.with, chains setters and calls build(), which runs setUp. setUp starts the SDK
 * components in a fixed order, then installs optional RxJava and crash handlers, and finally
 * notifies the listener. Configuration is split: app ID, key, application, base URL and several
 * flags live in static Builder fields that the static getters here read. Host type, listeners and
 * notification channels stay on the Builder instance and reach the components only through setUp.
 */
package com.ixlera.sdk.core;

import android.app.Application;
import android.content.Context;

import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.content.Content;
import com.ixlera.sdk.core.lifecycle.CrashReporter;
import com.ixlera.sdk.core.security.SdkInitializer;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.listeners.IxleraListener;
import com.ixlera.sdk.core.settings.Settings;
import com.ixlera.sdk.core.types.enums.HostApplicationType;
import com.ixlera.sdk.core.types.enums.MessagingServiceType;
import com.ixlera.sdk.core.utils.Logger2;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.injector.Injector;
import com.ixlera.sdk.promotions.Promotions;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import io.reactivex.functions.Consumer;

/**
 * This is the main SDK class.
 * Basic settings like Ixlera Debug Mode flag, Base Url, Client Api Key are stored here.
 */
public class Ixlera {

    /**
     * {@link Settings} object shared inside SDK to keep all SDK settings.
     */
    public static Settings settings = Settings.getInstance();

    /**
     * Flag preventing setUp(Builder builder) from running twice
     */
    private static boolean initialized;

    /**
     * Method used to initialize Ixlera SDK.
     * It is setting up RxJava ErrorHandler if it is not disabled {@link Builder#rxJavaErrorHandlingEnabled(boolean)}.
     * The onInitializationCompleted callback of {@link Builder#initializationListener(IxleraListener)}
     * is called once the setup is done.
     * @param builder object of {@link Builder} type with SDK setup
     */
    public static void initialize(Builder builder) {
        setUp(builder);
    }

    /**
     * Method used to initialize Ixlera SDK.
     * Depending on the given configuration, ixlera creates and sets up objects from Client and Tracker classes.
     * @param builder object of {@link Builder} type with SDK setup
     */
    private static void setUp(Builder builder) {
        // A second call fails here, before any component is started again.
        if (initialized) {
            throw new ExceptionInInitializerError("Ixlera can be built only once!");
        }
        //setup ixlera
        SdkInitializer.getInstance().start(Builder.getHostApplicationType(builder));
        // Never null: the Builder replaces a null listener with OnRegisterForPushListener.NULL.
        Client.init(Builder.getPushRegistrationListener(builder));
        // These static values come from the most recently constructed Builder, not necessarily
        // from the one passed in.
        Tracker.init(Builder.appId, Builder.application);
        // The automatic flag comes from the shared settings object; the channel values come from
        // the builder, with the defaults set in its constructor.
        Injector.init(
            settings.injector.automatic,
            Builder.getLocationUpdateListener(builder),
            Builder.getNotificationDefaultChannelId(builder),
            Builder.getNotificationDefaultChannelName(builder),
            Builder.getNotificationHighPriorityChannelId(builder),
            Builder.getNotificationHighPriorityChannelName(builder));
        Promotions.init();
        Content.init();
        // Logging is switched on or off only after the components above have been started.
        Logger2.setEnabled(Builder.ixleraDebugMode);
        // The flag defaults to true, so the handler is installed unless it was turned off
        // explicitly.
        if(Builder.rxJavaErrorHandlingEnabled) {
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Undeliverable and OnErrorNotImplemented errors are printed and swallowed;
                    // any other throwable is wrapped and rethrown from the handler.
                    if (throwable instanceof UndeliverableException) {
                        throwable.printStackTrace();
                    } else if (throwable instanceof OnErrorNotImplementedException) {
                        throwable.printStackTrace();
                    } else {
                        throw new Exception(throwable);
                    }
                }
            });
        }

        // The instanceof check skips installing a second CrashReporter when one is already the
        // default handler; any other existing default handler is replaced.
        if (Builder.crashHandlingEnabled && !(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
        }
        // Set only after every step above has returned, so if one of them throws, the flag stays
        // false and setUp can run again.
        initialized = true;
        // Called on the caller's thread after initialization; never null because the setter
        // substitutes IxleraListener.NULL.
        Builder.getInitializationListener(builder).onInitializationCompleted();
    }

    public static String getAppId() {
        return Builder.appId;
    }

    public static Context getApplicationContext() {
        // Throws NullPointerException if no Builder has been constructed yet, because application
        // is still null.
        return Builder.application.getApplicationContext();
    }

    public static String getBaseUrl() {
        // Null unless baseUrl() was called; DefaultApiConfiguration then falls back to its default
        // URL.
        return Builder.baseUrl;
    }

    public static String getClientApiKey() {
        return Builder.clientApiKey;
    }

    public static boolean getIxleraDebugMode() {
        return Builder.ixleraDebugMode;
    }

    public static MessagingServiceType getMessagingService() {
        return Builder.messagingServiceType;
    }

    /**
     * The static fields are shared by every Builder instance, so creating a second Builder
     * overwrites the app ID, key and application of the first, and setters like baseUrl or
     * ixleraDebugMode change global state immediately, even without build().
     */
    public static class Builder {

        /**
         * These static fields are written by the constructor and setters, and the Ixlera getters
         * read them.
         */
        public static String appId;
        public static String clientApiKey;
        public static Application application;
        public static String baseUrl;
        public static MessagingServiceType messagingServiceType;
        public static boolean ixleraDebugMode;
        public static boolean rxJavaErrorHandlingEnabled = true;
        public static boolean crashHandlingEnabled;
        /**
         * These per-instance fields start as null objects, so setUp can pass them on without null
         * checks.
         */
        private HostApplicationType hostApplicationType = HostApplicationType.UNKNOWN;
        private OnRegisterForPushListener pushRegistrationListener = OnRegisterForPushListener.NULL;
        private OnLocationUpdateListener locationUpdateListener = OnLocationUpdateListener.NULL;
        private IxleraListener initializationListener = IxleraListener.NULL;

        private String notificationDefaultChannelId;
        private String notificationDefaultChannelName;
        private String notificationHighPriorityChannelId;
        private String notificationHighPriorityChannelName;

        private Builder(Application application, String clientApiKey, String application_id) {
            // All three checks run before any static field is assigned, so a failed call leaves
            // the earlier Builder's values in place.
            Objects.requireNonNull(application, "Application may not be null.");
            Objects.requireNonNull(clientApiKey, "Client Api Key may not be null.");
            Objects.requireNonNull(application_id, "Application ID may not be null.");

            Builder.application = application;
            Builder.clientApiKey = clientApiKey;
            Builder.appId = application_id;

            // Default channel names come from the app ID; for an ID of "shop" the high-priority
            // name becomes "shopHigh Priority", with no space between the parts.
            this.notificationDefaultChannelName = application_id;
            this.notificationDefaultChannelId = "ixlera_default_channel_id";
            this.notificationHighPriorityChannelName = application_id + "High Priority";
            this.notificationHighPriorityChannelId = "ixlera_high_channel_id";
        }

        /**
         * The only way to get a Builder, because the constructor is private.
         */
        public static Builder with(Application application, String clientApiKey, String application_id) {
            return new Builder(application, clientApiKey, application_id);
        }

        /**
         * These static accessors read instance state so that setUp can pull per-builder values.
         */
        public static HostApplicationType getHostApplicationType(Builder builder) {
            return builder.hostApplicationType;
        }

        public static OnRegisterForPushListener getPushRegistrationListener(Builder builder) {
            return builder.pushRegistrationListener;
        }

        public static OnLocationUpdateListener getLocationUpdateListener(Builder builder) {
            return builder.locationUpdateListener;
        }

        public static String getNotificationDefaultChannelId(Builder builder) {
            return builder.notificationDefaultChannelId;
        }

        public static String getNotificationDefaultChannelName(Builder builder) {
            return builder.notificationDefaultChannelName;
        }

        public static String getNotificationHighPriorityChannelId(Builder builder) {
            return builder.notificationHighPriorityChannelId;
        }

        public static String getNotificationHighPriorityChannelName(Builder builder) {
            return builder.notificationHighPriorityChannelName;
        }

        public static IxleraListener getInitializationListener(Builder builder) {
            return builder.initializationListener;
        }

        /**
         * Initialises Ixlera SDK.
         */
        public void build() {
            // A second build() on any Builder throws, because the initialized flag is static.
            initialize(this);
        }

        /**
         * Writes the shared static field at once; getMessagingService() returns it even before
         * build().
         */
        public Builder mesaggingServiceType(MessagingServiceType messagingServiceType){
            Builder.messagingServiceType = messagingServiceType;
            return this;
        }

        public Builder hostApplicationType(HostApplicationType hostApplicationType) {
            this.hostApplicationType = hostApplicationType;
            return this;
        }

        /**
         * Passing null here restores the default URL of DefaultApiConfiguration.
         */
        public Builder baseUrl(String url) {
            baseUrl = url;
            return this;
        }

        /**
         * Channel setters store the value as given, including null, unlike the listener setters.
         */
        public Builder notificationDefaultChannelId(String channelId) {
            this.notificationDefaultChannelId = channelId;
            return this;
        }

        public Builder notificationDefaultChannelName(String channelName) {
            this.notificationDefaultChannelName = channelName;
            return this;
        }

        public Builder notificationHighPriorityChannelId(String channelId) {
            this.notificationHighPriorityChannelId = channelId;
            return this;
        }

        public Builder notificationHighPriorityChannelName(String channelName) {
            this.notificationHighPriorityChannelName = channelName;
            return this;
        }

        public Builder pushRegistrationRequired(OnRegisterForPushListener listener) {
            if (listener == null) {
                this.pushRegistrationListener = OnRegisterForPushListener.NULL;
            } else {
                this.pushRegistrationListener = listener;
            }
            return this;
        }

        public Builder locationUpdateRequired(OnLocationUpdateListener listener) {
            if (listener == null) {
                this.locationUpdateListener = OnLocationUpdateListener.NULL;
            } else {
                this.locationUpdateListener = listener;
            }
            return this;
        }

        /**
         * Enables or disables SDK debug mode.
         */
        public Builder ixleraDebugMode(boolean ixleraDebugMode) {
            // Takes effect on Logger2 only when setUp runs; changing it later leaves the logger as
            // it is.
            Builder.ixleraDebugMode = ixleraDebugMode;
            return this;
        }

        /**
         * Enables or disables SDK error handling for RxJava exceptions.
         * <br> Enabled by default.
         */
        public Builder rxJavaErrorHandlingEnabled(boolean rxJavaErrorHandlingEnabled) {
            // Read only inside setUp, so changing it after initialization does not remove a
            // handler that is already installed.
            Builder.rxJavaErrorHandlingEnabled = rxJavaErrorHandlingEnabled;
            return this;
        }

        /**
         * Ixlera will set its own {@link Thread.UncaughtExceptionHandler} unless it is already installed.
         */
        public Builder crashHandlingEnabled(boolean crashHandlingEnabled) {
            // False by default, so no crash handler is installed unless this is called with true.
            Builder.crashHandlingEnabled = crashHandlingEnabled;
            return this;
        }

        /**
         * A {@link IxleraListener} with a callback placed on the SDK initialization
         */
        public Builder initializationListener(IxleraListener initializationListener) {
            if (initializationListener == null) {
                this.initializationListener = IxleraListener.NULL;
            } else {
                this.initializationListener = initializationListener;
            }
            return this;
        }
    }
}
