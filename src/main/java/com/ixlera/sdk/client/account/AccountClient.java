/*
 * Exposes the account operations of AccountService as RxJava Observables that call ClientApi.
 * These cover email and phone changes, PIN activation, several ways to delete an account,
 * registration, password reset, profile reads and updates, event paging and push registration. One
 * shared instance comes from getInstance. Each public method starts a chain at
 * service.syncSession(). For each value that chain emits, the matching ClientApi call is made
 * through the result field and its Observable is merged into the output. No apply reads the
 * emitted value, so nothing reaches ClientApi until syncSession emits, and an error from
 * syncSession ends the returned Observable without any ClientApi call.
 */
package com.ixlera.sdk.client.account;

import com.ixlera.sdk.client.net.api.ClientApi;
import com.ixlera.sdk.client.model.ChangePasswordPayload;
import com.ixlera.sdk.client.model.ClientPinConfirmationPayload;
import com.ixlera.sdk.client.model.ConfirmEmailChange;
import com.ixlera.sdk.client.model.ConfirmPhoneUpdate;
import com.ixlera.sdk.client.model.DeleteAccountByFacebook;
import com.ixlera.sdk.client.model.DeleteAccountByOAuth;
import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.RequestEmailChange;
import com.ixlera.sdk.client.model.RequestFacebookEmailChange;
import com.ixlera.sdk.client.model.RequestPhoneUpdate;
import com.ixlera.sdk.client.model.RequestPinBody;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.ConfirmClient;
import com.ixlera.sdk.client.model.client.DeleteClientPayload;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.net.request.ClientServiceRequest;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * Singleton facade over ClientApi. Every method follows one pattern: take the value from
 * service.syncSession(), then build and send the request inside apply. The request is therefore not
 * created until apply runs, and it is never created if apply is never invoked.
 */
public class AccountClient extends ClientServiceRequest<ClientApi> implements AccountService {
    /**
     * Holds the shared instance and stays null until the first getInstance call. It is typed as
     * the interface, so callers only see AccountService methods.
     */
    private static AccountService instance;

    /**
     * Private, so instances come only through getInstance. The super call hands
     * DefaultApiConfiguration's instance and the ClientApi type to ClientServiceRequest. The
     * methods below use only the service and result fields, neither of which is declared in this
     * class.
     */
    private AccountClient() {
        super(DefaultApiConfiguration.getInstance(), ClientApi.class);
    }

