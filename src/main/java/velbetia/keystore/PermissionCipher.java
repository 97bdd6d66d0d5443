package velbetia.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.StorageLocation;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.DecryptPermissionException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.MissingKeyPairException;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import javax.crypto.SecretKey;

import metrics.MetricsRecorder;
import metrics.TimedMetric;

/**
 * Encrypts the permission with a fresh AES key that is stored with it, wrapped by the public key
 * of an RSA key pair in the Android key store; only that key pair's private key can read it back.
 */
public class PermissionCipher implements PermissionEncryptor {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PermissionCipher.class);
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "velbetia_permission";

    private final KeyStoreProvider keyStore;
    private final CipherWrapper cipher;
    private final AesKeyGenerator keyGenerator;
    private final MetricsRecorder metrics;

    public PermissionCipher(KeyStoreProvider keyStore, CipherWrapper cipher, AesKeyGenerator keyGenerator, MetricsRecorder metrics) {
        this.keyStore = keyStore;
        this.cipher = cipher;
        this.keyGenerator = keyGenerator;
        this.metrics = metrics;
    }

    private KeyStoreProvider loadedKeyStore() {
        keyStore.initialize(KEY_STORE, KEY_STORE);
        keyStore.load(null, null);
        return keyStore;
    }

    @Override
    public boolean hasValidKeyPair() {
        try {
            KeyStoreProvider store = loadedKeyStore();
            return store.getCertificate(KEY_ALIAS) != null && store.getPrivateKey(KEY_ALIAS) != null;
        } catch (InternalVelbeTiaException e) {
            logger.warn("The key store could not be read", e);
            return false;
        }
    }

    @Override
    public void recreateKeyPair() {
        TimedMetric metric = TimedMetric.newPokKeyGeneration().beginPerformMainFunction();
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
            generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            generator.generateKeyPair();
            metric.markSuccess();
        } catch (GeneralSecurityException e) {
            logger.error("The key pair for the permission could not be generated", e);
            metric.markFailure();
            throw new MissingKeyPairException();
        } finally {
            metrics.submitStoredTimedMetric(metric, StorageLocation.TRUSTED_EXECUTION_ENVIRONMENT);
        }
    }

    @Override
    public byte[] encrypt(byte[] data) {
        Certificate certificate = loadedKeyStore().getCertificate(KEY_ALIAS);
        if (certificate == null) {
            throw new MissingKeyPairException();
        }
        try {
            SecretKey key = keyGenerator.generateKey();
            byte[] wrappedKey = cipher.wrap(key, certificate.getPublicKey());
            byte[] content = cipher.encrypt(data, key);
            return ByteBuffer.allocate(2 + wrappedKey.length + content.length)
                    .putShort((short) wrappedKey.length).put(wrappedKey).put(content).array();
        } catch (GeneralSecurityException e) {
            throw new InternalVelbeTiaException("The permission could not be encrypted", e);
        }
    }

    @Override
    public byte[] decrypt(byte[] data) {
        PrivateKey privateKey = loadedKeyStore().getPrivateKey(KEY_ALIAS);
        if (privateKey == null) {
            throw new MissingKeyPairException();
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            byte[] wrappedKey = new byte[buffer.getShort() & 0xFFFF];
            buffer.get(wrappedKey);
            byte[] content = new byte[buffer.remaining()];
            buffer.get(content);
            return cipher.decrypt(content, cipher.unwrap(wrappedKey, privateKey));
        } catch (GeneralSecurityException | RuntimeException e) {
            logger.warn("The permission could not be decrypted", e);
            throw new DecryptPermissionException();
        }
    }
}
