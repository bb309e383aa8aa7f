/*
 * Handles the response of an RPC that may require a second factor. Errors become a Status for the
 * listener. A response whose zzg is true goes to the listener as a zzps built from zzd and zzf.
 * Any other response becomes Bearer token data, passed on through zzrl.g together with this
 * callback.
 */
package firebase.auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzps;
import com.google.android.gms.internal.firebase_auth_api.zzrl;
import com.google.android.gms.internal.firebase_auth_api.zztg;
import com.google.android.gms.internal.firebase_auth_api.zzum;
import com.google.android.gms.internal.firebase_auth_api.zzwe;
import com.google.android.gms.internal.firebase_auth_api.zzxl;
import authsupport.StatusMapper;

public final class MultiFactorCallback implements zzum {

	public final zztg listener;
	public final zzrl client;

	public MultiFactorCallback(zzrl client, zztg listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public final void zza(String error) {
		Status status = StatusMapper.toStatus(error);
		listener.zzh(status);
	}

	@Override
	public final void zzb(Object response) {
		zzxl response2 = (zzxl) response;

		if (response2.zzg()) {
			listener.zzf(new zzps(response2.zzd(), response2.zzf(), null));
			// Returning here keeps a flagged response from ever reaching the token step below.
			return;
		}

		zzwe tokenData = new zzwe(response2.zze(), response2.zzc(), response2.zzb(), "Bearer");
		zzrl.g(client, tokenData, null, null, false, null, listener, this);
	}
}
