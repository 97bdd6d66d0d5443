/*
 * Collects one GPS fix through chainable setters, each storing one value and returning the same
 * builder, and serves the fix back through the GpsPosition getters; anything not set reads as
 * null.
 */
package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.GpsPosition
import de.sysalio.odm.techonlysdk.components.vehicle.state.QualityParameters
import java.util.Date

/**
 * The vehicle state read from the SDK's protobuf: fields are set one by one, unset ones stay null.
 */
class GpsPositionBuilder : GpsPosition {
    private var altitude: Int? = null
    private var heading: Double? = null
    private var qualityParameters: QualityParameters? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Stored as timestamp, but getGpsTimestamp is the getter that returns it.
     */
    private var timestamp: Date? = null

    fun altitude(value: Int?) = apply { altitude = value }
    fun heading(value: Double?) = apply { heading = value }
    /**
     * Any QualityParameters fits here, including a QualityParametersBuilder filled the same way.
     */
    fun qualityParameters(value: QualityParameters?) = apply { qualityParameters = value }
    fun latitude(value: Double?) = apply { latitude = value }
    fun longitude(value: Double?) = apply { longitude = value }
    fun timestamp(value: Date?) = apply { timestamp = value }

    /**
     * Altitude is an Int while the other coordinates are Double, and each getter returns its field
     * unchanged.
     */
    override fun getAltitude(): Int? = altitude
    override fun getHeading(): Double? = heading
    override fun getQualityParameters(): QualityParameters? = qualityParameters
    override fun getLatitude(): Double? = latitude
    override fun getLongitude(): Double? = longitude
    override fun getGpsTimestamp(): Date? = timestamp
}
