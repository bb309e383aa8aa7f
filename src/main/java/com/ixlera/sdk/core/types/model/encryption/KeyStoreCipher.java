/*
 * Encrypts and decrypts strings with a secret key held in the platform key store under KEY_ALIAS,
 * using CIPHER_TRANSFORMATION with a 128-bit GCM tag. Encryption lets the cipher choose the IV and
 * outputs Base64(iv), the separator and Base64(ciphertext), in that order; decryption splits this
 * format apart again. Each operation loads the key store before fetching the key, and the caught
 * crypto failures are logged and returned as null instead of being thrown.
 */
package com.ixlera.sdk.core.types.model.encryption;

import android.content.Context;
import android.util.Base64;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.CryptoConstants;
import com.ixlera.sdk.core.utils.LogHelper;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

public class KeyStoreCipher extends KeyCipher {
    /**
     * Created on the first loadKey call and then reused; load is still called on every lookup.
     */
    private KeyStore keyStore;

    private String decryptWithIv(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            // Exactly two parts are required; otherwise an IllegalArgumentException is thrown, and
            // since it is not in the catch list it reaches the caller rather than becoming null.
            String[] parts = cipherText.split(CryptoConstants.getIvSeparator());
            if (parts.length == 2) {
                String iv = parts[0];
                cipherText = parts[1];
                Cipher cipher = Cipher.getInstance(CryptoConstants.getCipherTransformation());
                // 128 is the tag length in bits; altered ciphertext or a wrong IV fails in doFinal
                // with AEADBadTagException, a BadPaddingException that is caught and returned as
                // null.
                GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, Base64.decode(iv, 0));
                cipher.init(2, loadKey(Ixlera.getApplicationContext()), gCMParameterSpec);
                return new String(cipher.doFinal(Base64.decode(cipherText, 0)), "UTF-8");
            }
            throw new IllegalArgumentException("Passed data is incorrect. There was no IV specified with it");
        } catch (NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException | IOException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }

    private String encryptWithIv(String value) {
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CryptoConstants.getCipherTransformation());
            // Mode 1 is Cipher.ENCRYPT_MODE; because no IV is passed, the provider generates one,
            // which getIV reads back so it can be stored with the output.
            cipher.init(1, loadKey(Ixlera.getApplicationContext()));
            // Base64.DEFAULT adds line terminators to each encoded part; decoding with the same
            // flag ignores them, so decryptWithIv accepts this output.
            value = Base64.encodeToString(cipher.getIV(), 0) + CryptoConstants.getIvSeparator() + Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), 0);
            return value;
        } catch (UnrecoverableKeyException | CertificateException | IOException | BadPaddingException | IllegalBlockSizeException | KeyStoreException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }

    @Override
    public String decrypt(String cipherText) {
        return decryptWithIv(cipherText);
    }

    @Override
    public String encrypt(String plainText) {
        return encryptWithIv(plainText);
    }

    /**
     * True only when the key store has an entry under KEY_ALIAS, since KeyStore.getKey returns
     * null when there is none; exceptions are logged and give false.
     */
    public boolean isKeyAvailable() {
        try {
            if (loadKey(Ixlera.getApplicationContext()) != null) {
                return true;
            }
            return false;
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException | IOException e) {
            LogHelper.logPair("MC", e.toString());
            return false;
        }
    }

    private Key loadKey(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        if (this.keyStore == null) {
            this.keyStore = KeyStore.getInstance(CryptoConstants.getKeyStoreType());
        }
        // A key store must be loaded before getKey; with a null stream and password it is loaded
        // from the platform rather than from a file.
        this.keyStore.load(null, null);
        return this.keyStore.getKey(CryptoConstants.getKeyAlias(), null);
    }
}
