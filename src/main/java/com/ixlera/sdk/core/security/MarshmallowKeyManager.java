/*
 * On Android M and later, generateKey creates a 256-bit secret key inside the platform key store
 * under the alias from CryptoConstants. The key can both encrypt and decrypt, with the block mode
 * and padding CryptoConstants names. No key bytes pass through this class. getState and hasKey
 * report on the KeyStoreCipher held in state.
 */
package com.ixlera.sdk.core.security;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ixlera.sdk.core.types.enums.CryptoConstants;
import com.ixlera.sdk.core.types.model.encryption.KeyCipher;
import com.ixlera.sdk.core.types.model.encryption.KeyStoreCipher;
import com.ixlera.sdk.core.utils.LogHelper;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;

public class MarshmallowKeyManager extends EncryptionKeyManager {

    private KeyStore keyStore;

    private KeyStoreCipher state = new KeyStoreCipher();

    /**
     * TargetApi only silences the API-level lint warning. EncryptionKeyManager creates this class
     * only on M and later.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void createAesKey() {
        try {
            keyStore = KeyStore.getInstance(CryptoConstants.getKeyStoreType());
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(CryptoConstants.getAlgorithmName(), CryptoConstants.getKeyStoreType());
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(CryptoConstants.getKeyAlias(), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(CryptoConstants.getCipherMode())
                    .setEncryptionPaddings(CryptoConstants.getPaddingName())
                    .setKeySize(256)
                    .setRandomizedEncryptionRequired(false)
                    .build();
            keyGenerator.init(keyGenParameterSpec);
            // Generating with an existing alias replaces that key, so data encrypted under the old
            // key can no longer be decrypted with it.
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            LogHelper.logPair("MC", e.toString());
        }
    }

    @Override
    public KeyCipher getState() {
        return state;
    }

    @Override
    public void generateKey() {
        createAesKey();
    }

    @Override
    public boolean hasKey() {
        return state.isKeyAvailable();
    }
}
