package com.ixlera.sdk.core.net.interceptor;

import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.core.events.dispatch.SessionEndNotifier;
import com.ixlera.sdk.core.uuid.UuidGenerator;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;

import java.net.URLEncoder;

import y30.b0_2;
import y30.d0_2;
import y30.w_2;

/**
 * Adds auth and client headers to every request and ends the client session on 401 or 410 replies.
 */
public class AuthInterceptor implements w_2 {

    private final ClientSession sessionStorage;
    private final String apiVersion;
    private final String applicationId;

    public AuthInterceptor(ClientSession sessionStorage, String apiVersion, String applicationId) {
        this.sessionStorage = sessionStorage;
        this.apiVersion = apiVersion;
        this.applicationId = applicationId;
    }

    /**
     * Broadcasts the end of the session with reason CLIENT_REJECTED.
     */
    private void clearSession() {
        SessionEndNotifier.getInstance().notifySessionEnd(ClientSessionEndReason.CLIENT_REJECTED);
    }

    @Override
    public d0_2 intercept(w_2.a_2 chain) {
        d0_2 response = null;
        b0_2 request = chain.j();
        b0_2 requestWithHeaders = addAuthHeaders(request);

        // The status checks sit in finally, yet response stays null when the call throws, so the
        // session is kept on network errors.
        try {
            response = chain.a(requestWithHeaders);
        } finally {
            // 401 drops the stored session and notifies listeners; the response is still handed
            // back to the caller.
            if (response != null && response.g() == 401) {
                sessionStorage.resetSession();
                clearSession();
            }
            // 410 also resets the session and then stores a freshly generated uuid, so later
            // requests use a new identity.
            if( response != null && response.g() == 410) {
                    sessionStorage.resetSession();
                    clearSession();
                    String uuid = UuidGenerator.generateUuid();
                    sessionStorage.setUuid(uuid);
            }
        }

        return response;
    }

    private b0_2 addAuthHeaders(b0_2 request) {
        try {
            b0_2.a_2 builder = request.i();
            Token token = sessionStorage.getToken();
            // The Authorization header is added only when a token with a raw JWT is stored;
            // otherwise the request goes out without it.
            if (token != null) {
                String rawJwt = token.getRawJwt();
                if (rawJwt != null) {
                    builder.d("Authorization", "Bearer " + rawJwt
                    );
                }
            }
            builder.d("Api-Version", apiVersion);
            // The application id is URL-encoded so it is valid in a header value; the checked
            // encoding exception is rethrown by sneakyThrow.
            builder.d("Application-Id", URLEncoder.encode(applicationId, "UTF-8"));
            builder.d(
                    "User-Agent", "Vendor Android SDK 4.4.0"
            );

            builder.d(
                    "Accept", "application/json"
            );
            builder.d(
                    "Content-Type", "application/json"
            );
            builder.d(
                    "Connection", "close"
            );


          return builder.b();
            
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged, including checked ones, without wrapping it.
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
