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
    private KeyStore keyStore;

    @Override
    public String decrypt(String str) {
        return decryptValue(Ixlera.getApplicationContext(), str);
    }

    @Override
    public String encrypt(String str) {
        return encryptValue(Ixlera.getApplicationContext(), str);
    }

    private boolean isAvailable() {
        boolean z;
        try {
            if (getSecretKey(Ixlera.getApplicationContext()) != null) {
                z = true;
            } else {
                z = false;
            }
            return z;
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }

    public boolean isKeyAvailable() {
        return isAvailable();
    }

    private String decryptValue(Context context, String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] decode = Base64.decode(str, 0);
            Cipher instance = Cipher.getInstance(CryptoConstants.getCipherAlgorithm(), CryptoConstants.getCipherProvider());
            instance.init(2, getSecretKey(context));
            return new String(instance.doFinal(decode), "UTF-8");
        } catch (IOException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | NoSuchProviderException | InvalidKeyException | IllegalBlockSizeException | IllegalArgumentException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }

    private String encryptValue(Context context, String str) {
        if (str == null) {
            return null;
        }
        try {
            Cipher instance = Cipher.getInstance(CryptoConstants.getCipherAlgorithm(), CryptoConstants.getCipherProvider());
            instance.init(1, getSecretKey(context));
            return Base64.encodeToString(instance.doFinal(str.getBytes("UTF-8")), 0);
        } catch (IOException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | NoSuchProviderException | InvalidKeyException | IllegalBlockSizeException | IllegalArgumentException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }

    // Decrypts the stored key bytes with the private key held in the key store.
    private byte[] decryptKeyBytes(byte[] bArr) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException {
        if (this.keyStore == null) {
            this.keyStore = KeyStore.getInstance(CryptoConstants.getKeyStoreType());
            this.keyStore.load(null);
        }
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) this.keyStore.getEntry(CryptoConstants.getKeyAlias(), null);
        Cipher instance = Cipher.getInstance(CryptoConstants.getUnwrapTransformation(), CryptoConstants.getUnwrapProvider());
        instance.init(2, privateKeyEntry.getPrivateKey());
        CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(bArr), instance);
        ArrayList arrayList = new ArrayList();
        while (true) {
            int read = cipherInputStream.read();
            if (read != -1) {
                arrayList.add(Byte.valueOf((byte) read));
            } else {
                byte[] bArr2 = new byte[arrayList.size()];
                for (int i = 0; i < bArr2.length; i++) {
                    bArr2[i] = ((Byte) arrayList.get(i)).byteValue();
                }
                return bArr2;
            }
        }
    }

    private Key getSecretKey(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(CryptoConstants.getPreferencesName(), 0);
            String str2 = null;
            if (sharedPreferences != null) {
                str2 = sharedPreferences.getString(CryptoConstants.getWrappedKeyPreferenceKey(), null);
            }
            if (str2 == null) {
                return null;
            }
            byte[] b = unwrapKey(Base64.decode(str2, 0));
            return new SecretKeySpec(b, CryptoConstants.getAlgorithmName());
        } finally {
            byte[] bArr2 = new byte[20];
            new SecureRandom().nextBytes(bArr2);
            byte[] bArr3 = new byte[20];
            new SecureRandom().nextBytes(bArr3);
        }
    }

    private byte[] unwrapKey(byte[] bArr) {
        try {
            return decryptKeyBytes(bArr);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | NoSuchProviderException | InvalidKeyException | UnrecoverableEntryException | NullPointerException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }
}
