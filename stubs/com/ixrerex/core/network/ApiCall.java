// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the source of a call's encryption and network mode.
package com.ixrerex.core.network;

public final class ApiCall {
    private ApiCall() {
    }

    public interface DynamicProvider {
        EncryptionProvider getEncryptionProvider();

        boolean isOffline();
    }
}
