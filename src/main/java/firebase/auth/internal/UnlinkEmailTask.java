/*
 * Auth task named unlinkEmailCredential; it takes no arguments and builds its zzpi request from
 * the current user's zzf value at send time. execute stores the session with metadata built from
 * the auth instance and the payload. It then succeeds with a zzr wrapping that metadata.
 */
package firebase.auth.internal;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzpi;
import com.google.android.gms.internal.firebase_auth_api.zzte;
import com.google.android.gms.internal.firebase_auth_api.zzth;
import com.google.android.gms.internal.firebase_auth_api.zzug;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;
import authsupport.SessionCallback;

@VisibleForTesting
public final class UnlinkEmailTask extends AuthTask {
    public UnlinkEmailTask() {
        super(2);
    }

    @Override
    public final String zza() {
        return "unlinkEmailCredential";
    }

    @Override
    public final void zzc(final TaskCompletionSource tcs, final zzth rpcClient) {
        this.responseCallback = new zzug(this, tcs);
        // currentUser must be set before zzc runs, or the zzf call throws NullPointerException.
        rpcClient.zzC(new zzpi(this.currentUser.zzf()), this.callerInfo);
    }

    @Override
    public final void execute() {
        final zzx promiseMetadata = zzte.a(this.auth, this.payload);

        ((SessionCallback) this.sessionCallback).store(this.session, promiseMetadata);

        succeed(new zzr(promiseMetadata));
    }
}
