package velbetia.keystore;

import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Creates the one-time AES key that a stored permission is encrypted with.
 */
public class AesKeyGenerator {
    private static final int KEY_SIZE = 256;

    public SecretKey generateKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(KEY_SIZE);
            return generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new InternalVelbeTiaException("No AES key could be generated", e);
        }
    }
}
