package com.ixlera.sdk.client;

import android.annotation.SuppressLint;
import android.graphics.Point;

import com.ixlera.sdk.client.model.AuthConditions;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.ClientEventsQuery;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.listener.OnClientStateChangeListener;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.security.PushEncryption;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The Client class is responsible for user session handling and
 * performing actions relevant to their profile.
 */
@SuppressWarnings("WeakerAccess")
public abstract class Client {

    /**
     * Shared by every static method below; each one dereferences it directly, so any call made
     * before init fails with a NullPointerException.
     */
    private static ClientService sessionManager;

    /**
     * Initiates a Client instance to enable user interaction
     *
     * @param registrationListener        push registration success/fail callback instance,
     *                                    or null if not needed
     * @throws ExceptionInInitializerError is thrown if init method was called more than once
     */
    public static void init(final OnRegisterForPushListener registrationListener) {
        // Init is one-shot: a second call throws rather than replacing the service, so the first
        // listener passed stays in effect for the life of the process.
        if (sessionManager != null) {
            throw new ExceptionInInitializerError("Init method can be called only once");
        }

        // The push registration listener is handed to the service only here; there is no later
        // setter for it in this class.
        sessionManager = new ClientService(registrationListener);
    }

    /**
     * Signs in a client
     *
     * @param username username
     * @param password password
     * @return the api call
     */
    public static IApiCall signIn(String username, String password) {
        // The value passed as the app key is the Android ID returned by getAppKey, not a
        // configured key.
        return sessionManager.signIn(username, password, getAppKey());
    }

    /**
     * Signs in conditionally
     *
     * @param username username
     * @param password password
     */
    public static IDataApiCall<AuthConditions> signInConditionally(String username, String password) {
        return sessionManager.signInWithConditions(username, password, getAppKey());
    }

    /**
     * Registers new Client
     *
     * @param registerClient {@link RegisterClient}
     */
    public static IApiCall registerAccount(final RegisterClient registerClient) {
        return sessionManager.registerClient(registerClient);
    }

    /**
     * Requests client account activation
     *
     * @param email client's email
     * @return the api call
     */
    public static IApiCall activateAccount(String email) {
        return sessionManager.activateClient(new ActivateClient(email));
    }

    /**
     * Profile activation: sends activation confirmation token
     * in order to complete the process.
     *
     * @param token confirmation token
     * @return the api call
     */
    public static IApiCall confirmAccount(String token) {
        return sessionManager.sendActivationEmail(token);
    }

    /**
     * Updates client account information
     *
     * @param updateAccountInformation {@link UpdateAccountInformation}
     * @return the api call
     */
    public static IApiCall updateAccount(final UpdateAccountInformation updateAccountInformation) {
        return sessionManager.updateAccountInformation(updateAccountInformation);
    }

    /**
     * Ends the current Session
     */
    public static void signOut() {
        sessionManager.endSession(ClientSessionEndReason.USER_SIGN_OUT);
    }

    /**
     * Destroys the current Session
     */
    public static void destroySession() {
        sessionManager.destroySession();
    }

    /**
     * Generates a new Client UUID if the client is not signed in.
     *
     * @return {@code boolean} TRUE if UUID is regenerated, FALSE otherwise
     */
    public static boolean regenerateUuid() {
        return regenerateUuid(null);
    }

    /**
     * Regenerates the Client UUID, or sets the given one, if the client is not signed in.
     *
     * @param overwriteUuid uuid to override or null
     * @return true if uuid was regenerated
     */
    public static boolean regenerateUuid(String overwriteUuid) {
        // The UUID may only change while no client is signed in; the same flag is both the guard
        // and the return value.
        final boolean active = !isSignedIn();

        if (active) {
            // A null argument leaves the choice of the new UUID to the service; a non-null one is
            // passed through unchanged.
            sessionManager.updateUuid(overwriteUuid);
        }

        // Returns false without touching the UUID when a client is signed in.
        return active;
    }

