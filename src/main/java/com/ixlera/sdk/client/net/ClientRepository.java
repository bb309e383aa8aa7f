/*
 * Keeps the shared client session's token in step with the server through RxJava chains. A single
 * lazily created instance holds the session and the API client. Each chain calls the API on the io
 * scheduler, writes the token fields into the session on the Android main thread, and emits that
 * same session object back on io. syncSession chooses between reusing, refreshing or replacing the
 * token, based on the session's expiry checks.
 */
package com.ixlera.sdk.client.net;

import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.client.session.ClientSessionManager;

import com.ixlera.sdk.core.net.api.model.response.AuthResponse;
import com.ixlera.sdk.core.net.request.client.ClientApi;
import com.ixlera.sdk.core.net.request.client.ClientApiImpl;
import com.ixlera.sdk.core.net.request.client.ClientInfo;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.utils.DeviceUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ClientRepository {

    private static ClientRepository instance;
    private final ClientSession session;
    private final ClientApi apiClient;

    /**
     * Both collaborators are fetched once here and kept for the repository's lifetime, so every
     * chain reads and writes the same session instance.
     */
    private ClientRepository() {
        session = ClientSessionManager.getInstance();
        apiClient = ClientApiImpl.getInstance();
    }

    public static ClientRepository getInstance() {

        if(instance == null) {
            instance = new ClientRepository();
        }

        return instance;
    }

    /**
     * Refreshes Client account data.
     *
     * @return Client account data
     */
    public Observable<ClientSession> refreshAccount() {
        // The session's current token value is sent as the credential. subscribeOn runs the
        // request on io, the first observeOn moves the token write to the main thread, and the
        // final observeOn hands the result back to io.
        return apiClient
                .fetchClientData(session.getTokenValue())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new io.reactivex.functions.Function<AuthResponse, ObservableSource<? extends ClientSession>>() {
                    @Override
                    public ObservableSource<? extends ClientSession> apply(AuthResponse authResponse) {
                       // If the session holds no token when the response is handled, the token is
                       // cleared with a zero expiry and the server's values are ignored. Otherwise
                       // all five response fields are stored.
                       if( null == getSession().getToken()) {
                           getSession().saveToken(null, 0, null,
                                   null, null);
                       } else  {

                           getSession().saveToken(authResponse.getToken(), authResponse.getExpiration(), authResponse.getRealm(),
                                   authResponse.getOrigin(), authResponse.getCustomId());
                       }
                        // Emits the shared session object itself, so subscribers see the values
                        // just saved.
                        return Observable.just(getSession());
                    }
                })
                .observeOn(Schedulers.io());
    }

    /**
     * Refresh client account using given token
     * @param refreshToken refresh token
     * @return Client account data
     */
    public Observable<ClientSession> refreshByToken(String refreshToken) {
        // Same flow as refreshAccount, but the caller supplies the token sent to the server. The
        // null check below still looks at the session's stored token, not at refreshToken.
        return apiClient
                .fetchClientData(refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new io.reactivex.functions.Function<AuthResponse, ObservableSource<? extends ClientSession>>() {
                    @Override
                    public ObservableSource<? extends ClientSession> apply(AuthResponse authResponse) {
                       if(null == getSession().getToken()){
                           getSession().saveToken(null, 0, null,
                                   null, null);
                       }else {

                           getSession().saveToken(authResponse.getToken(), authResponse.getExpiration(), authResponse.getRealm(),
                                   authResponse.getOrigin(), authResponse.getCustomId());
                       }
                        return Observable.just(getSession());
                    }
                })
                .observeOn(Schedulers.io());
    }

    /**
     * Refresh client token depending on if the current one is about to expire soon.
     * In case the token is already expired, the client session is ended and a new token is requested.
     *
     * @return Client account data
     */
    public Observable<ClientSession> syncSession() {
        // There are three outcomes. A valid token that is not near expiry is returned with no
        // network call. A valid token that is expiring soon is refetched. An expired token takes
        // the else branch.
        if (!session.isTokenExpired()) {
          if(session.isTokenExpiringSoon()) {
              return apiClient
                      .fetchClientData(session.getTokenValue())
                      .subscribeOn(Schedulers.io())
                      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                      .flatMap(new io.reactivex.functions.Function<AuthResponse, ObservableSource<? extends ClientSession>>() {
                          @Override
                          public ObservableSource<? extends ClientSession> apply(AuthResponse authResponse) {
                             if(null == getSession().getToken()){
                                 getSession().saveToken(null, 0, null,
                                         null, null);
                             }else {

                                 getSession().saveToken(authResponse.getToken(), authResponse.getExpiration(), authResponse.getRealm(),
                                         authResponse.getOrigin(), authResponse.getCustomId());

                             }
                              return Observable.just(getSession());
                          }
                      })
                      .observeOn(Schedulers.io());
          }else {
              // No request is made here; the session is emitted unchanged and delivered on io,
              // like the other branches.
              return Observable.just(session).observeOn(Schedulers.io());
          }



        } else {
            //session is expired
            if(session.getToken() != null && session.isClientToken()) {
                // The session is ended with SESSION_EXPIRATION only when a token exists and it is
                // a client token. The request below runs in either case.
                ClientSessionManager.getInstance().endSession(ClientSessionEndReason.SESSION_EXPIRATION);
            }

            // The token value is read after endSession may have run, so it carries whatever that
            // call left in the session, along with the client id and the Android id.
            return apiClient
                    .changePassword(session.getTokenValue(), session.getClientId(), DeviceUtils.getAndroidId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(new io.reactivex.functions.Function<ClientInfo, ObservableSource<? extends ClientSession>>() {
                        @Override
                        public ObservableSource<? extends ClientSession> apply(ClientInfo clientInfo) {

                            // The returned fields are saved only if the session is still expired
                            // when the response arrives, so a token stored in the meantime is not
                            // overwritten.
                            if (getSession().isTokenExpired()) {
                                getSession().saveToken(clientInfo.getToken(), clientInfo.getTimestamp(),  clientInfo.getClientId(),
                                        clientInfo.getPlatform(), clientInfo.getLocale());
                            }

                            return Observable.just(getSession());
                        }
                    })
                    .observeOn(Schedulers.io());
        }
    }

    private ClientSession getSession() {
        return session;
    }
}
