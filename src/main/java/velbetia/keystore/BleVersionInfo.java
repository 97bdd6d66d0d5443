package velbetia.keystore;

import app.crypto.SecurityContext;

import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.security.GeneralSecurityException;

/**
 * The app's side of the vehicle channel protocol: the protocol version it speaks (frame version 2)
 * and its signature over messages, made with the signing key the key store keeps.
 */
public final class BleVersionInfo {
    private static final int PROTOCOL_VERSION = 2;
    private static final BleVersionInfo INSTANCE = new BleVersionInfo();

    private BleVersionInfo() {
    }

    public static BleVersionInfo getInstance() {
        return INSTANCE;
    }

    public int getVersion() {
        return PROTOCOL_VERSION;
    }

    public byte[] sign(byte[] data) {
        try {
            return new SecurityContext().sign(data);
        } catch (GeneralSecurityException e) {
            throw new InternalVelbeTiaException("The message could not be signed", e);
        }
    }
}
