/*
 * Builds a handle for an HPKE public key, deriving the KEM, KDF and AEAD choices from the key's
 * parameters through HpkeParameters.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzat;
import com.google.android.gms.internal.firebase_auth_api.zzjq;
import com.google.android.gms.internal.firebase_auth_api.zzjw;

import java.security.InvalidAlgorithmParameterException;

public final class HpkePublicKeyHandle implements zzat {
    public static HpkePublicKeyHandle create(zzjw publicKey) throws InvalidAlgorithmParameterException {
        // A key whose zzg().zzs() is true is refused with IllegalArgumentException; the message
        // calls it an empty public key. Otherwise the handle is built with null id bytes.
        if (!publicKey.zzg().zzs()) {
            zzjq params = publicKey.zzb();
            return new HpkePublicKeyHandle(publicKey, HpkeParameters.kem(params), HpkeParameters.kdf(params), HpkeParameters.aead(params), null);
        }
        throw new IllegalArgumentException("HpkePublicKey.public_key is empty.");
    }

    public HpkePublicKeyHandle(zzjw pub, HpkeKemKey kemKey, HpkeKdfKey kdfKey, HpkeAeadKey aeadKey, byte[] idBytes) {
    }
}
