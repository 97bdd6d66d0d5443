/*
 * Holds app identity values and an encryption key. All are set once in the constructor and are
 * only read back through getters.
 */
package metrics;

import crypto.EncryptionKey;

/**
 * Metadata information for the current app.
 *
 */
public class ClientConfig {
    private final String appName;
    private final String appVersion;
    private final EncryptionKey key;
    private final String token;
    private final String deviceId;

    public ClientConfig(String appName, String appVersion, String deviceId, String release, EncryptionKey key) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        // getToken returns the value passed as the release parameter; the constructor takes no
        // separate token argument.
        token = release;
        this.key = key;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public EncryptionKey getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
