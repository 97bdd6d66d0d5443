/*
 * Keeps four session keys and reads a signing key from the Android KeyStore behind the KeyStorage
 * interface. storeSymmetricKeys reloads the store, removes the old session entries, slices one
 * byte array into four equal keys with fixed purposes and then checks that every alias exists.
 * getSecretKey and getSigningKey read entries back, choosing the lookup call by platform level.
 * One KeyStore instance, loaded in the constructor, is shared by every method and reloaded before
 * deletions and stores.
 */
package app.crypto;

import android.os.Build;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

final class AndroidKeyStorage implements KeyStorage {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(AndroidKeyStorage.class);
    private final KeyStore keyStore;
    /**
     * Session key aliases in the order their slices sit in the byte array given to
     * storeSymmetricKeys; the same four names are deleted and checked there.
     */
    private static final String[] keyAliases = {"DEC_CSM_TO_SP", "ENC_SP_TO_CSM", "UNUSED_MAC_1", "UNUSED_MAC_2"};

    AndroidKeyStorage() throws IOException, java.security.KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The enumeration is discarded; the call only makes the constructor touch the loaded
            // store, so a failure surfaces, is logged and rethrown at construction.
            keyStore.aliases();
        } catch (Exception e) {
            logger.debug("Instantiating KeyStore failed with msg={}", e::getMessage);
            throw e;
        }
    }

    /**
     * Stops at the first alias that is missing or whose lookup throws and reports false; an empty
     * argument list yields true.
     */
    private boolean containsAllAliases(String ... aliases) {
        for (String it : aliases) {
            try {
                if (!keyStore.containsAlias(it)) {
                    return false;
                }
            } catch (Exception e) {
                logger.debug("Requesting existence of KeyStore-Alias={} failed with msg={}", () -> it, e::getMessage);
                return false;
            }
        }
        return true;
    }

    /**
     * Reports false at once if reloading fails; otherwise every alias is attempted even after one
     * fails, and the result is true only if each entry is gone afterwards.
     */
    private boolean deleteEntries(String ... aliases) {
        try {
            keyStore.load(null);
        } catch (Exception e) {
            return false;
        }
        boolean result = true;
        for (String alias : aliases) {
            try {
                keyStore.deleteEntry(alias);
                result &= !keyStore.containsAlias(alias);
            } catch (KeyStoreException e) {
                try {
                    // The store is reloaded after a failed delete so the remaining aliases are
                    // handled against a fresh load; a failure of this reload is ignored.
                    keyStore.load(null);
                } catch (Exception ignore) {
                    //do nothing
                }
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean storeSymmetricKeys(byte[] keys, int keySize, String algorithm) throws KeyStoreException {
        try {
            keyStore.load(null);
        } catch (Exception e) {
            // A failed reload is only logged; the method still deletes and writes entries.
            logger.error("Loading KeyStore" +  " failed with msg=" + e.getMessage());
        }

        //delete previous keys/entries
        deleteAliases(keyAliases);

        // Entry i takes keySize bytes starting at i times keySize, so keys must hold at least four
        // times keySize bytes. With keySize 16 and 64 bytes: 0 to 15 decrypt, 16 to 31 encrypt, 32
        // to 47 sign with SHA-256, 48 to 63 sign with SHA-256, SHA-384 or SHA-512. Randomized
        // encryption is turned off so callers may supply their own CBC IV.
        keyStore.setEntry(
            "DEC_CSM_TO_SP",
            new KeyStore.SecretKeyEntry(new SecretKeySpec(keys,0, keySize, algorithm)),
            new KeyProtection.Builder(KeyProperties.PURPOSE_DECRYPT).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").setRandomizedEncryptionRequired(false).build()
        );

        keyStore.setEntry(
            "ENC_SP_TO_CSM",
            new KeyStore.SecretKeyEntry(new SecretKeySpec(keys,keySize, keySize, algorithm)),
            new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").setRandomizedEncryptionRequired(false).build()
        );

        keyStore.setEntry(
            "UNUSED_MAC_1",
            new KeyStore.SecretKeyEntry(new SecretKeySpec(keys,2 * keySize, keySize, algorithm)),
            new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN).setDigests("SHA-256").setRandomizedEncryptionRequired(false).build()
        );

        keyStore.setEntry(
            "UNUSED_MAC_2",
            new KeyStore.SecretKeyEntry(new SecretKeySpec(keys,3 * keySize, keySize, algorithm)),
            new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN).setDigests("SHA-256","SHA-384","SHA-512").setRandomizedEncryptionRequired(false).build()
        );

        // True only if all four aliases exist after the writes; a setEntry that throws ends the
        // method with its KeyStoreException instead.
        return containsAllAliases(keyAliases);
    }

    @Override
    public PrivateKey getSigningKey() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        // Below API 28 the key is read through getEntry as a private key entry, from API 28 on
        // through getKey. This class never writes the alias SIG_SP_DATA.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry("SIG_SP_DATA", null);
            return privateKeyEntry.getPrivateKey();
        } else {
            return (PrivateKey) keyStore.getKey("SIG_SP_DATA", null);
        }
    }

    @Override
    public SecretKey getSecretKey(String alias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        // Null is returned when the alias is absent or holds something other than a secret key, on
        // either path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            KeyStore.Entry key = keyStore.getEntry(alias, null);
            if (key instanceof KeyStore.SecretKeyEntry) {
                return ((KeyStore.SecretKeyEntry) key).getSecretKey();
            }
        } else {
            Key key = keyStore.getKey(alias, null);
            if (key instanceof SecretKey) {
                return (SecretKey) key;
            }
        }
        return null;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Always throws, so the shared KeyStore handle is never duplicated through clone.
        throw new CloneNotSupportedException();
    }

    @Override
    public boolean deleteAliases(String... aliases) {
        if (keyStore != null) {
            return deleteEntries(aliases);
        }
        return false;
    }
}
