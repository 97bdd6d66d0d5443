package de.sysalio.odm.techonlysdk.components.vehicle.state;

import java.util.Date;

/**
 * Contains GPS position data
 *
 */
public interface GpsPosition {

    /**
     * Reply the altitude.
     *
     * @return the altitude
     */
    Integer getAltitude();

    /**
     * Reply the heading.
     *
     * @return the heading
     */
    Double getHeading();

    /**
     * Reply quality parameters.
     *
     * @return the quality parameters
     */
    QualityParameters getQualityParameters();

    /**
     * Reply the latitude.
     *
     * @return the latitude
     */
    Double getLatitude();

    /**
     * Reply the longitude.
     *
     * @return the longitude
     */
    Double getLongitude();

    /**
     * Reply the GPS timestamp.
     *
     * @return the GPS timestamp
     */
    Date getGpsTimestamp();
}
