/*
 * Final holder class with no members; its private constructor prevents instantiation.
 */
package de.sysalio.odm.techonlysdk.cryptosdk;

public final class CryptoSdkConstants {
    private CryptoSdkConstants() {
    }
}
