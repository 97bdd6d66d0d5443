package de.sysalio.odm.techonlysdk;

import java.util.Objects;

/**
 * The {@link VelbeTiaContext} provides access to the vehicle's data stored in this instance. It is
 * used to communicate with the core SDK components and not meant to be used by the customer.
 */
public class VelbeTiaContext {

    /**
     * The vehicle identification number.
     */
    private final String vin;

    /**
     * Basic SDK instance configuration.
     */
    private final VelbeTiaConfig config;

    /**
     * BASE config for Privacy for Care
     */
    private final VelbeTiaStaticConfig staticConfig;

    /**
     * The device id of this mobile device.
     *
     * @deprecated QuameviaDeviceId should be used from now on
     */
    @Deprecated
    private final String deviceId;

    /**
     * Constructor.
     *
     * @param vin          Vehicle identification number
     * @param config       Configuration
     * @param staticConfig Base configuration
     * @param deviceId     Device id of this smart phone
     */
    public VelbeTiaContext(
        final String vin,
        final VelbeTiaConfig config,
        final VelbeTiaStaticConfig staticConfig,
        final String deviceId
    ) {
        // The arguments are stored as given and none is validated here.
        this.vin = vin;
        this.config = config;
        this.staticConfig = staticConfig;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        // The deprecated deviceId is not compared, so two contexts for the same vehicle and
        // configs are equal even when their device ids differ.
        final VelbeTiaContext that = (VelbeTiaContext) other;
        // Throws NullPointerException if vin, config or staticConfig is null, because equals is
        // called on them directly.
        return getVin().equals(that.getVin())
            && getConfig().equals(that.getConfig())
            && getStaticConfig().equals(that.getStaticConfig());
    }

    /**
     * The BASE 64 encoded config used for initial Quamevia setup.
     *
     * @return BASE64-encoded config string
     * @deprecated AppId  should be used from now on
     */
    @Deprecated
    public String getBaseConfig() {
        // Returns the same value as getStaticConfig().getQuameviaInitialConfig().
        return staticConfig.getQuameviaInitialConfig();
    }

    /**
     * Configuration for this specific vehicle.
     *
     * @return Basic SDK configuration
     */
    public VelbeTiaConfig getConfig() {
        return config;
    }

    /**
     * @return the device id
     * @deprecated QuameviaDeviceId should be used from now on
     */
    @Deprecated
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Base configuration which can be initialized only once.
     *
     * @return Static configuration
     */
    public VelbeTiaStaticConfig getStaticConfig() {
        return staticConfig;
    }

    /**
     * Vehicle identification number.
     *
     * @return The unique VIN
     */
    public String getVin() {
        return vin;
    }

    @Override
    public int hashCode() {
        // Leaves out deviceId, consistent with equals.
        return Objects.hash(
            getVin(),
            getConfig(),
            getStaticConfig()
        );
    }
}
