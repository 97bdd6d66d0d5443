package quamevia;

import java.util.Arrays;

/**
 * Holds a config id and, for measurement requests only, the config bytes.
 */
public class ApiCall {
    private final String configId;
    private byte[] measurementConfig;

    public ApiCall(final String configId) {
        this.configId = configId;
    }

    public ApiCall(final String configId, final byte[] measurementConfig) {
        this(configId);
        this.measurementConfig = measurementConfig;
    }

    /**
     * The measurement config received from fetching an API call.
     * @return the measurement config, or null if not fetched
     */
    public byte[] getMeasurementConfig() {
        // Returns a new copy on each call, so changes by the caller do not reach this object.
        return measurementConfig == null ? null : Arrays.copyOf(measurementConfig, measurementConfig.length);
    }

    public String getConfigId() {
        return configId;
    }
}
