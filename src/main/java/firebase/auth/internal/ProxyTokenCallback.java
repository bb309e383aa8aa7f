/*
 * Turns a zzvp response into Bearer token data and hands it to zzrl.g, using the client and
 * callback held in the shared ProxyTokenContext. Failures become a Status for the same callback.
 */
package firebase.auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzrl;
import com.google.android.gms.internal.firebase_auth_api.zzum;
import com.google.android.gms.internal.firebase_auth_api.zzvp;
import com.google.android.gms.internal.firebase_auth_api.zzwe;
import com.google.android.gms.internal.firebase_auth_api.zzwg;
import authsupport.StatusMapper;

public final class ProxyTokenCallback implements zzum {
    public final ProxyTokenContext context;

    public ProxyTokenCallback(final ProxyTokenContext context) {
        this.context = context;
    }

    @Override
    public final void zza(String error) {
        Status status = StatusMapper.toStatus(error);
        context.callback.zzh(status);
    }

    @Override
    public final void zzb(Object response) {
        final zzvp response2 = (zzvp) response;
        // The expiry is computed from the same zzb value by zzwg.zza, not read from the response.
        long expireTime = zzwg.zza(response2.zzb());
        zzwe tokenData = new zzwe(response2.zzc(), response2.zzb(), expireTime, "Bearer");
        zzrl.g(context.client, tokenData, null, null, false, null, context.callback, this);
    }
}
