// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): random 256-bit keys.
package com.jalvolia.zoom.sdk;

import java.security.SecureRandom;

final class SecretKeys {
    private SecretKeys() {
    }

    static byte[] generateKey() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return key;
    }
}
