/*
 * Sets up keys for Android versions before M. generateKey first creates an RSA key pair in the
 * platform key store under the alias from CryptoConstants. It then makes 16 random bytes, encrypts
 * them with that pair's public key, and saves the result Base64-encoded in SharedPreferences.
 * getState and hasKey report on the WrappedKeyCipher held in state. Each step logs and swallows
 * the checked exceptions it lists, so a failed step leaves nothing new stored instead of throwing.
 */
package com.ixlera.sdk.core.security;

import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.CryptoConstants;
import com.ixlera.sdk.core.types.model.encryption.KeyCipher;
import com.ixlera.sdk.core.types.model.encryption.WrappedKeyCipher;
import com.ixlera.sdk.core.utils.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class LegacyKeyManager extends EncryptionKeyManager {

    private KeyStore keyStore;
    private WrappedKeyCipher state = new WrappedKeyCipher();

    private void storeWrappedKey() {
        try {
            SharedPreferences preferences = Ixlera.getApplicationContext().getSharedPreferences(CryptoConstants.getPreferencesName(), 0);
            SecureRandom secureRandom = new SecureRandom();
            // 16 random bytes give 128 bits of key material.
            byte[] key = new byte[16];
            secureRandom.nextBytes(key);
            // Wrapping needs the RSA pair under the alias, which is why generateKey runs
            // generateRsaKeyPair before this method.
            byte[] wrappedKey = wrapWithRsa(key);
            String base64 = Base64.encodeToString(wrappedKey, Base64.DEFAULT);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(CryptoConstants.getWrappedKeyPreferenceKey(), base64);
            editor.apply();
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException | NoSuchPaddingException | NoSuchProviderException | InvalidKeyException e) {
            LogHelper.logPair("MC", e.toString());
        }
    }

    private void generateRsaKeyPair() {
        try {
            keyStore = KeyStore.getInstance(CryptoConstants.getKeyStoreType());
            // The Android key store is loaded with a null parameter because it takes no input
            // stream or password.
            keyStore.load(null);
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The self-signed certificate is valid from now until 30 years later. For example, a
            // key made in year Y is valid until year Y+30.
            end.add(Calendar.YEAR, 30);

            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(Ixlera.getApplicationContext())
                    .setAlias(CryptoConstants.getKeyAlias())
                    .setSubject(new X500Principal("CN=" + CryptoConstants.getKeyAlias()))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();

            KeyPairGenerator kpEc = KeyPairGenerator.getInstance("RSA", CryptoConstants.getKeyStoreType());
            kpEc.initialize(spec);
            // The generated pair is kept in the key store under the alias, so the returned pair is
            // not needed. Generating again with the same alias replaces the earlier entry.
            kpEc.generateKeyPair();

        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException | CertificateException | IOException | KeyStoreException e) {
            LogHelper.logPair("MC", e.toString());
        }
    }

    @Override
    public KeyCipher getState() {
        return state;
    }

    @Override
    public void generateKey() {
        generateRsaKeyPair();
        storeWrappedKey();
    }

    @Override
    public boolean hasKey() {
        return state.isKeyAvailable();
    }

    private byte[] wrapWithRsa(byte[] input) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException {

        if (keyStore == null) {
            // keyStore is still null when this instance has not run generateRsaKeyPair, so the key
            // store is opened here.
            keyStore = KeyStore.getInstance(CryptoConstants.getKeyStoreType());
            keyStore.load(null);
        }

        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(CryptoConstants.getKeyAlias(), null);
        Cipher cipher = Cipher.getInstance(CryptoConstants.getUnwrapTransformation(), CryptoConstants.getUnwrapProvider());

        // Only the public key from the stored certificate is used, so encrypting needs no access
        // to the private key.
        cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
        cipherOutputStream.write(input);
        // Closing the CipherOutputStream runs the cipher's final step. Reading outputStream before
        // the close would miss that final output.
        cipherOutputStream.close();
        byte[] vals = outputStream.toByteArray();
        return vals;
    }

}
