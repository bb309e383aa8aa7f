package com.ixlera.sdk.client.account;

import com.ixlera.sdk.client.b.a.ClientApi;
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

import n10.f_2;
import n10.g_2;

import s10.e_2;

import y30.e0_2;

/**
 * Singleton facade over ClientApi. Every method follows one pattern: take the value from
 * service.getToken(), then build and send the request inside apply. The request is therefore not
 * created until apply runs, and it is never created if apply is never invoked.
 */
public class AccountClient extends ClientServiceRequest<ClientApi> implements AccountService {
    /**
     * Held as the interface type, so callers depend only on AccountService.
     */
    private static AccountService instance;

    /**
     * Private so that instances come only from getInstance; it always uses the shared
     * DefaultApiConfiguration.
     */
    private AccountClient() {
        super(DefaultApiConfiguration.getInstance(), ClientApi.class);
    }

    /**
     * Creates the client on the first call and returns that same object on every later call.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            instance = new AccountClient();
        }
        return instance;
    }

    @Override
    public f_2<e0_2> requestEmailChange(final EmailChangeRequestBody emailChangeRequestBody) {
        // The session argument is not read. The request body is the one the caller passed in, sent
        // unchanged.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.requestEmailChange(emailChangeRequestBody);
                }
            });
    }

    @Override
    public f_2<e0_2> confirmEmailChange(final String token, final boolean newsletterAgreement) {
        // The payload object is built inside apply, so it is built only when apply runs.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.confirmEmailChange(new ConfirmEmailChange(token, newsletterAgreement));
                }
            });
    }

    @Override
    public f_2<e0_2> requestFacebookEmailChange(final String facebookToken, final String uuid, final String newEmail) {
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.requestFacebookEmailChange(new RequestFacebookEmailChange(facebookToken, uuid, newEmail));
                }
            });
    }

    @Override
    public f_2<e0_2> deleteAccount(final DeleteAccountRequestBody deleteAccountRequestBody) {
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.deleteAccount(deleteAccountRequestBody);
                }
            });
    }

    @Override
    public f_2<e0_2> deleteAccountByFacebook(final String facebookToken, final String idToken, final String uuid) {
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.deleteAccountByFacebook(new DeleteAccountByFacebook(facebookToken, idToken, uuid));
                }
            });
    }

    @Override
    public f_2<e0_2> requestEmailChangeV4(final String refreshToken, final String clientId, final String accessToken, final String newEmail) {
        // All four values come from the caller and go into the body. None is taken from the
        // session passed to apply.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.requestEmailChangeV4(new RequestEmailChange(refreshToken, clientId, accessToken, newEmail));
                }
            });
    }

    @Override
    public f_2<e0_2> requestPinActivation(final String refreshToken, final String uuid, final String accessToken) {
        // Argument order is kept as refreshToken, uuid, accessToken, matching the RequestPinBody
        // constructor.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.requestPinActivation(new RequestPinBody(refreshToken, uuid, accessToken));
                }
            });
    }

    @Override
    public f_2<e0_2> confirmPinActivation(final String accessToken, final String clientId, final String refreshToken, final String deviceId) {
        // Argument order is kept as accessToken, clientId, refreshToken, deviceId, matching the
        // ClientPinConfirmationPayload constructor.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.confirmPinActivation(new ClientPinConfirmationPayload(accessToken, clientId, refreshToken, deviceId));
                }
            });
    }

    @Override
    public f_2<e0_2> deleteAccountByOAuth(final String accessToken, final String deviceId, final String facebookToken) {
        // The order here differs from deleteAccountByFacebook: accessToken, deviceId,
        // facebookToken.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.deleteAccountByOAuth(new DeleteAccountByOAuth(accessToken, deviceId, facebookToken));
                }
            });
    }

    @Override
    public f_2<e0_2> deleteClientAccount(final String loyaltyCardId) {
        // Only the loyalty card id goes into the payload.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.deleteClientAccount(new DeleteClientPayload(loyaltyCardId));
                }
            });
    }

    @Override
    public f_2<e0_2> updateAccount(final UpdateAccountInformation updateAccountInformation) {
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession session) {
                    return result.updateAccount(updateAccountInformation);
                }
            });
    }

    @Override
    public f_2<e0_2> changePassword(final String oldPassword, final String newPassword, final String clientId) {
        // The passwords are captured by the anonymous class and exist only in the payload built
        // inside apply.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession clientSession) {
                    return result.changePassword(new ChangePasswordPayload(oldPassword, newPassword, clientId));
                }
            });
    }

    @Override
    public f_2<e0_2> requestPhoneUpdate(final String phone, final String token) {
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession clientSession) {
                    return result.requestPhoneUpdate(new RequestPhoneUpdate(phone, token));
                }
            });
    }

    @Override
    public f_2<e0_2> confirmPhoneUpdate(final String phone, final String smsCode, final String clientId, final Boolean change) {
        // change is a boxed Boolean and is passed to ConfirmPhoneUpdate as is, so a null value
        // reaches the payload unchanged.
        return service.getToken()
            .r(new e_2<ClientSession, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(ClientSession clientSession) {
                    return result.confirmPhoneUpdate(new ConfirmPhoneUpdate(phone, smsCode, clientId, change));
                }
            });
    }

    @Override
    public f_2<GetAccountInformation> getAccountInformation() {
        // This is the only method here with a typed result. The others return e0_2.
        return service.getToken().r(new e_2<ClientSession, g_2<GetAccountInformation>>() {
            @Override
            public g_2<GetAccountInformation> apply(ClientSession clientSession) {
                return result.getAccountInformation();
            }
        });
    }

    @Override
    public f_2<e0_2> activateAccount(final ActivateClient activateClient) {
        // Unlike the session-based methods above, this callback is declared over TokenStore.
        // Changing the type parameter must stay consistent with what getToken yields for these
        // calls.
        return service.getToken()
            .r(new e_2<TokenStore, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(TokenStore tokenStore) {
                    return result.activateAccount(activateClient);
                }
            });
    }

    @Override
    public f_2<e0_2> confirmAccount(final String registrationHash) {
        // The hash is wrapped in ConfirmClient. The TokenStore argument is not read.
        return service.getToken()
            .r(new e_2<TokenStore, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(TokenStore tokenStore) {
                    return result.confirmAccount(new ConfirmClient(registrationHash));
                }
            });
    }

    @Override
    public f_2<e0_2> registerAccount(final RegisterClient registerClient) {
        // The registration body is sent unchanged. The TokenStore argument is not read.
        return service.getToken()
            .r(new e_2<TokenStore, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(TokenStore tokenStore) {
                    return result.registerAccount(registerClient);
                }
            });
    }

    @Override
    public f_2<e0_2> requestPasswordReset(final PasswordResetRequest passwordResetRequest) {
        // Declared over TokenStore like the other registration and password-reset calls.
        return service.getToken()
            .r(new e_2<TokenStore, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(TokenStore tokenStore) {
                    return result.requestPasswordReset(passwordResetRequest);
                }
            });
    }

    @Override
    public f_2<e0_2> confirmPasswordReset(final PasswordResetConfirmation passwordResetConfirmation) {
        // The confirmation body is sent unchanged. The TokenStore argument is not read.
        return service.getToken()
            .r(new e_2<TokenStore, g_2<e0_2>>() {
                @Override
                public g_2<e0_2> apply(TokenStore tokenStore) {
                    return result.confirmPasswordReset(passwordResetConfirmation);
                }
            });
    }

    @Override
    public f_2<List<ClientEventData>> fetchEvents(final String clientId, final String events, final String actions, final int page){
        // The caller supplies events and then actions, while the call below passes them in the
        // opposite order. Keep the swap if either signature changes. page is passed through
        // without checks.
        return service.getToken().r(new e_2<ClientSession, g_2<List<ClientEventData>>>() {
            @Override
            public g_2<List<ClientEventData>> apply(ClientSession session) {
                // the API takes actions before events
                return result.fetchEvents(clientId, actions, events, page);
            }
        });
    }

    @Override
    public f_2<e0_2> registerForPush(final String clientId, final RegisterForPushRequest registerForPushRequest) {
        // clientId is passed separately from the body. The TokenStore argument is not read.
        return service.getToken().r(new e_2<TokenStore, g_2<e0_2>>() {
            @Override
            public g_2<e0_2> apply(TokenStore tokenStore) {
                return result.registerForPush(clientId, registerForPushRequest);
            }
        });
    }
}
