/*
 * Wraps the SDK's client account, authentication and session operations. Each public network
 * method builds an RxJava Observable from one of three singleton APIs, runs the work on the io
 * scheduler and delivers results on the Android main thread. It then returns the Observable
 * wrapped in an IApiCall or IDataApiCall, often with a success, data or error hook. Sign-in and
 * sign-up paths first derive an identifier with prepareUuid, store the returned token in the
 * shared ClientSession inside a map step, and then run notifyPushAndFetchBanners from their hook.
 * Account-deleting paths end the session, start a new one under a random uuid and run the same
 * follow-up. As an EventListener the service forwards session-end, observer, context and api-key
 * notifications to the state listener, the push listener or a remote sign-out.
 */
package com.ixlera.sdk.client;

import com.ixlera.sdk.client.net.ClientRepository;
import com.ixlera.sdk.client.account.AccountClient;
import com.ixlera.sdk.client.account.AccountService;
import com.ixlera.sdk.client.model.AuthConditions;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.ConditionalAuthenticationStatus;
import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.NoTokenException;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.client.ClientEventsQuery;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.listener.OnClientStateChangeListener;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.client.session.storage.SharedPrefsStorage;
import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.net.ApiErrorListener;
import com.ixlera.sdk.core.net.BasicApiCall;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.DataApiCall;
import com.ixlera.sdk.core.net.DataListener;
import com.ixlera.sdk.core.net.ErrorApiCall;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.SuccessApiCall;
import com.ixlera.sdk.core.net.SuccessListener;
import com.ixlera.sdk.core.net.request.client.ClientApi;
import com.ixlera.sdk.core.net.request.client.ClientApiImpl;
import com.ixlera.sdk.core.net.request.client.ClientInfo;
import com.ixlera.sdk.core.persistence.manager.CacheManager;
import com.ixlera.sdk.core.storage2.PushPreferences;
import com.ixlera.sdk.core.events.dispatch.ApiKeyNotifier;
import com.ixlera.sdk.core.events.dispatch.ContextEventNotifier;
import com.ixlera.sdk.core.events.dispatch.EventListener;
import com.ixlera.sdk.core.events.dispatch.EventSource;
import com.ixlera.sdk.core.events.dispatch.ObserverNotifier;
import com.ixlera.sdk.core.events.dispatch.SessionEndNotifier;
import com.ixlera.sdk.core.lifecycle.PushSettingsSynchronizer;
import com.ixlera.sdk.core.lifecycle.SdkReinitializer;
import com.ixlera.sdk.core.uuid.UuidGenerator;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.utils.DateFormatter;
import com.ixlera.sdk.core.utils.DeviceUtils;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.RecognizeClientEvent;
import com.ixlera.sdk.injector.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * Package-private service whose constructor has side effects: it subscribes the instance to four
 * global notifiers, syncs push settings and may ask the push listener to register right away.
 */
class ClientService implements EventListener {

    /**
     * Session singleton shared by every method here. It holds the token, client id and uuid that
     * the sign-in, uuid and sign-out paths read and replace.
     */
    private final ClientSession clientSession;
    /**
     * Account API used for the account, password, email, push and events requests.
     */
    private final AccountService clientApi;
    /**
     * API used for the registration, conditional authentication, sign-up and profile calls that
     * return a ClientInfo or ConditionalAuthResponse.
     */
    private final ClientApi authApi;
    /**
     * Repository used for token refresh, session sync and the remote sign-out started by an api
     * key change.
     */
    private final ClientRepository tokenApi;
    /**
     * Persistent flag telling whether push registration still has to be requested. registerForPush
     * sets it to true when its call fails, and requestPushIfNeeded clears it after asking.
     */
    private final PushPreferences pushSettings;
    /**
     * Run once from the constructor through sync().
     */
    private final PushSettingsSynchronizer sessionManager;

    /**
     * Starts as the NULL listener and is never set to null, so onEvent can call it without a null
     * check. setStateListener and clearStateListener keep that rule.
     */
    private OnClientStateChangeListener stateListener = OnClientStateChangeListener.NULL;

