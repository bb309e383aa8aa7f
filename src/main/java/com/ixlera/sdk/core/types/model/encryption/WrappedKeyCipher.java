/*
 * Encrypts and decrypts strings with a symmetric key that is kept wrapped in shared preferences
 * and unwrapped on every use. getSecretKey reads the Base64 wrapped key from preferences;
 * unwrapKey and decryptKeyBytes decrypt it with the private key of the key-store entry under
 * KEY_ALIAS, and the resulting bytes become a SecretKeySpec for SECRET_KEY_ALGORITHM. encrypt and
 * decrypt then run CIPHER_ALGORITHM from CIPHER_PROVIDER over Base64 text, with no IV in the
 * output. The wrapped key is only read here, never written, and the caught failures come back as
 * null.
 */
package com.ixlera.sdk.core.types.model.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.CryptoConstants;
import com.ixlera.sdk.core.utils.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class WrappedKeyCipher extends KeyCipher {
    /**
     * Created and loaded only once, on the first unwrap, then reused for later lookups.
     */
    private KeyStore keyStore;

    @Override
    public String decrypt(String cipherText) {
        return decryptValue(Ixlera.getApplicationContext(), cipherText);
    }

    @Override
    public String encrypt(String plainText) {
        return encryptValue(Ixlera.getApplicationContext(), plainText);
    }

    /**
     * True only when the preference exists and unwrapping yields non-empty bytes; a failed unwrap
     * returns null bytes, and SecretKeySpec rejects those with IllegalArgumentException.
     */
    private boolean isAvailable() {
        boolean available;
        try {
            if (getSecretKey(Ixlera.getApplicationContext()) != null) {
                available = true;
            } else {
                available = false;
            }
            return available;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public boolean isKeyAvailable() {
        return isAvailable();
    }

    private String decryptValue(Context context, String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            // Flag 0 is Base64.DEFAULT, matching the encoding that encryptValue produces.
            byte[] cipherBytes = Base64.decode(cipherText, 0);
            Cipher cipher = Cipher.getInstance(CryptoConstants.getCipherAlgorithm(), CryptoConstants.getCipherProvider());
            // IllegalArgumentException is in the catch list, so a failed unwrap that surfaces from
            // SecretKeySpec also ends in a logged null.
            cipher.init(2, getSecretKey(context));
            return new String(cipher.doFinal(cipherBytes), "UTF-8");
        } catch (IOException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | NoSuchProviderException | InvalidKeyException | IllegalBlockSizeException | IllegalArgumentException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }

    private String encryptValue(Context context, String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CryptoConstants.getCipherAlgorithm(), CryptoConstants.getCipherProvider());
            cipher.init(1, getSecretKey(context));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), 0);
        } catch (IOException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | NoSuchProviderException | InvalidKeyException | IllegalBlockSizeException | IllegalArgumentException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }

    // Decrypts the stored key bytes with the private key held in the key store.
    private byte[] decryptKeyBytes(byte[] wrappedKey) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException {
        // Unlike KeyStoreCipher, the key store is loaded only when it is first created, not on
        // every lookup.
        if (this.keyStore == null) {
            this.keyStore = KeyStore.getInstance(CryptoConstants.getKeyStoreType());
            this.keyStore.load(null);
        }
        // With no entry under the alias, getEntry returns null and getPrivateKey throws
        // NullPointerException, which unwrapKey catches; an entry of another type throws
        // ClassCastException, which is not caught.
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) this.keyStore.getEntry(CryptoConstants.getKeyAlias(), null);
        Cipher cipher = Cipher.getInstance(CryptoConstants.getUnwrapTransformation(), CryptoConstants.getUnwrapProvider());
        cipher.init(2, privateKeyEntry.getPrivateKey());
        // The decrypted length is known only once the stream ends, so bytes are read one at a time
        // into a list and copied into an exact-size array when read returns -1.
        CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(wrappedKey), cipher);
        ArrayList decryptedBytes = new ArrayList();
        while (true) {
            int read = cipherInputStream.read();
            if (read != -1) {
                decryptedBytes.add(Byte.valueOf((byte) read));
            } else {
                byte[] keyBytes = new byte[decryptedBytes.size()];
                for (int i = 0; i < keyBytes.length; i++) {
                    keyBytes[i] = ((Byte) decryptedBytes.get(i)).byteValue();
                }
                return keyBytes;
            }
        }
    }

    private Key getSecretKey(Context context) {
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences(CryptoConstants.getPreferencesName(), 0);
            String encodedWrappedKey = null;
            if (sharedPreferences != null) {
                encodedWrappedKey = sharedPreferences.getString(CryptoConstants.getWrappedKeyPreferenceKey(), null);
            }
            // With no stored wrapped key, the method returns null without touching the key store.
            if (encodedWrappedKey == null) {
                return null;
            }
            // If unwrapKey returns null, SecretKeySpec throws IllegalArgumentException; this
            // method does not catch it, so it reaches its callers.
            byte[] keyBytes = unwrapKey(Base64.decode(encodedWrappedKey, 0));
            return new SecretKeySpec(keyBytes, CryptoConstants.getAlgorithmName());
        } finally {
            byte[] bArr2 = new byte[20];
            new SecureRandom().nextBytes(bArr2);
            byte[] bArr3 = new byte[20];
            new SecureRandom().nextBytes(bArr3);
        }
    }

    /**
     * Turns checked exceptions, and the NullPointerException from a missing key entry, into a
     * logged null.
     */
    private byte[] unwrapKey(byte[] wrappedKey) {
        try {
            return decryptKeyBytes(wrappedKey);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | NoSuchProviderException | InvalidKeyException | UnrecoverableEntryException | NullPointerException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }
}
