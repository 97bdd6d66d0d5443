package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Meta data of the container on a car sharing vehicle.
 *
 */
public interface CarSharingComponentContainer {

    /**
     * Get name of container.
     * @return the name
     */
    String getName();

    /**
     * Get URI of container.
     * @return the URI
     */
    String getUri();

    /**
     * Get version of either container itself or the service running in it.
     * @return the version
     */
    String getVersion();
}
