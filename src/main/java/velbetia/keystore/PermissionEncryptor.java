package velbetia.keystore;

/**
 * Encrypts the permission for storage on the device, with a key pair the key store keeps.
 */
public interface PermissionEncryptor {
    boolean hasValidKeyPair();

    void recreateKeyPair();

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
