/*
 * Auth task named finalizeMfaSignIn. The constructor checks both arguments first. zzc installs a
 * zzug response callback bound to this task and its TaskCompletionSource, then sends the request
 * with the caller info through the RPC client. execute later builds metadata from the auth
 * instance and the payload, and then either stores the session and succeeds or fails.
 */
package firebase.auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zznu;
import com.google.android.gms.internal.firebase_auth_api.zzte;
import com.google.android.gms.internal.firebase_auth_api.zzth;
import com.google.android.gms.internal.firebase_auth_api.zzug;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;
import multifactor.MfaRequest;
import authsupport.SessionCallback;

@VisibleForTesting
public final class FinalizeMfaSignInTask extends AuthTask {
    public zznu request;

    public FinalizeMfaSignInTask(final MfaRequest enrollmentRequest, final String mfaPendingSessionId) {
        super(2);
        Preconditions.checkNotNull(enrollmentRequest);
        Preconditions.checkNotEmpty(mfaPendingSessionId);
        // this constructor always ends with a NullPointerException
        throw null;
    }

    @Override
    public final String zza() {
        return "finalizeMfaSignIn";
    }

    @Override
    public final void zzc(final TaskCompletionSource tcs, final zzth rpcClient) {
        responseCallback = new zzug(this, tcs);
        rpcClient.zzi(request, callerInfo);
    }

    @Override
    public final void execute() {
        final zzx promiseMetadata = zzte.a(auth, payload);
        final FirebaseUser user = currentUser;

        // Goes ahead when no user is signed in, or when the current user's Z() value equals the
        // metadata's ignoring case. Otherwise the task fails with status code 17024 and nothing is
        // stored.
        if (user == null || user.Z().equalsIgnoreCase(promiseMetadata.Z())) {
            ((SessionCallback) sessionCallback).store(session, promiseMetadata);
            succeed(new zzr(promiseMetadata));
        } else {
            fail(new Status(17024));
        }
    }
}
