/*
 * Auth task named getAccessToken that trades a refresh token. The constructor wraps the token in a
 * zznw request, and zzc sends it after installing a zzug callback tied to this task and its
 * TaskCompletionSource. execute then updates the session, stores it with the current user and
 * succeeds with the mapped session value.
 */
package firebase.auth.internal;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zznw;
import com.google.android.gms.internal.firebase_auth_api.zzth;
import com.google.android.gms.internal.firebase_auth_api.zzug;
import com.google.android.gms.tasks.TaskCompletionSource;
import authsupport.ResponseMapper;
import authsupport.SessionCallback;

@VisibleForTesting
public final class GetAccessTokenTask extends AuthTask {
    public final zznw request;

    public GetAccessTokenTask(final String refreshToken) {
        super(1);
        // A null or empty token throws here, before any request exists.
        Preconditions.checkNotEmpty(refreshToken, "refresh token cannot be null");
        this.request = new zznw(refreshToken);
    }

    @Override
    public final String zza() {
        return "getAccessToken";
    }

    @Override
    public final void zzc(final TaskCompletionSource tcs, final zzth rpcClient) {
        this.responseCallback = new zzug(this, tcs);
        rpcClient.zzj(this.request, this.callerInfo);
    }

    @Override
    public final void execute() {
        // The session takes the request's zza value only when its zzf value is null or empty; a
        // non-empty value already there is kept.
        if (TextUtils.isEmpty(this.session.zzf())) {
            this.session.zzi(this.request.zza());
        }

        ((SessionCallback) this.sessionCallback).store(this.session, this.currentUser);

        this.succeed(ResponseMapper.map(this.session.zze()));
    }
}
