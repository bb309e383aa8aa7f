/*
 * Continues an email-credential step once an earlier RPC returns. On success it pairs the stored
 * credential with a value taken from the token response and sends the next request through the RPC
 * client, reporting to the same listener. On failure it turns the error string into a Status for
 * that listener.
 */
package firebase.auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzrl;
import com.google.android.gms.internal.firebase_auth_api.zztg;
import com.google.android.gms.internal.firebase_auth_api.zzum;
import com.google.android.gms.internal.firebase_auth_api.zzvm;
import com.google.android.gms.internal.firebase_auth_api.zzwe;
import com.google.firebase.auth.EmailAuthCredential;
import authsupport.StatusMapper;

public final class EmailCredentialCallback implements zzum {
    public final EmailAuthCredential credential;
    public final zztg listener;
    public final zzrl rpcClient;

    public EmailCredentialCallback(final zzrl rpcClient, final EmailAuthCredential credential, final zztg listener) {
        this.rpcClient = rpcClient;
        this.credential = credential;
        this.listener = listener;
    }

    @Override
    public final void zza(String error) {
        final Status status = StatusMapper.toStatus(error);
        listener.zzh(status);
    }

    @Override
    public final void zzb(Object tokenResponse) {
        // The response must be a zzwe; any other type makes the cast throw ClassCastException
        // before a request is built.
        final zzvm request = new zzvm(credential, ((zzwe) tokenResponse).zze());
        final zzrl rpcClient = this.rpcClient;

        zzrl.f(rpcClient, request, listener);
    }
}
