// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the FaceMap encryption: AES-GCM under a key made once per
// process.
package com.jalvolia.zoom.sdk;

final class CryptoUtil {
    private static final byte[] KEY = SecretKeys.generateKey();

    private CryptoUtil() {
    }

    static boolean isKeyValid() {
        return KEY.length == 32;
    }

    static byte[] encrypt(byte[] data) throws Exception {
        return EncryptedFileIo.encrypt(KEY, data);
    }
}
