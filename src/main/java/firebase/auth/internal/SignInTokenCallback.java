/*
 * Completes a sign-in RPC. Errors become a Status for the callback, and a zzxi response becomes
 * Bearer token data. When the response has a zzd value, the data goes on through zzrl.g with zze
 * as its flag. Otherwise the callback gets the token data directly, along with a zzvx built from
 * the token's zze value.
 */
package firebase.auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzrl;
import com.google.android.gms.internal.firebase_auth_api.zztg;
import com.google.android.gms.internal.firebase_auth_api.zzum;
import com.google.android.gms.internal.firebase_auth_api.zzvx;
import com.google.android.gms.internal.firebase_auth_api.zzwe;
import com.google.android.gms.internal.firebase_auth_api.zzwg;
import com.google.android.gms.internal.firebase_auth_api.zzxi;
import authsupport.StatusMapper;

public final class SignInTokenCallback implements zzum {
    public final zztg callback;
    public final zzrl client;

    public SignInTokenCallback(zzrl client, zztg callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void zza(String error) {
        Status status = StatusMapper.toStatus(error);
        callback.zzh(status);
    }

    @Override
    public final void zzb(Object response) {
        final zzxi response2 = (zzxi) response;

        zzwe tokenData = new zzwe(response2.zzd(), response2.zzc(), response2.zzb(), "Bearer");
        // zzd also filled the token's first field above, so this tests the same value the token
        // data was built from.
        if (response2.zzd() != null) {
            zzrl.g(client, tokenData, null, null, response2.zze(), null, callback, this);
            return;
        }

        Preconditions.checkNotNull(tokenData);
        Preconditions.checkNotNull(this);
        Preconditions.checkNotNull(callback);
        callback.zzi(tokenData, new zzvx(zzwg.zzb(tokenData.zze()).zzd()));
    }
}