    /**
     * Returns the current Client UUID
     *
     * @return current Client UUID
     */
    public static String getUuid() {
        return sessionManager.getUuid();
    }

    /**
     * Checks if Client is currently signed in
     *
     * @return True if client is signed in
     */
    public static boolean isSignedIn() {
        return sessionManager.isSignedIn();
    }

    /**
     * Recognize anonymous client
     *
     * @param clientUuid client UUID
     * @param deviceId   device id
     * @param attributes attributes
     */
    public static void recognizeAnonymous(String clientUuid, String deviceId, HashMap<String, Object> attributes) {
        // Recognition is skipped silently for a signed-in client; the caller gets no indication
        // that nothing was sent.
        if (!isSignedIn()) {
            sessionManager.recognizeClient(clientUuid, deviceId, attributes);
        }
    }

    /**
     * Requests phone number update
     *
     * @param newPhone new phone number
     * @return the api call
     */
    public static IApiCall requestPhoneUpdate(String newPhone) {
        // Forwards to the service method named resetPassword; the service name does not match the
        // public name, so check ClientService before changing either side.
        return sessionManager.resetPassword(newPhone);
    }

    /**
     * Confirms phone number update
     *
     * @param phone            Phone number
     * @param confirmationCode Confirmation code
     * @return the api call
     */
    public static IApiCall confirmPhoneUpdate(final String phone, final String confirmationCode, final Boolean ppAgreement) {
        // The agreement flag is a boxed Boolean and is passed on as is, so null reaches the
        // service unchanged.
        return sessionManager.updateSettings(phone, confirmationCode, ppAgreement);
    }

    /**
     * Submits e-mail change request
     *
     * @return the api call
     */
    @Deprecated
    public static IApiCall requestEmailChange(String clientUuid, String newLogin, String password) {
        // The password argument goes through resolveUuid, so a null password is replaced by the
        // current client UUID before it is sent.
        return sessionManager.updateCredentials(clientUuid, newLogin, resolveUuid(password), getAppKey());
    }

    /**
     * Submits e-mail change request for client who has logged in using Facebook
     *
     * @return the api call
     */
    @Deprecated
    public static IApiCall requestEmailChangeByFacebook(String facebookToken, String phone) {
        // Same substitution as above: a null phone becomes the current client UUID.
        return sessionManager.changePassword(facebookToken, resolveUuid(phone), getAppKey());
    }

    /**
     * Submits e-mail change request
     *
     * @return the api call
     */
    public static IApiCall requestEmailChange(final String clientUuid, final String newLogin, final String password, final String pushDeviceId) {
        // The client UUID argument and the current UUID from getUuid are both sent, as separate
        // parameters.
        return sessionManager.changeEmail(clientUuid, newLogin, getUuid(), getAppKey(), password, pushDeviceId);
    }

    /**
     * Confirms requested e-mail change
     *
     * @param token     e-mail change confirmation token
     * @param newsletterAgreement newsletter agreement
     * @return the api call
     */
    public static IApiCall confirmEmailChange(String token, boolean newsletterAgreement) {
        return sessionManager.updatePushSettings(token, newsletterAgreement);
    }

    /**
     * Submits the delete account request
     *
     * @return the api call
     */
    @Deprecated
    public static IApiCall deleteAccount(String credentials) {
        return sessionManager.deleteAccountByIdentifier(credentials);
    }

    /**
     * Submits the delete account request for client who has logged in using Facebook
     *
     * @param credentials Facebook identity token
     */
    @Deprecated
    public static IApiCall deleteAccountByFacebook(String credentials, String uuid) {
        // A null uuid falls back to the current client UUID.
        return sessionManager.deleteAccountById(credentials, resolveUuid(uuid), getAppKey());
    }

    /**
     * Submits the delete account request for client who has logged in using OAuth
     *
     * @return the api call
     */
    @Deprecated
    public static IApiCall deleteAccountByOAuth(String password, String uuid) {
        // A null uuid falls back to the current client UUID.
        return sessionManager.deleteAccount(password, resolveUuid(uuid), getAppKey());
    }