    /**
     * Receives onRegisterForPushRequired after every successful sign-in, sign-up, registration,
     * deletion and api key reset, on each context event, and from the constructor when the stored
     * flag asks for it.
     */
    private final OnRegisterForPushListener pushListener;

    /**
     * All fields are assigned before registerListeners runs, so any event that reaches onEvent
     * after registration finds pushListener and the APIs already set.
     */
    public ClientService(OnRegisterForPushListener pushListener) {
        this.clientSession = ClientSessionManager.getInstance();
        this.clientApi = AccountClient.getInstance();
        this.authApi = ClientApiImpl.getInstance();
        this.tokenApi = ClientRepository.getInstance();
        this.pushSettings = PushPreferences.getInstance();
        this.sessionManager = new PushSettingsSynchronizer();
        this.pushListener = pushListener;

        registerListeners();

        // Push settings are synchronized before requestPushIfNeeded reads the registration flag.
        sessionManager.sync();

        requestPushIfNeeded();
    }

    /**
     * Subscribes this service to the four notifiers whose events onEvent tells apart by class.
     */
    private void registerListeners() {
        SessionEndNotifier.getInstance().addListener(this);
        ObserverNotifier.getInstance().addListener(this);
        ContextEventNotifier.getInstance().addListener(this);
        ApiKeyNotifier.getInstance().addListener(this);
    }

    /**
     * Requests push registration at most once per stored true flag, because the flag is cleared
     * right after the request. Only a failed registerForPush call sets it back to true.
     */
    private void requestPushIfNeeded() {
        if (pushSettings.shouldRegisterForPush()) {
            pushListener.onRegisterForPushRequired();
            pushSettings.setShouldRegisterForPush(false);
        }
    }

