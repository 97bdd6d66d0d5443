// Stand-in for the vehicle SDK's handle on the attestation SDK, whose entry point is not in the
// tree: the attestation service that issues tokens and signs measurements is not rebuilt, so every
// token fetch ends with NO_QUAMEVIA_SERVICE and no measurement proof is given; the user property,
// which only travels with a token request, is not kept. The configuration and the device ID (in
// the app's preferences) are kept for real.
package quamevia.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import de.sysalio.odm.techonlysdk.internal.quamevia.wrapper.TokenStatus;

import java.util.UUID;

public class QuameviaSdk {
    private static final String PREFERENCES = "quamevia";
    private static final String DEVICE_ID = "device_id";

    private SharedPreferences preferences;
    private String config;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The device ID the attestation SDK keeps for this installation, created on first use.
     */
    public static synchronized String readDeviceId(Context context) {
        SharedPreferences preferences = preferences(context);
        String id = preferences.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }

    public void initialize(Context context, String initialConfig, String updateConfig) {
        if (initialConfig == null) {
            throw new IllegalArgumentException("Initial configuration cannot be null");
        }
        this.preferences = preferences(context.getApplicationContext());
        this.config = updateConfig != null ? updateConfig : initialConfig;
    }

    public String fetchConfig() {
        return config;
    }

    public void setDeviceId(String deviceId) {
        requireInitialized();
        preferences.edit().putString(DEVICE_ID, deviceId).apply();
    }

    public String getDeviceId() {
        requireInitialized();
        return preferences.getString(DEVICE_ID, null);
    }

    public void recordProperty() {
    }

    public void clearUserProperty() {
    }

    public TokenResponse fetchToken(String url) {
        requireInitialized();
        return new TokenResponse(TokenStatus.NO_QUAMEVIA_SERVICE);
    }

    public byte[] getMeasurementProof(byte[] nonce, byte[] measurementConfig) {
        throw new IllegalStateException("The attestation service is not available");
    }

    private void requireInitialized() {
        if (preferences == null) {
            throw new IllegalStateException("Quamevia is not initialized");
        }
    }
}
