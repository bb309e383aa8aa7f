/*
 * Auth task named unenrollMfa. The constructor builds a zzpg request from an enrollment id and an
 * ID token. zzc installs a zzug callback tied to this task and its TaskCompletionSource, then
 * sends the request. execute stores the session with metadata built from the auth instance and the
 * payload, and succeeds with no result value.
 */
package firebase.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzpg;
import com.google.android.gms.internal.firebase_auth_api.zzte;
import com.google.android.gms.internal.firebase_auth_api.zzth;
import com.google.android.gms.internal.firebase_auth_api.zzug;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.zzx;
import authsupport.SessionCallback;

@VisibleForTesting
public final class UnenrollMfaTask extends AuthTask {
    public final zzpg request;

    public UnenrollMfaTask(String enrollmentId, String idToken) {
        super(2);
        // The enrollment id must be non-empty, while the token only needs to be non-null.
        Preconditions.checkNotEmpty(enrollmentId);
        Preconditions.checkNotNull(idToken);
        request = new zzpg(enrollmentId, idToken);
    }

    @Override
    public final String zza() {
        return "unenrollMfa";
    }

    @Override
    public final void zzc(final TaskCompletionSource tcs, final zzth rpcClient) {
        responseCallback = new zzug(this, tcs);
        rpcClient.zzB(request, callerInfo);
    }

    @Override
    public final void execute() {
        final zzx promiseMetadata = zzte.a(auth, payload);
        ((SessionCallback) sessionCallback).store(session, promiseMetadata);
        succeed(null);
    }
}
