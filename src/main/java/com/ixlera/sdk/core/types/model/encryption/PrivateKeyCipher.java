/*
 * Decrypt-only cipher for push payloads: it Base64-decodes the text and decrypts it with the
 * private key given to the constructor, using PUSH_CIPHER_ALGORITHM from a new BouncyCastle
 * provider. Any failure is logged, sent as a tracker custom event and returned as null, while
 * encrypt returns null for null input and throws for anything else.
 */
package com.ixlera.sdk.core.types.model.encryption;

import android.util.Base64;

import com.ixlera.sdk.core.types.enums.CryptoConstants;
import com.ixlera.sdk.core.utils.LogHelper;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.PrivateKey;

import javax.crypto.Cipher;

public class PrivateKeyCipher extends KeyCipher {
    private PrivateKey privateKey;

    public PrivateKeyCipher(PrivateKey privateKey2) {
        this.privateKey = privateKey2;
    }

    private String decryptPayload(String cipherText) {
        try {
            // Because the catch covers any Exception, bad Base64, a wrong key or null input all
            // end up logged, reported and returned as null.
            byte[] cipherBytes = Base64.decode(cipherText, 0);
            Cipher cipher = Cipher.getInstance(CryptoConstants.getPushCipherAlgorithm(), new BouncyCastleProvider());
            cipher.init(2, this.privateKey);
            // new String without a charset decodes the plaintext with the platform default
            // charset.
            return new String(cipher.doFinal(cipherBytes));
        } catch (Exception e) {
            LogHelper.logPair("IxleraPushEncryption", e.toString());
            reportDecryptionFailure(e);
            return null;
        }
    }

    @Override
    public String decrypt(String cipherText) {
        return decryptPayload(cipherText);
    }

    @Override
    public String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        // Null passes through as null; any other input throws RuntimeException.
        throw new RuntimeException("Encryption is unavailable for mobile users");
    }

    private void reportDecryptionFailure(Exception exc) {
        // Uses "push.decryptionFailed" as both event name and label, and puts the exception text
        // under "exception".
        Tracker.send(new CustomEvent("push.decryptionFailed", "push.decryptionFailed", new TrackerParams.Builder().add("exception", exc.toString()).build()));
    }
}
