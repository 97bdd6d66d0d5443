package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * This class retrieves current GPS quality parameters e.g. standard deviations and fix states.
 *
 */
public interface QualityParameters {
    /**
     * Get latitude standard deviation.
     *
     * @return the latitude sde
     */
    Integer getLatitudeSde();

    /**
     * Get longitude standard deviation
     *
     * @return the longitude sde
     */
    Integer getLongitudeSde();

    /**
     * Get if gps2d fix is available or not.
     *
     * @return True gps2d fix is available
     * False gps2d fix is not available
     */
    Boolean isGps2dFix();

    /**
     * Get if gps3d fix is available or not.
     *
     * @return True gps3d fix is available
     * False gps3d fix is not available
     */
    Boolean isGps3dFix();

    /**
     * Get if differential gps available or not.
     *
     * @return True differential gps is available
     * False differential gps is not available
     */
    Boolean isDifferentialGpsAvailable();


    /**
     * Get if onroad or offroad.
     *
     * @return True onroad
     * False offroad
     */
    Boolean isOnRoadOffRoad();

    /**
     * Get if dead reckoning or not.
     *
     * @return True dead reckoning
     * False no dead reckoning
     */
    Boolean isDeadReckoning();
}
