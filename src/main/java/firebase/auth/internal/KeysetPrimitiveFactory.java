/*
 * Turns a zzla key into a zzcs primitive. The key type string from zze().zze() is looked up
 * through zzbd.zza, that result's zza is called with the same string, and the primitive is wrapped
 * together with zze().zza().
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzan;
import com.google.android.gms.internal.firebase_auth_api.zzbd;
import com.google.android.gms.internal.firebase_auth_api.zzcs;
import com.google.android.gms.internal.firebase_auth_api.zzff;
import com.google.android.gms.internal.firebase_auth_api.zzla;

import java.security.GeneralSecurityException;

public final class KeysetPrimitiveFactory extends zzff {
    public KeysetPrimitiveFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object zza(Object key) throws GeneralSecurityException {
        zzla keyData = (zzla) key;
        String keyType = keyData.zze().zze();
        zzan primitive = zzbd.zza(keyType).zza(keyType);
        return new zzcs(keyData.zze().zza(), primitive);
    }
}