    /**
     * The first call builds the AccountClient and stores it. Later calls skip the null check's
     * branch and return that same object, so two calls give references a and b with a == b.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            instance = new AccountClient();
        }
        return instance;
    }

    /**
     * Forwards the caller's body object unchanged, with no null check here. The parameter is final
     * so the anonymous Function can capture it, and it is only read when apply runs after
     * syncSession emits.
     */
    @Override
    public Observable<ResponseBody> requestEmailChange(final EmailChangeRequestBody emailChangeRequestBody) {
        // If syncSession emits more than once, flatMap calls apply once per emission and merges
        // every resulting request into this Observable. If it completes empty, no request is made.
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.requestEmailChange(emailChangeRequestBody);
                }
            });
    }

    /**
     * A fresh ConfirmEmailChange is built inside apply from the token and the primitive flag, so
     * each emission gets its own payload object.
     */
    @Override
    public Observable<ResponseBody> confirmEmailChange(final String token, final boolean newsletterAgreement) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.confirmEmailChange(new ConfirmEmailChange(token, newsletterAgreement));
                }
            });
    }

    /**
     * The three Strings go into RequestFacebookEmailChange in the order facebookToken, uuid,
     * newEmail. Because all share one type, reordering the parameters here would swap field values
     * with no compile error.
     */
    @Override
    public Observable<ResponseBody> requestFacebookEmailChange(final String facebookToken, final String uuid, final String newEmail) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.requestFacebookEmailChange(new RequestFacebookEmailChange(facebookToken, uuid, newEmail));
                }
            });
    }

    /**
     * Passes the body straight through; any handling of a null body is left to ClientApi.
     */
    @Override
    public Observable<ResponseBody> deleteAccount(final DeleteAccountRequestBody deleteAccountRequestBody) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.deleteAccount(deleteAccountRequestBody);
                }
            });
    }

    /**
     * DeleteAccountByFacebook receives facebookToken, idToken and uuid in that order. All are
     * Strings, so the order is only checked by position.
     */
    @Override
    public Observable<ResponseBody> deleteAccountByFacebook(final String facebookToken, final String idToken, final String uuid) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.deleteAccountByFacebook(new DeleteAccountByFacebook(facebookToken, idToken, uuid));
                }
            });
    }

    /**
     * Tokens come from the caller, not from the emitted session. RequestEmailChange gets
     * refreshToken, clientId, accessToken, newEmail in that order.
     */
    @Override
    public Observable<ResponseBody> requestEmailChangeV4(final String refreshToken, final String clientId, final String accessToken, final String newEmail) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.requestEmailChangeV4(new RequestEmailChange(refreshToken, clientId, accessToken, newEmail));
                }
            });
    }

    /**
     * RequestPinBody takes refreshToken first and accessToken last, the reverse of
     * confirmPinActivation below. Callers must keep the two orders apart.
     */
    @Override
    public Observable<ResponseBody> requestPinActivation(final String refreshToken, final String uuid, final String accessToken) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.requestPinActivation(new RequestPinBody(refreshToken, uuid, accessToken));
                }
            });
    }

    /**
     * ClientPinConfirmationPayload is built from accessToken, clientId, refreshToken and deviceId
     * in parameter order, once per emission of syncSession.
     */
    @Override
    public Observable<ResponseBody> confirmPinActivation(final String accessToken, final String clientId, final String refreshToken, final String deviceId) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.confirmPinActivation(new ClientPinConfirmationPayload(accessToken, clientId, refreshToken, deviceId));
                }
            });
    }

    /**
     * DeleteAccountByOAuth receives accessToken, deviceId and facebookToken positionally. A null
     * facebookToken is passed on unchanged.
     */
    @Override
    public Observable<ResponseBody> deleteAccountByOAuth(final String accessToken, final String deviceId, final String facebookToken) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.deleteAccountByOAuth(new DeleteAccountByOAuth(accessToken, deviceId, facebookToken));
                }
            });
    }

    /**
     * The single loyaltyCardId is wrapped in DeleteClientPayload so ClientApi receives a body
     * object rather than a bare String.
     */
    @Override
    public Observable<ResponseBody> deleteClientAccount(final String loyaltyCardId) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.deleteClientAccount(new DeleteClientPayload(loyaltyCardId));
                }
            });
    }

    /**
     * The caller's UpdateAccountInformation is forwarded as is; this class adds no fields from the
     * session.
     */
    @Override
    public Observable<ResponseBody> updateAccount(final UpdateAccountInformation updateAccountInformation) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession session) {
                    return result.updateAccount(updateAccountInformation);
                }
            });
    }

    /**
     * The apply parameter is named clientSession here but is equally unused. Only the three
     * arguments go into ChangePasswordPayload, in the order old, new, clientId.
     */
    @Override
    public Observable<ResponseBody> changePassword(final String oldPassword, final String newPassword, final String clientId) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession clientSession) {
                    return result.changePassword(new ChangePasswordPayload(oldPassword, newPassword, clientId));
                }
            });
    }

    /**
     * RequestPhoneUpdate is built from phone and token; neither is validated or trimmed before
     * sending.
     */
    @Override
    public Observable<ResponseBody> requestPhoneUpdate(final String phone, final String token) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession clientSession) {
                    return result.requestPhoneUpdate(new RequestPhoneUpdate(phone, token));
                }
            });
    }

    /**
     * The change flag is a boxed Boolean, so null is allowed here and reaches ConfirmPhoneUpdate
     * unchanged alongside true or false.
     */
    @Override
    public Observable<ResponseBody> confirmPhoneUpdate(final String phone, final String smsCode, final String clientId, final Boolean change) {
        return service.syncSession()
            .flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(ClientSession clientSession) {
                    return result.confirmPhoneUpdate(new ConfirmPhoneUpdate(phone, smsCode, clientId, change));
                }
            });
    }

    /**
     * Unlike most methods here it yields a parsed GetAccountInformation rather than a raw
     * ResponseBody. It takes no arguments, so the call carries nothing supplied by this method.
     */
    @Override
    public Observable<GetAccountInformation> getAccountInformation() {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<GetAccountInformation>>() {
            @Override
            public ObservableSource<GetAccountInformation> apply(ClientSession clientSession) {
                return result.getAccountInformation();
            }
        });
    }

    /**
     * The apply parameter is declared as TokenStore rather than ClientSession. Like every other
     * apply it ignores the value and forwards the caller's ActivateClient unchanged.
     */
    @Override
    public Observable<ResponseBody> activateAccount(final ActivateClient activateClient) {
        return service.syncSession()
            .flatMap(new Function<TokenStore, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(TokenStore tokenStore) {
                    return result.activateAccount(activateClient);
                }
            });
    }

    /**
     * The registration hash is wrapped in a new ConfirmClient inside apply, so the String is
     * captured now but the payload exists only once syncSession emits.
     */
    @Override
    public Observable<ResponseBody> confirmAccount(final String registrationHash) {
        return service.syncSession()
            .flatMap(new Function<TokenStore, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(TokenStore tokenStore) {
                    return result.confirmAccount(new ConfirmClient(registrationHash));
                }
            });
    }

    /**
     * Forwards RegisterClient as is. The emitted value, declared as TokenStore, is used only as
     * the trigger for the call.
     */
    @Override
    public Observable<ResponseBody> registerAccount(final RegisterClient registerClient) {
        return service.syncSession()
            .flatMap(new Function<TokenStore, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(TokenStore tokenStore) {
                    return result.registerAccount(registerClient);
                }
            });
    }

    /**
     * Forwards the reset request payload unchanged once syncSession emits; no fields are added or
     * checked here.
     */
    @Override
    public Observable<ResponseBody> requestPasswordReset(final PasswordResetRequest passwordResetRequest) {
        return service.syncSession()
            .flatMap(new Function<TokenStore, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(TokenStore tokenStore) {
                    return result.requestPasswordReset(passwordResetRequest);
                }
            });
    }

    /**
     * Forwards the confirmation payload unchanged. This is the second step after
     * requestPasswordReset, but this class does not enforce that order.
     */
    @Override
    public Observable<ResponseBody> confirmPasswordReset(final PasswordResetConfirmation passwordResetConfirmation) {
        return service.syncSession()
            .flatMap(new Function<TokenStore, ObservableSource<ResponseBody>>() {
                @Override
                public ObservableSource<ResponseBody> apply(TokenStore tokenStore) {
                    return result.confirmPasswordReset(passwordResetConfirmation);
                }
            });
    }

    /**
     * Example: fetchEvents("c1", "E", "A", 2) ends in result.fetchEvents("c1", "A", "E", 2). Only
     * the two middle Strings trade places. The page is passed through unchecked, so zero or
     * negative values reach ClientApi as given.
     */
    @Override
    public Observable<List<ClientEventData>> fetchEvents(final String clientId, final String events, final String actions, final int page){
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<List<ClientEventData>>>() {
            @Override
            public ObservableSource<List<ClientEventData>> apply(ClientSession session) {
                // the API takes actions before events
                return result.fetchEvents(clientId, actions, events, page);
            }
        });
    }

    /**
     * The clientId travels as a separate argument next to the RegisterForPushRequest, not inside
     * it. The emitted value, declared as TokenStore, is ignored.
     */
    @Override
    public Observable<ResponseBody> registerForPush(final String clientId, final RegisterForPushRequest registerForPushRequest) {
        return service.syncSession().flatMap(new Function<TokenStore, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(TokenStore tokenStore) {
                return result.registerForPush(clientId, registerForPushRequest);
            }
        });
    }
}
