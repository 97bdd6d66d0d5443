/*
 * Declares the key operations SecurityContext relies on: writing four session keys from one byte
 * array, reading a secret key or the signing private key, and deleting entries by alias.
 */
package app.crypto;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;

import javax.crypto.SecretKey;

public interface KeyStorage {
    boolean storeSymmetricKeys(byte[] keys, int keySize, String algorithm) throws KeyStoreException;
    PrivateKey getSigningKey() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException;
    SecretKey getSecretKey(String alias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException;
    boolean deleteAliases(String... aliases);
}
