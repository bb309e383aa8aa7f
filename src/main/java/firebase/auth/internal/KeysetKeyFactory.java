/*
 * Key factory over zzkx key formats. zza parses a format from bytes using the default registry,
 * and zzb builds a zzku key by putting the format and zzb(0) on a builder.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzaaq;
import com.google.android.gms.internal.firebase_auth_api.zzcr;
import com.google.android.gms.internal.firebase_auth_api.zzfe;
import com.google.android.gms.internal.firebase_auth_api.zzkt;
import com.google.android.gms.internal.firebase_auth_api.zzku;
import com.google.android.gms.internal.firebase_auth_api.zzkx;
import com.google.android.gms.internal.firebase_auth_api.zzyi;
import com.google.android.gms.internal.firebase_auth_api.zzyy;

public final class KeysetKeyFactory extends zzfe {
    public KeysetKeyFactory(zzcr manager, Class cls) {
        super(cls);
    }

    @Override
    public final zzaaq zza(zzyi bytes) {
        return zzkx.zzc(bytes, zzyy.zza());
    }

    @Override
    public final Object zzb(zzaaq message) {
        // The message must be a zzkx, such as one zza produced; any other type fails this cast
        // with ClassCastException.
        zzkx keyFormat = (zzkx) message;
        zzkt builder = zzku.zzb();
        builder.zza(keyFormat);
        builder.zzb(0);
        return (zzku) builder.zzk();
    }

    @Override
    public final void zzd(zzaaq message) {
        zzkx keyFormat = (zzkx) message;
    }
}
