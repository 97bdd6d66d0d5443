// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the credentials of a verification session,
// whose key protects the images a scan stores.
package com.ixrerex.sdk.models;

public class CredentialsModel {
    private final byte[] storageKey;

    public CredentialsModel(byte[] storageKey) {
        this.storageKey = storageKey;
    }

    public byte[] getStorageKey() {
        return storageKey;
    }
}