    /**
     * Submits the delete account request for Provider account
     *
     * @param token      Access token
     * @param provider   provider identifier
     * @param pushToken  push token
     * @return the api call
     */
    public static IApiCall deleteAccount(final String token, final ClientIdentityProvider provider, final String pushToken){
        return sessionManager.deleteAccountWithProvider(token, provider, pushToken);
    }

    /**
     * Returns current client profile with additional information
     *
     * @return IDataApiCall<GetAccountInformation>
     */
    public static IDataApiCall<GetAccountInformation> getAccount() {
        return sessionManager.getAccountInformation();
    }

    /**
     * Returns list of all client events
     *
     * @param query {@link ClientEventsQuery}
     * @return List of client events
     */
    public static IDataApiCall<List<ClientEventData>> getEvents(final ClientEventsQuery query) {
        return sessionManager.getClientEvents(query);
    }

    /**
     * Returns the current client token.
     *
     * @return the data api call
     */
    public static IDataApiCall<Token> getToken() {
        return sessionManager.getTokenData();
    }

    /**
     * Refresh token.
     *
     * @return the api call
     */
    public static IApiCall refreshToken() {
        return sessionManager.fetchToken();
    }

    /**
     * Authenticate a client
     *
     * @param authToken     Access token
     * @param provider      User's identity provider
     * @param pushToken     Push token
     * @return              IApiCall
     */
    public static IApiCall authenticate(final String authToken, final ClientIdentityProvider provider, final com.ixlera.sdk.client.model.client.Agreements agreements,
                                        final com.ixlera.sdk.client.model.client.Attributes attributes, final String pushToken) {
        return sessionManager.signInWithProvider(authToken, provider, getAppKey(), agreements, attributes, pushToken);
    }

    /**
     * Authenticate a client conditionally
     *
     * @param authToken     Access token
     * @param provider      User's identity provider
     * @param pushToken     Push token
     * @return              IDataApiCall<AuthConditions>
     */
    public static IDataApiCall<AuthConditions> authenticateConditionally(final String authToken, final ClientIdentityProvider provider, final com.ixlera.sdk.client.model.client.Agreements agreements,
                                                                         final com.ixlera.sdk.client.model.client.Attributes attributes, final String pushToken) {
        return sessionManager.signInWithProviderConditional(authToken, provider, getAppKey(), agreements, attributes, pushToken);
    }

    /**
     * Authenticate
     *
     * @param identityToken Access token
     * @param pushToken     Push token
     * @return              IApiCall
     */
    @Deprecated
    public static IApiCall authenticateByFacebookIfRegistered(String identityToken, String pushToken) {
        // The device identifier sent is always the Android ID, whatever the caller passes.
        return sessionManager.signUp(identityToken, DeviceUtils.getAndroidId(), pushToken);
    }

    /**
     * Authenticate by oauth
     *
     * @param token OAuth token
     * @return the api call
     */
    @Deprecated
    public static IApiCall authenticateByOAuthIfRegistered(String token, String pushToken) {
        return sessionManager.signUpWithCustomId(token, DeviceUtils.getAndroidId(), pushToken);
    }

    /**
     * Authenticate by facebook
     */
    @Deprecated
    public static IApiCall authenticateByFacebook(final String facebookToken, final com.ixlera.sdk.client.model.client.Agreements agreements,
                                                  final com.ixlera.sdk.client.model.client.Attributes attributes, final String pushDeviceId) {

        return sessionManager.signUpWithAttributes(facebookToken, DeviceUtils.getAndroidId(), agreements, attributes, pushDeviceId);
    }

    /**
     * Authenticate by OAuth
     *
     * @param oauthToken Oauth token
     */
    @Deprecated
    public static IApiCall authenticateByOAuth(final String oauthToken, final com.ixlera.sdk.client.model.client.Agreements agreements,
                                               final com.ixlera.sdk.client.model.client.Attributes attributes, final String pushDeviceId) {

        return sessionManager.signUpWithAgreements(oauthToken, DeviceUtils.getAndroidId(), agreements, attributes, pushDeviceId);
    }


