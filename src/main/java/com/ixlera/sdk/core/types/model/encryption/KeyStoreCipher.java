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
    private KeyStore keyStore;

    private String decryptWithIv(String str) {
        if (str == null) {
            return null;
        }
        try {
            String[] split = str.split(CryptoConstants.getIvSeparator());
            if (split.length == 2) {
                String str2 = split[0];
                str = split[1];
                Cipher instance = Cipher.getInstance(CryptoConstants.getCipherTransformation());
                GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, Base64.decode(str2, 0));
                instance.init(2, loadKey(Ixlera.getApplicationContext()), gCMParameterSpec);
                return new String(instance.doFinal(Base64.decode(str, 0)), "UTF-8");
            }
            throw new IllegalArgumentException("Passed data is incorrect. There was no IV specified with it");
        } catch (NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException | IOException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }

    private String encryptWithIv(String str) {
        if (str == null) {
            return null;
        }
        try {
            Cipher instance = Cipher.getInstance(CryptoConstants.getCipherTransformation());
            instance.init(1, loadKey(Ixlera.getApplicationContext()));
            str = Base64.encodeToString(instance.getIV(), 0) + CryptoConstants.getIvSeparator() + Base64.encodeToString(instance.doFinal(str.getBytes("UTF-8")), 0);
            return str;
        } catch (UnrecoverableKeyException | CertificateException | IOException | BadPaddingException | IllegalBlockSizeException | KeyStoreException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            LogHelper.logPair("MC", e.toString());
            return null;
        }
    }

    @Override
    public String decrypt(String str) {
        return decryptWithIv(str);
    }

    @Override
    public String encrypt(String str) {
        return encryptWithIv(str);
    }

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
        this.keyStore.load(null, null);
        return this.keyStore.getKey(CryptoConstants.getKeyAlias(), null);
    }
}
