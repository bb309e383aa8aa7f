package com.ixlera.sdk.injector;

import android.os.Bundle;

import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.types.exceptions.DecryptionException;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.injector.callback.OnBannerListener;
import com.ixlera.sdk.injector.callback.OnWalkthroughListener;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import java.util.List;
import java.util.Map;

/**
 * Class responsible for managing push, banner and walkthrough services.
 */
public abstract class Injector {

    /**
     * Set once by init and never cleared; every other static method dereferences it, so calling
     * any of them before init throws NullPointerException.
     */
    private static PushMessageHandler core;

    /**
     * Initialize Injector singleton instance that handles push, banner and walkthrough services.
     * Method can be called only once.
     *
     * @param apiKey          api key value.
     * @param clientKey       client key value.
     * @param sdkKey          sdk key value.
     * @param apiUrl          url to the api.
     * @param debug           debug mode flag.
     * @param locationUpdater {@link OnLocationUpdateListener} used to update location data
     */
    public static void init(boolean debug, OnLocationUpdateListener locationUpdater, String apiKey, String clientKey, String sdkKey, String apiUrl) {
        // A second init is rejected rather than replacing the handler, so settings passed later
        // are never applied silently.
        if (core != null) {
            throw new ExceptionInInitializerError("Init method can be called only once");
        }
        core = new PushMessageHandler(debug, locationUpdater, apiKey, clientKey, sdkKey, apiUrl);
    }

    /**
     * Used to handle a push notification payload passed inside a bundle.
     *
     * @param message bundle with push notification payload
     * @return true if notification was handled.
     */
    public static boolean handlePushPayload(Bundle message) {
        // Delegates directly; the return value reports whether the payload was handled.
        return core.handlePushBundle(message);
    }

    /**
     * Used to handle a push notification payload converted to parameters map.
     *
     * @param params remote message payload converted to parameters map
     * @return true if notification was handled.
     */
    public static boolean handlePushPayload(Map<String, String> params) {
        return core.handlePush(params);
    }

    /**
     * Used to perform SimplePush decryption which consists of params map, this method is synchronous
     *
     * @param params remote message payload converted to parameters map
     * @return decrypted parameters map
     */
    public static Map<String, String> decryptPushPayload(Map<String, String> params) throws DecryptionException {
        // Runs on the calling thread, so calling it from the main thread blocks until decryption
        // finishes or throws DecryptionException.
        return core.decryptContent(params);
    }

    /**
     * Used to gather notifications from the API.
     *
     * @return api call with data containing List of push messages.
     */
    public static IDataApiCall<List<IxleraPushResponse>> getPushes() {
        return core.getPushes();
    }

    /**
     * Sets the walkthrough load listener.
     *
     * @param listener walkthrough load listener to receive status of walkthrough downloading
     */
    public static void setOnWalkthroughListener(OnWalkthroughListener listener) {
        core.setWalkthroughListener(listener);
    }

    /**
     * Request to remove walkthrough load listener.
     */
    public static void removeWalkthroughListener() {
        core.clearWalkthroughListener();
    }

    /**
     * Request downloading of walkthrough.
     * After download is finished the walkthrough is still hidden.
     * To view the walkthrough just call {@link Injector#showWalkthrough()}.
     */
    public static void getWalkthrough() {
        // The false argument asks the handler to load without displaying; showWalkthrough must be
        // called separately once loading completes.
        core.loadWalkthrough(false);
    }

    /**
     * Request to display walkthrough<br>
     * Note: walkthrough has to be downloaded first by:<br>
     * {@link Injector#getWalkthrough()}<br>
     * {@link Injector#setOnWalkthroughListener(OnWalkthroughListener)}
     */
    public static boolean showWalkthrough() {
        // Returns the handler's result, so the caller can tell whether anything was shown, for
        // example when no walkthrough has been loaded yet.
        return core.presentWalkthroughIfAvailable();
    }

    /**
     * Request to check if walkthrough is loaded.
     */
    public static boolean isWalkthroughLoaded() {
        return core.hasWalkthrough();
    }