    /**
     * Changes client password
     *
     * @return the api call
     */
    public static IApiCall changePassword(final String password, final String email) {
        return sessionManager.updateAccount(password, email);
    }

    /**
     * Client account activation by pinCode sending
     *
     * @param pinCode    Pin code of client to confirm
     * @return the api call
     */
    public static IApiCall confirmAccountActivationByPin(final String pinCode, final String deviceName) {
        return sessionManager.confirmRequest(pinCode, deviceName);
    }

    /**
     * Account activation by pinCode request
     *
     * @return the api call
     */
    public static IApiCall requestAccountActivationByPin(final String phone) {
        return sessionManager.sendPasswordReminder(phone);
    }

    /**
     * Change API key
     *
     * @param newKey New Api key
     */
    public static void changeApiKey(final String newKey) {
        // Replaces the key the service uses; the session and static instance stay the same.
        sessionManager.reset(newKey);
    }

    /**
     * Requests password reset.
     *
     * @return the api call
     */
    public static IApiCall requestPasswordReset(final PasswordResetRequest request) {
        return sessionManager.requestPasswordReset(request);
    }

    /**
     * Registers password reset confirmation.
     *
     * @return the api call
     */
    public static IApiCall confirmPasswordReset(final PasswordResetConfirmation request) {
        return sessionManager.confirmPasswordReset(request);
    }

    /**
     * Registers the device for push notifications.
     *
     * @param uuid        push device id
     * @param pushEnabled mobile push agreement
     * @return the api call
     */
    public static IApiCall registerForPush(final String uuid, final boolean pushEnabled) {
        // The request carries device details collected at call time, so screen size and OS values
        // reflect the moment of registration.
        return sessionManager.registerForPush(buildPushRequest(uuid, pushEnabled));
    }

    /**
     * The Android ID read below is a hardware identifier, which is why the lint warning is
     * suppressed for this method.
     */
    @SuppressLint("HardwareIds")
    private static RegisterForPushRequest buildPushRequest(String pushDeviceId, boolean mobilePushAgreement) {
        // When encryption is on, the key pair is initialised before the request is built, so
        // getPublicKey below has a key to return.
        boolean requestEncryption = Ixlera.settings.notifications.getEncryption();

        if (requestEncryption) {
            PushEncryption.getInstance().initialize();
        }

        // Width and height are taken from the same Point, so for a 1080x2400 screen x is 1080 and
        // y is 2400.
        Point resolution = DeviceUtils.getScreenSize();
        RegisterForPushRequest pushRequest = new RegisterForPushRequest(
                DeviceUtils.getAndroidId(),
                pushDeviceId,
                DeviceUtils.DeviceInfo.messagingService,
                DeviceUtils.DeviceInfo.manufacturer,
                DeviceUtils.DeviceInfo.model,
                DeviceUtils.DeviceInfo.osVersion,
                null,
                resolution.x,
                resolution.y,
                mobilePushAgreement,
                requestEncryption ? PushEncryption.getInstance().getPublicKey() : null);
        // The public key field is null whenever encryption is disabled in settings.
        return pushRequest;
    }

    /**
     * Set OnClientStateChangeListener to receive client state change. See {@link OnClientStateChangeListener}
     */
    public static void setOnClientStateChangeListener(OnClientStateChangeListener onClientStateChangeListener) {
        sessionManager.setStateListener(onClientStateChangeListener);
    }

    /**
     * Remove OnClientStateChangeListener if any
     */
    public static void removeClientStateChangeListener() {
        sessionManager.clearStateListener();
    }

    /**
     * Gets app key
     *
     * @return the app key
     */
    private static String getAppKey() {
        return DeviceUtils.getAndroidId();
    }

    /**
     * Null means use the current client UUID; any non-null value, including an empty string, is
     * used unchanged.
     */
    private static String resolveUuid(String uuid) {
        return uuid == null ? getUuid() : uuid;
    }

}
