/*
 * Handles push-payload decryption with an elliptic-curve key pair. initialize generates a pair and
 * saves it in one SharedPreferences file. The public key is stored Base64-encoded; the private key
 * is Base64-encoded and then encrypted through CryptoUtils. getPublicKey returns the stored public
 * key without line breaks. decrypt unwraps the private key, rebuilds it from its PKCS#8 bytes and
 * hands it to PrivateKeyCipher. The algorithm, curve spec, file name and aliases all come from
 * CryptoConstants, so generation and loading share the same values.
 */
package com.ixlera.sdk.core.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.CryptoConstants;
import com.ixlera.sdk.core.types.model.encryption.PrivateKeyCipher;
import com.ixlera.sdk.core.utils.CryptoUtils;
import com.ixlera.sdk.core.utils.LogHelper;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class EcPushEncryption extends PushEncryption {

    private void generateEcKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        // Security.addProvider does nothing when the provider is already installed, so repeated
        // initialize calls do not register Bouncy Castle twice.
        Security.addProvider(new BouncyCastleProvider());
        KeyPairGenerator kpEc = KeyPairGenerator.getInstance(CryptoConstants.getAlternateAlgorithmName());
        kpEc.initialize(new ECGenParameterSpec(CryptoConstants.getKeyGenerationSpec()));
        KeyPair keyPair = kpEc.generateKeyPair();
        ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
        ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();

        // Each call overwrites both stored keys. A public key handed out before a later initialize
        // will no longer match the stored private key.
        storeKeyPair(publicKey, privateKey);
    }

    private PrivateKey loadPrivateKey() {
        String encodedPrivateKey = CryptoUtils.decrypt(readWrappedPrivateKey(Ixlera.getApplicationContext()));
        // If unwrapping yields null, there is no key to load and the method returns null.
        if (encodedPrivateKey == null)
            return null;
        // Decoding with DEFAULT matches the DEFAULT flag encodeKey used when the key was stored.
        byte[] bytes = Base64.decode(encodedPrivateKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
        KeyFactory keyFactory;
        try {
            keyFactory = KeyFactory.getInstance(CryptoConstants.getAlternateAlgorithmName());
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // An unknown algorithm or malformed key bytes are logged and treated the same as
            // having no key.
            LogHelper.logPair("IxleraPushEncryption", e.toString());
        }
        return null;
    }

    private boolean hasPrivateKey() {
        // This loads and decodes the key in full. decrypt then loads it a second time, so every
        // decrypt call unwraps the key twice.
        return loadPrivateKey() != null;
    }

    @Override
    public String decrypt(String items) {
        // Returns null when no private key can be loaded: nothing stored yet, an unwrap result of
        // null, or a key-spec or algorithm error.
        if (!hasPrivateKey()) {
            return null;
        }
        PrivateKeyCipher privateKeyCipher = new PrivateKeyCipher(loadPrivateKey());
        return privateKeyCipher.decrypt(items);
    }

    @Override
    public String getPublicKey() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = Ixlera.getApplicationContext().getSharedPreferences(CryptoConstants.getPreferencesName(), 0);
        if (preferences != null) {
            String publicKey = preferences.getString(CryptoConstants.getEncryptionKeyAlias(), null);
            // Base64 with flag 0 wraps its output every 76 characters, so the newlines are removed
            // to give one continuous string. A missing entry stays null.
            return publicKey != null ? publicKey.replaceAll("\n", "") : publicKey;
        }
        return null;
    }

    @Override
    public void initialize() {
        try {
            generateEcKeyPair();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            LogHelper.logPair("IxleraPushEncryption", e.toString());
        }
    }

    private void storeKeyPair(ECPublicKey publicKey, ECPrivateKey privateKey) {
        SharedPreferences preferences = Ixlera.getApplicationContext().getSharedPreferences(CryptoConstants.getPreferencesName(), 0);
        SharedPreferences.Editor editor = preferences.edit();

        String base64PublicKey = encodePublicKey(publicKey);
        String base64PrivateKey = encryptPrivateKey(privateKey);

        editor.putString(CryptoConstants.getEncryptionKeyAlias(), base64PublicKey);
        editor.putString(CryptoConstants.getDecryptionKeyAlias(), base64PrivateKey);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getPublicKey call made right after sees the new key.
        editor.apply();
    }

    private String encodeKey(PrivateKey privateKey) {
        // For a private key, getEncoded gives PKCS#8 bytes, which is the format loadPrivateKey
        // feeds to PKCS8EncodedKeySpec.
        return new String(Base64.encode(privateKey.getEncoded(), Base64.DEFAULT));
    }

    private String encodePublicKey(PublicKey publicKey) {
        // For a public key, getEncoded gives X.509 SubjectPublicKeyInfo bytes. Flag 0 is
        // Base64.DEFAULT, which inserts line breaks.
        byte[] encoded = Base64.encode(publicKey.getEncoded(), 0);
        String encodedStr = new String(encoded);
        return encodedStr;
    }

    private String encryptPrivateKey(PrivateKey privateKey) {
        return CryptoUtils.encrypt(encodeKey(privateKey));
    }

    private String readWrappedPrivateKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CryptoConstants.getPreferencesName(), 0);
        String pushKey = null;
        if (preferences != null) {
            // Reads the entry stored under the decryption alias; the result is null if initialize
            // has never stored one.
            pushKey = preferences.getString(CryptoConstants.getDecryptionKeyAlias(), null);
        }
        return pushKey;
    }
}