    /**
     * Deletes the account identified by uuid, email and identity token. On success the session
     * ends with USER_ACCOUNT_DELETED, a fresh random uuid replaces the old one, and push
     * registration and banners are requested again. On failure the session is left as it was.
     */
    public IApiCall deleteAccount(String uuid, String clientEmail, String identityToken) {
        // Network work runs on the io scheduler and results arrive on the main thread, so the
        // hooks below touch the session on the main thread.
        Observable deleteCall = clientApi.deleteAccountByOAuth(uuid, clientEmail,
                identityToken).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new SuccessApiCall<>(deleteCall, new SuccessListener() {
            @Override
            public void onSuccess() {
                // Order matters: the session is ended first, then regenerateUuid clears it and
                // starts a new one, and only then is push registration requested for the new
                // session.
                endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                regenerateUuid();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Passes the old password, new password and token to requestFacebookEmailChange and returns
     * the call without any session change.
     */
    public IApiCall changePassword(String oldPassword, String newPassword, String token) {
        Observable call = clientApi.requestFacebookEmailChange(oldPassword, newPassword, token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Signs in with the IXLERA provider, sending uuid both as the identifier source and as the
     * login value together with the password. prepareUuid may clear the current session when uuid
     * maps to a different uuid.
     */
    public IApiCall signIn(String uuid, String password, String agreementIds) {
        // Java evaluates arguments left to right, so getTokenValue is read before prepareUuid can
        // clear the session. The request therefore carries the token that existed when signIn was
        // called.
        Observable call = authApi.registerClient(null, ClientIdentityProvider.IXLERA,
                clientSession.getTokenValue(), prepareUuid(uuid), agreementIds, uuid, password, null, null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClientInfo, ClientInfo>() {
                    @Override
                    public ClientInfo apply(ClientInfo clientInfo) {
                        // Runs as a map step, so the returned token, timestamp, client id,
                        // platform and locale are stored before the item reaches the
                        // SuccessApiCall hook.
                        clientSession.saveToken(clientInfo.getToken(), clientInfo.getTimestamp(), clientInfo.getClientId(), clientInfo.getPlatform(), clientInfo.getLocale());
                        return clientInfo;
                    }
                });
        // The success hook runs only after the map step above has stored the token. It then calls
        // logout on the session and requests push registration and banners.
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Conditional variant of signIn. The server answers with a status plus conditions, and the
     * caller receives both as AuthConditions. Here prepareUuid runs before getTokenValue, so if it
     * clears the session, the request is built from the token read afterwards.
     */
    public IDataApiCall<AuthConditions> signInWithConditions(String uuid, String password, String agreementIds) {
        String customIdentify = prepareUuid(uuid);
        Observable call = authApi.conditionalAuth(clientSession.getTokenValue(), null, ClientIdentityProvider.IXLERA,
                customIdentify, agreementIds, uuid, password, null, null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ConditionalAuthResponse, AuthConditions>() {
                    @Override
                    public AuthConditions apply(ConditionalAuthResponse clientInfo) {
                        // The token is saved only when one is present and the status maps to
                        // SUCCESS. Any other status still yields an AuthConditions, so the caller
                        // sees that status with its conditions while the stored token stays
                        // unchanged.
                        if (clientInfo.getToken() != null && ConditionalAuthenticationStatus.valueOf(clientInfo.getStatus()) == ConditionalAuthenticationStatus.SUCCESS) {
                            // The expiration is unboxed with longValue, and realm, origin and
                            // custom id fill the remaining saveToken arguments.
                            clientSession.saveToken(clientInfo.getToken(), clientInfo.getExpiration().longValue(), clientInfo.getRealm(), clientInfo.getOrigin(), clientInfo.getCustomId());
                        }
                        return new AuthConditions(ConditionalAuthenticationStatus.valueOf(clientInfo.getStatus()), clientInfo.getConditions());
                    }
                });
        // The data hook runs for every emitted AuthConditions, whatever its status. As a result,
        // logout and the push and banner follow-up also run when no token was saved.
        return new DataApiCall<>(call, new DataListener<AuthConditions>() {
            @Override
            public void onData(AuthConditions authConditions) {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Sends the current uuid, the given email and the Android id to requestPinActivation. No
     * session state changes.
     */
    public IApiCall sendPasswordReminder(String email) {
        Observable call = clientApi.requestPinActivation(getUuid(), email, DeviceUtils.getAndroidId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Drops the current session and starts a new one under a random uuid from UuidGenerator. The
     * deleting paths call it after endSession.
     */
    public void regenerateUuid() {
        clientSession.clearSession();
        String newUuid = UuidGenerator.generateUuid();
        clientSession.initSession(newUuid);
    }

    /**
     * Restores the no-op listener so later session events are ignored instead of reaching the
     * previous listener.
     */
    public void clearStateListener() {
        this.stateListener = OnClientStateChangeListener.NULL;
    }

    /**
     * Signs in with an external identity provider's token. The identifier given to prepareUuid is
     * customId when present, otherwise the provider token, and customId is also sent unchanged as
     * the last argument.
     */
    public IApiCall signInWithProvider(String token, ClientIdentityProvider identityProvider, String agreementIds,
                                       Agreements agreements, Attributes attributes, String customId) {
        if (identityProvider == ClientIdentityProvider.IXLERA) {
            // The IXLERA provider is rejected with a failing call rather than an exception, so
            // callers see it through their error listener.
            Observable call = Observable.error(new Throwable("Please use signIn method to log in with Ixlera"));
            return new BasicApiCall<>(call);
        }
        // Example: with customId "abc" the uuid is derived from "abc"; with customId null it is
        // derived from the provider token.
        String customIdentify = customId != null ? customId : token;
        customIdentify = prepareUuid(customIdentify);
        // prepareUuid has already run, so getTokenValue here reads the session after any clearing.
        Observable clientInfoSingle = authApi.registerClient(token, identityProvider,
                clientSession.getTokenValue(),
                customIdentify, agreementIds, null, null, agreements, attributes, customId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClientInfo, ClientInfo>() {
                    @Override
                    public ClientInfo apply(ClientInfo clientInfo) {
                        clientSession.saveToken(clientInfo.getToken(), clientInfo.getTimestamp(), clientInfo.getClientId(), clientInfo.getPlatform(), clientInfo.getLocale());
                        return clientInfo;
                    }
                });
        // Same follow-up as signIn: the token is stored in the map step before the hook calls
        // logout and requests push and banners.
        return new SuccessApiCall<>(clientInfoSingle, new SuccessListener() {
            @Override
            public void onSuccess() {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Conditional variant of signInWithProvider. It keeps the same IXLERA rejection and the same
     * customId-or-token identifier rule, and returns the status and conditions to the caller.
     */
    public IDataApiCall<AuthConditions> signInWithProviderConditional(String token, ClientIdentityProvider identityProvider, String agreementIds,
                                                                      Agreements agreements, Attributes attributes, String customId) {
        if (identityProvider == ClientIdentityProvider.IXLERA) {
            // The rejection is wrapped as a data call so the return type still matches, and the
            // error reaches the caller's error path instead of being thrown.
            Observable call = Observable.error(new Throwable("Please use signIn method to log in with Ixlera"));
            return new BasicDataApiCall<>(call);
        }
        String customIdentify = customId != null ? customId : token;
        customIdentify = prepareUuid(customIdentify);
        Observable clientInfoSingle = authApi.conditionalAuth(clientSession.getTokenValue(),
                token, identityProvider, customIdentify, agreementIds, null, null, agreements, attributes, customId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ConditionalAuthResponse, AuthConditions>() {
                    @Override
                    public AuthConditions apply(ConditionalAuthResponse clientInfo) {
                        // Same rule as signInWithConditions: only a present token with SUCCESS
                        // status is saved.
                        if (clientInfo.getToken() != null && ConditionalAuthenticationStatus.valueOf(clientInfo.getStatus()) == ConditionalAuthenticationStatus.SUCCESS) {
                            clientSession.saveToken(clientInfo.getToken(), clientInfo.getExpiration().longValue(), clientInfo.getRealm(), clientInfo.getOrigin(), clientInfo.getCustomId());
                        }
                        return new AuthConditions(ConditionalAuthenticationStatus.valueOf(clientInfo.getStatus()), clientInfo.getConditions());
                    }
                });
        // Runs for any status, like the hook in signInWithConditions.
        return new DataApiCall<>(clientInfoSingle, new DataListener<AuthConditions>() {
            @Override
            public void onData(AuthConditions authConditions) {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Sends client id, password and provider to deleteAccountByFacebook. Success handling matches
     * deleteAccount: end the session, regenerate the uuid, then request push and banners.
     */
    public IApiCall deleteAccountById(String clientId, String clientPassword, String clientIdProvider) {
        Observable call = clientApi.deleteAccountByFacebook(clientId, clientPassword, clientIdProvider).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                regenerateUuid();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Reached only from onEvent when the api key changes. The new key is passed to refreshByToken;
     * success is ignored, and any ApiError ends the session with SYSTEM_SIGN_OUT. No schedulers
     * are applied here, unlike the public calls.
     */
    private void signOutRemote(String apiKey) {
        Observable call = tokenApi.refreshByToken(apiKey);
        // The call is executed here instead of being returned, so nothing outside this method
        // receives its result.
        new BasicApiCall<>(call).execute(new ActionListener() {
            @Override
            public void onAction() {
            }
        }, new DataActionListener<ApiError>() {
            @Override
            public void onDataAction(ApiError data) {
                endSession(ClientSessionEndReason.SYSTEM_SIGN_OUT);
            }
        });
    }

    /**
     * The uuid used throughout this service is the session's client id.
     */
    public String getUuid() {
        return clientSession.getClientId();
    }

    /**
     * Refreshes the account and reduces the resulting session to its token. A session without a
     * token fails the call with NoTokenException rather than emitting null.
     */
    public IApiCall fetchToken() {
        Observable call = tokenApi
                .refreshAccount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClientSession, Token>() {
                    @Override
                    public Token apply(ClientSession sessionStorage) throws NoTokenException {
                        Token token = sessionStorage.getToken();
                        if (token == null) {
                            throw new NoTokenException();
                        }
                        return token;
                    }
                });
        return new BasicApiCall<>(call);
    }

    // Clears the stored session when the identification maps to another uuid than the current one.
    private String prepareUuid(String identification) {
        // resolveApiKey maps the identification to a uuid, which is compared with
        // Client.getUuid(). Only a differing uuid clears the session, so repeating a sign-in with
        // the same identification keeps the session. The derived uuid is returned in both cases.
        String generatedUuid = clientSession.resolveApiKey(identification);
        if (!generatedUuid.equals(Client.getUuid())) {
            clientSession.clearSession();
        }
        return generatedUuid;
    }

    /**
     * Deletes by the given identifier through deleteClientAccount. Success follows the same end,
     * regenerate and notify sequence as the other deletes.
     */
    public IApiCall deleteAccountByIdentifier(String mandateId) {
        Observable call = clientApi.deleteClientAccount(mandateId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                regenerateUuid();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Reports whatever isClientTokenValid says about the stored token; no network call is made.
     */
    public boolean isSignedIn() {
        return clientSession.isClientTokenValid();
    }

    /**
     * Sends the email and Android id to requestPhoneUpdate. No session state changes.
     */
    public IApiCall resetPassword(String email) {
        Observable call = clientApi.requestPhoneUpdate(email, DeviceUtils.getAndroidId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Replaces the session with one whose uuid is derived from the given string. A null argument
     * falls back to a random uuid instead of failing.
     */
    public void updateUuid(String uuid) {
        clientSession.clearSession();
        String newUuid = uuid != null ? UuidGenerator.generateUuidFromString(uuid) : UuidGenerator.generateUuid();
        clientSession.initSession(newUuid);
    }

    /**
     * Same token extraction as fetchToken, but it starts from syncSession and returns the Token to
     * the caller as data.
     */
    public IDataApiCall<Token> getTokenData() {
        Observable call = tokenApi
                .syncSession()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClientSession, Token>() {
                    @Override
                    public Token apply(ClientSession sessionStorage) throws NoTokenException {
                        Token token = sessionStorage.getToken();
                        if (token == null) {
                            throw new NoTokenException();
                        }
                        return token;
                    }
                });

        return new BasicDataApiCall<>(call);
    }

    /**
     * Used after an api key reset: requests push and banners first, then reinitialises the SDK.
     */
    private void refreshSession() {
        notifyPushAndFetchBanners();
        new SdkReinitializer().reinitialize();
    }

    /**
     * Sends profile data through updateProfile, using customId when given or else uuid as the
     * identifier source. It stores the returned token and runs the same follow-up as the sign-in
     * paths.
     */
    public IApiCall signUpWithAgreements(String uuid, String password, Agreements agreements, Attributes attributes, String customId) {
        String customIdentify = customId != null ? customId : uuid;
        customIdentify = prepareUuid(customIdentify);
        Observable call = authApi.updateProfile(uuid, clientSession.getTokenValue(),
                customIdentify, password, customId, agreements, attributes)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClientInfo, ClientInfo>() {
                    @Override
                    public ClientInfo apply(ClientInfo clientInfo) {
                        clientSession.saveToken(clientInfo.getToken(), clientInfo.getTimestamp(), clientInfo.getClientId(), clientInfo.getPlatform(), clientInfo.getLocale());
                        return clientInfo;
                    }
                });
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Shared follow-up of successful sign-in, sign-up, registration, deletion and api key reset:
     * asks the host to register for push and then fetches banners.
     */
    private void notifyPushAndFetchBanners() {
        pushListener.onRegisterForPushRequired();
        Injector.fetchBanners();
    }

    /**
     * Sign-up through authApi.signUp. The identifier source is customId when given, otherwise
     * username, and customId itself is not sent as a separate argument.
     */
    public IApiCall signUpWithAttributes(String username, String password, Agreements agreements, Attributes attributes, String customId) {
        String customIdentify = customId == null ? username : customId;
        customIdentify = prepareUuid(customIdentify);
        Observable call = authApi.signUp(username, clientSession.getTokenValue(),
                customIdentify, password, agreements, attributes)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClientInfo, ClientInfo>() {
                    @Override
                    public ClientInfo apply(ClientInfo clientInfo) {
                        clientSession.saveToken(clientInfo.getToken(), clientInfo.getTimestamp(), clientInfo.getClientId(), clientInfo.getPlatform(), clientInfo.getLocale());
                        return clientInfo;
                    }
                });
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Goes through authApi.resetPassword with uuid, token, the derived identifier, password and
     * customId. On success it stores the token and runs the common follow-up.
     */
    public IApiCall signUpWithCustomId(String uuid, String password, String customId) {
        String customIdentify = customId != null ? customId : uuid;
        customIdentify = prepareUuid(customIdentify);
        Observable call = authApi.resetPassword(uuid, clientSession.getTokenValue(), customIdentify, password, customId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClientInfo, ClientInfo>() {
                    @Override
                    public ClientInfo apply(ClientInfo clientInfo) {
                        clientSession.saveToken(clientInfo.getToken(), clientInfo.getTimestamp(), clientInfo.getClientId(), clientInfo.getPlatform(), clientInfo.getLocale());
                        return clientInfo;
                    }
                });
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Goes through authApi.signIn with uuid, token, the derived identifier and password. customId
     * is only used to derive the identifier and is not sent itself.
     */
    public IApiCall signUp(String uuid, String password, String customId) {
        String uuidCustomValue = customId == null ? uuid : customId;
        uuidCustomValue = prepareUuid(uuidCustomValue);
        Observable call = authApi.signIn(uuid, clientSession.getTokenValue(),
                uuidCustomValue, password).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClientInfo, ClientInfo>() {
                    @Override
                    public ClientInfo apply(ClientInfo clientInfo) {
                        clientSession.saveToken(clientInfo.getToken(), clientInfo.getTimestamp(), clientInfo.getClientId(), clientInfo.getPlatform(), clientInfo.getLocale());
                        return clientInfo;
                    }
                });
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Sends the given address to confirmAccount. No session state changes.
     */
    public IApiCall sendActivationEmail(String resendEmail) {
        Observable call = clientApi.confirmAccount(resendEmail)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Mutates the passed RegisterClient before sending it: its uuid becomes the one derived from
     * its email, and its device id becomes the Android id. Deriving the uuid may clear the session
     * when the email maps to a different uuid.
     */
    public IApiCall registerClient(RegisterClient client) {
        client.setUuid(prepareUuid(client.getEmail()));
        client.setDeviceId(DeviceUtils.getAndroidId());
        Observable call = clientApi.registerAccount(client).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                clientSession.logout();
                notifyPushAndFetchBanners();
            }
        });
    }

    /**
     * Each successful read is saved in CacheManager as it arrives, and a failure leaves the cache
     * untouched.
     */
    public IDataApiCall<GetAccountInformation> getAccountInformation() {
        Observable call = clientApi.getAccountInformation().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new DataApiCall<>(call, new DataListener<GetAccountInformation>() {
            @Override
            public void onData(GetAccountInformation information) {
                CacheManager.getInstance().save(information);
            }
        });
    }

    /**
     * Caches are reset before the session ends with SESSION_DESTROYED, and then a fresh random
     * uuid starts a new session. Unlike reset, the api key is not touched, and no reinitialisation
     * or push request follows.
     */
    public void destroySession() {
        new SdkReinitializer().resetCaches();
        endSession(ClientSessionEndReason.SESSION_DESTROYED);
        String newUuid = UuidGenerator.generateUuid();
        clientSession.initSession(newUuid);
    }

    /**
     * Builds the body from the arguments exactly as given. identification is sent as the password,
     * and uuid and deviceId come from the caller, not from the session.
     */
    public IApiCall changeEmail(String newEmail, String identification, String uuid, String deviceId, String externalToken, String customId) {
        EmailChangeRequestBody body = buildEmailChangeBody(newEmail, identification, uuid, deviceId, externalToken, customId);
        Observable call = clientApi.requestEmailChange(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * All session endings in this service go through here with an explicit reason.
     */
    public void endSession(ClientSessionEndReason reason) {
        clientSession.endSession(reason);
    }

    /**
     * Sends the activation object unchanged and changes no local state.
     */
    public IApiCall activateClient(ActivateClient client) {
        Observable call = clientApi.activateAccount(client).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Combines the key and token with the current uuid and the Android id.
     */
    public IApiCall confirmRequest(String key, String token) {
        Observable call = clientApi.confirmPinActivation(key, getUuid(), token, DeviceUtils.getAndroidId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    public IApiCall requestPasswordReset(PasswordResetRequest request) {
        Observable call = clientApi.requestPasswordReset(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Deletes using a body from buildDeleteAccountBody. Success follows the same end, regenerate
     * and notify sequence as the other deletes.
     */
    public IApiCall deleteAccountWithProvider(String identification, ClientIdentityProvider identityProvider, String customId) {
        DeleteAccountRequestBody body = buildDeleteAccountBody(identification, identityProvider, customId);
        Observable call = clientApi.deleteAccount(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new SuccessApiCall<>(call, new SuccessListener() {
            @Override
            public void onSuccess() {
                endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                regenerateUuid();
                notifyPushAndFetchBanners();
            }
        });
    }

    public IApiCall confirmPasswordReset(PasswordResetConfirmation confirmation) {
        Observable call = clientApi.confirmPasswordReset(confirmation).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Registers for push under Client.getUuid(). Only the error path is hooked, so a successful
     * call changes no local state.
     */
    public IApiCall registerForPush(RegisterForPushRequest request) {
        Observable call = clientApi.registerForPush(Client.getUuid(), request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new ErrorApiCall<>(call, new ApiErrorListener() {
            @Override
            public void onError(ApiError error) {
                // Registration is retried on the next start.
                pushSettings.setShouldRegisterForPush(true);
            }
        });
    }

    /**
     * Sends the update object unchanged; the cached account information is not refreshed here.
     */
    public IApiCall updateAccountInformation(UpdateAccountInformation information) {
        Observable call = clientApi.updateAccount(information).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Passes current email, new email, current password and token to requestEmailChangeV4 without
     * touching the session.
     */
    public IApiCall updateCredentials(String currentEmail, String newEmail, String currentPassword, String credentialsToken) {
        Observable call = clientApi.requestEmailChangeV4(currentEmail, newEmail, currentPassword,
                credentialsToken).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Reads the Android id on each call. emailPermission is boxed and passed on as is, so it may
     * be null.
     */
    public IApiCall updateSettings(String uuid, String email, Boolean emailPermission) {
        String androidId = DeviceUtils.getAndroidId();
        Observable call = clientApi.confirmPhoneUpdate(uuid, email, androidId, emailPermission)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Sends the uuid and push flag through confirmEmailChange.
     */
    public IApiCall updatePushSettings(String uuid, boolean push) {
        Observable call = clientApi.confirmEmailChange(uuid, push).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Sends the email, password and Android id through changePassword.
     */
    public IApiCall updateAccount(String email, String password) {
        String deviceId = DeviceUtils.getAndroidId();
        Observable call = clientApi.changePassword(email, password, deviceId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(call);
    }

    /**
     * Builds the events query: the actions are joined with commas, and each present time bound is
     * turned into a string.
     */
    public IDataApiCall<List<ClientEventData>> getClientEvents(ClientEventsQuery query) {
        String actions = joinActions(query.actions);
        String timeFormatted = null;
        String timeToFormatted = null;
        // Each bound is formatted in UTC; a null bound is sent as null.
        if (query.timeFrom != null) {
            DateFormatter dateFormatter = new DateFormatter(query.timeFrom);
            timeFormatted = dateFormatter.format(TimeZone.getTimeZone("UTC"));
        }
        if (query.timeTo != null) {
            DateFormatter dateFormatter = new DateFormatter(query.timeTo);
            timeToFormatted = dateFormatter.format(TimeZone.getTimeZone("UTC"));
        }
        // The argument order is actions, upper bound, lower bound, limit, so keep timeToFormatted
        // before timeFormatted when changing this call.
        Observable call = clientApi.fetchEvents(actions, timeToFormatted, timeFormatted, query.limit).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(call);
    }

    /**
     * Switches the session to a uuid derived from email, or from customId when email is null, then
     * sends a RecognizeClientEvent carrying extras. extras must not be null and is modified in
     * place.
     */
    public void recognizeClient(String email, String customId, HashMap<String, Object> extras) {
        // Only a call with both arguments null fails, with a NullPointerException from
        // requireNonNull, before any session change.
        if (email == null) {
            Objects.requireNonNull(customId, "recognizeAnonymous method. Both arguments are null. At least one parameter is needed.");
        }

        if (customId != null) {
            extras.put("customIdentify", customId);
        }
        if (email != null) {
            extras.put("email", email);
        }

        clientSession.clearSession();
        String recognizedUuid = email != null ? UuidGenerator.generateUuidFromString(email) : UuidGenerator.generateUuidFromString(customId);
        clientSession.initSession(recognizedUuid);
        Tracker.send(new RecognizeClientEvent(extras));
    }

    /**
     * Order: the stored api key is cleared, the new key is set on the session, the session is
     * replaced by one with a random uuid, and then push, banners and SDK reinitialisation run.
     */
    public void reset(String newApiKey) {
        SharedPrefsStorage.getInstance().saveApiKey(null);
        clientSession.setClientKey(newApiKey);
        clientSession.clearSession();
        String newUuid = UuidGenerator.generateUuid();
        clientSession.initSession(newUuid);
        refreshSession();
    }

    @Override
    public void onEvent(EventSource notifier, HashMap<String, Object> extras) {
        // Dispatch compares exact classes, so a subclass of a notifier matches none of the
        // branches. The checks are independent, and a given source matches at most one of them.
        if (notifier.getClass() == ContextEventNotifier.class) {
            pushListener.onRegisterForPushRequired();
        }
        if (notifier.getClass() == SessionEndNotifier.class) {
            SessionEndNotifier sessionEndNotifier = (SessionEndNotifier) notifier;
            // The reason is read from extras under reasonKey. A missing entry gives a null reason,
            // and a value of another type throws ClassCastException.
            ClientSessionEndReason reason = (ClientSessionEndReason) extras.get(SessionEndNotifier.reasonKey);
            stateListener.onClientSignedOut(reason);
        }
        if(notifier.getClass() == ObserverNotifier.class) {
            stateListener.onClientSignedIn();
        }
        if(notifier.getClass() == ApiKeyNotifier.class) {
            // The new key goes to signOutRemote, which ends the session only if its remote call
            // reports an error.
            String apiKey = (String) extras.get(ApiKeyNotifier.newApiKeyName);
            signOutRemote(apiKey);
        }
    }

    /**
     * null is replaced by the NULL listener so onEvent never needs a null check.
     */
    public void setStateListener(OnClientStateChangeListener stateListener) {
        if (stateListener == null) {
            this.stateListener = OnClientStateChangeListener.NULL;
        } else {
            this.stateListener = stateListener;
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise each element is followed by a comma and the
     * last comma is removed: ["open","click"] builds "open,click," and returns "open,click". A
     * null element appears as "null".
     */
    private String joinActions(List<String> actions) {
        if (actions != null && !actions.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String s : actions) {
                builder.append(s + ",");
            }
            String stringBuilderToString = builder.toString();
            String convertedActions = stringBuilderToString.substring(0, stringBuilderToString.length() - 1);
            return convertedActions;
        } else {
            return null;
        }
    }

    private DeleteAccountRequestBody buildDeleteAccountBody(String identification, ClientIdentityProvider identityProvider, String customId) {
        DeleteAccountRequestBody body = new DeleteAccountRequestBody();
        // The uuid and device id always come from the current session and the Android id, not from
        // the caller.
        body.setUuid(getUuid());
        body.setDeviceId(DeviceUtils.getAndroidId());
        // For IXLERA the identification is sent as a password. For other providers it is sent as
        // the provider token, together with customId.
        if (identityProvider == ClientIdentityProvider.IXLERA) {
            body.setIdentityProvider(ClientIdentityProvider.IXLERA.getProvider());
            body.setPassword(identification);
        } else {
            // identityProvider must not be null here, since calling getProvider on null throws
            // NullPointerException.
            body.setIdentityProvider(identityProvider.getProvider());
            body.setIdentityProviderToken(identification);
            body.setCustomId(customId);
        }
        return body;
    }

    /**
     * Copies each argument into the body one to one, with identification going into the password
     * field.
     */
    private EmailChangeRequestBody buildEmailChangeBody(String newEmail, String identification, String uuid, String deviceId, String externalToken, String customId) {
        EmailChangeRequestBody body = new EmailChangeRequestBody();
        body.setEmail(newEmail);
        body.setPassword(identification);
        body.setExternalToken(externalToken);
        body.setUuid(uuid);
        body.setDeviceId(deviceId);
        body.setCustomId(customId);
        return body;
    }
}
