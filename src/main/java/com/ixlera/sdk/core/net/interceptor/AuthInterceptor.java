/*
 * OkHttp interceptor that stamps each outgoing request with auth and client headers, then reacts
 * to session failures in the reply. The bearer token is read from the shared client session on
 * every request, so a token stored or cleared there takes effect on the next call. A 401 reply
 * clears the token and announces the session's end. A 410 reply does the same and then starts a
 * new session under a fresh UUID. Every response is returned to the caller unchanged.
 */
package com.ixlera.sdk.core.net.interceptor;

import java.io.IOException;
import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.core.events.dispatch.SessionEndNotifier;
import com.ixlera.sdk.core.uuid.UuidGenerator;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;

import java.net.URLEncoder;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class AuthInterceptor implements Interceptor {

    /**
     * This session is shared with the rest of the SDK; this class reads the token from it and
     * clears or restarts the session on 401 and 410 replies.
     */
    private final ClientSession sessionStorage;
    private final String apiVersion;
    private final String applicationId;

    public AuthInterceptor(ClientSession sessionStorage, String apiVersion, String applicationId) {
        this.sessionStorage = sessionStorage;
        this.apiVersion = apiVersion;
        this.applicationId = applicationId;
    }

    /**
     * The session end is always reported with the CLIENT_REJECTED reason, for both 401 and 410
     * replies.
     */
    private void clearSession() {
        SessionEndNotifier.getInstance().notifySessionEnd(ClientSessionEndReason.CLIENT_REJECTED);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        Request request = chain.request();
        Request requestWithHeaders = addAuthHeaders(request);

        try {
            // If proceed throws, response stays null, so the finally block skips both status
            // checks and the exception propagates.
            response = chain.proceed(requestWithHeaders);
        } finally {
            // On 401, the token is cleared before listeners are notified, so anything they do
            // during notification sees no token.
            if (response != null && response.code() == 401) {
                sessionStorage.clearToken();
                clearSession();
            }
            if( response != null && response.code() == 410) {
                    sessionStorage.clearToken();
                    clearSession();
                    // On 410, a new session is started with a fresh UUID after the old one ends,
                    // so the next request goes out without a bearer token under the new session.
                    String uuid = UuidGenerator.generateUuid();
                    sessionStorage.initSession(uuid);
            }
        }

        return response;
    }

    /**
     * Uses header(), which replaces any value already set under the same name, so these headers
     * override whatever the caller supplied.
     */
    private Request addAuthHeaders(Request request) {
        try {
            Request.Builder builder = request.newBuilder();
            Token token = sessionStorage.getToken();
            // Authorization is added only when a token exists and its raw JWT is non-null;
            // otherwise the request goes out unauthenticated.
            if (token != null) {
                String rawJwt = token.getRawJwt();
                if (rawJwt != null) {
                    builder.header("Authorization", "Bearer " + rawJwt
                    );
                }
            }
            builder.header("Api-Version", apiVersion);
            // URLEncoder.encode throws if applicationId is null, and that error is rethrown
            // through sneakyThrow.
            builder.header("Application-Id", URLEncoder.encode(applicationId, "UTF-8"));
            builder.header(
                    "User-Agent", "Vendor Android SDK 4.4.0"
            );

            builder.header(
                    "Accept", "application/json"
            );
            builder.header(
                    "Content-Type", "application/json"
            );
            builder.header(
                    "Connection", "close"
            );


          return builder.build();
            
        } catch (Throwable throwable) {
            // Any failure while building headers is rethrown as is, not wrapped, so intercept's
            // callers see the original exception type.
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
