// Stand-in for the attestation SDK's measurement proofs (not in the tree, not served): the
// integrity proof is the services' signature over the nonce and properties for this device and
// app, the device proof their hash for this device; null where the services give none.
package com.ralrarex.approovsdkemb1;

final class IntegrityProver {
    private final PlatformBridge platform;
    private final AttestationServices services;
    private final ConfigManager config;

    IntegrityProver(DebugLogger logger, PlatformBridge platform, AttestationServices services, ConfigManager config) {
        this.platform = platform;
        this.services = services;
        this.config = config;
    }

    byte[] computeIntegrityProof(byte[] nonce, byte[] properties) {
        AttestationServices.AttestationParams clientInfo = services.new AttestationParams(
                "2.9.0-emb1", config.getInitialPublicKeyHash(), platform.getAppLabel(),
                platform.getPackageName(), platform.getVersionInfo(), config.getInitialConfigString(),
                config.getInitialVersionJson());
        return services.signData(platform.getDeviceId(), clientInfo, join(nonce, properties));
    }

    byte[] computeDeviceProof(byte[] nonce, byte[] properties) {
        return services.hashData(platform.getDeviceId(), join(nonce, properties));
    }

    private static byte[] join(byte[] nonce, byte[] properties) {
        byte[] tail = properties != null ? properties : new byte[0];
        byte[] joined = new byte[nonce.length + tail.length];
        System.arraycopy(nonce, 0, joined, 0, nonce.length);
        System.arraycopy(tail, 0, joined, nonce.length, tail.length);
        return joined;
    }
}