    /**
     * Request to check if walkthrough has unique name.
     */
    public static boolean isLoadedWalkthroughUnique() {
        return core.isNewWalkthrough();
    }

    /**
     * Request downloading of banners.
     *
     * @param listener      banner download success listener
     * @param errorListener banner download error listener
     */
    public static void fetchBanners(DataActionListener<List<TemplateBanner>> listener, DataActionListener<ApiError> errorListener) {
        core.loadBanners(listener, errorListener);
    }

    /**
     * Request downloading of banners.
     */
    public static void fetchBanners() {
        // Overload without listeners; results are read later through getBanners instead of being
        // delivered by callback.
        core.loadBanners();
    }

    /**
     * Request to return downloaded banners
     *
     * @return downloaded banners
     */
    public static List<TemplateBanner> getBanners() {
        // Returns whatever the handler currently holds, which depends on an earlier fetch having
        // finished.
        return core.getBanners();
    }

    /**
     * Request to display banner.<br>
     * Note: Banners has to be downloaded first by:<br>
     * {@link Injector#fetchBanners()}<br>
     *
     * @param banner   banner to display
     * @param animated should it be animated
     */
    public static void showBanner(TemplateBanner banner, boolean animated) {
        core.presentBanner(banner, animated);
    }

    /**
     * Sets the banner listener.
     *
     * @param listener banner listener
     */
    public static void setOnBannerListener(OnBannerListener listener) {
        core.setBannerListener(listener);
    }

    /**
     * Request to remove banner listener.
     */
    public static void removeBannerListener() {
        core.clearBannerListener();
    }

    /**
     * Checks whenever data notification is a banner.
     *
     * @param notificationPayload data to check for identifier
     * @return true if data is a banner
     */
    public static boolean isIxleraBanner(Map<String, String> notificationPayload) {
        return core.isTemplateBanner(notificationPayload);
    }

    /**
     * Checks whenever data contains silent command identifier.
     *
     * @param data to check for identifier
     * @return true if data is silent command
     */
    public static boolean isSilentCommand(Map<String, String> data) {
        return core.isSilentCommand(data);
    }

    /**
     * Checks whenever data contains sdk silent command identifier.
     *
     * @param data to check for identifier
     * @return true if data is silent command
     */
    public static boolean isSilentCommandSdk(Map<String, String> data) {
        return core.isSilentSdkCommand(data);
    }

    /**
     * Returns SilentCommand object from converted data queue
     *
     * @param data to get command from
     * @return command in data or null
     */
    public static SilentCommand getSilentCommand(Map<String, String> data) throws ValidationException {
        // The silent-command check runs first, so a non-command payload returns null instead of
        // reaching the parser, and only matching data can raise ValidationException.
        return isSilentCommand(data) ? core.getSilentCommand(data) : null;
    }

    /**
     * Checks whenever data notification is meant to be handled by this SDK.
     *
     * @param notificationPayload data to check for identifier
     * @return true if data is a notification handled by this SDK
     */
    public static boolean isIxleraPush(Map<String, String> notificationPayload) {
        // Callers can use this to route only payloads meant for this SDK into handlePushPayload.
        return core.isIxleraPush(notificationPayload);
    }

    /**
     * Checks whenever data notification is simplePush type
     *
     * @param notificationPayload data to check for identifier
     * @return true if data is a notification with SimplePush template
     */
    public static boolean isIxleraSimplePush(Map<String, String> notificationPayload) {
        return core.isSimplePush(notificationPayload);
    }

    /**
     * Check whenever data contains all the keys to decrypt it with SimplePush.
     *
     * @param notificationPayload data to check for SimplePush decryption
     * @return true if it is secured notification that can be read by SimplePush
     */
    public static boolean isPushEncrypted(Map<String, String> notificationPayload) {
        // True only when the payload holds everything SimplePush decryption needs; check this
        // before calling decryptPushPayload.
        return core.isEncrypted(notificationPayload);
    }
}
