/*
 * Gathers the quality flags and deviations of a GPS fix through chainable setters and returns them
 * through the QualityParameters getters; each field is null until it is set.
 */
package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.QualityParameters

/**
 * The vehicle state read from the SDK's protobuf: fields are set one by one, unset ones stay null.
 */
class QualityParametersBuilder : QualityParameters {
    private var latitudeSde: Int? = null
    private var longitudeSde: Int? = null
    /**
     * The Boolean flags are nullable, so each has three states: true, false, and null for not
     * reported.
     */
    private var gps2DFix: Boolean? = null
    private var gps3DFix: Boolean? = null
    private var differentialGpsAvailable: Boolean? = null
    /**
     * onroadOffroad is what isOnRoadOffRoad returns, and gps2DFix and gps3DFix back isGps2dFix and
     * isGps3dFix despite the different casing.
     */
    private var onroadOffroad: Boolean? = null
    private var deadReckoning: Boolean? = null

    fun latitudeSde(value: Int?) = apply { latitudeSde = value }
    fun longitudeSde(value: Int?) = apply { longitudeSde = value }
    fun gps2DFix(value: Boolean?) = apply { gps2DFix = value }
    fun gps3DFix(value: Boolean?) = apply { gps3DFix = value }
    fun differentialGpsAvailable(value: Boolean?) = apply { differentialGpsAvailable = value }
    fun onroadOffroad(value: Boolean?) = apply { onroadOffroad = value }
    fun deadReckoning(value: Boolean?) = apply { deadReckoning = value }

    override fun getLatitudeSde(): Int? = latitudeSde
    override fun getLongitudeSde(): Int? = longitudeSde
    override fun isGps2dFix(): Boolean? = gps2DFix
    override fun isGps3dFix(): Boolean? = gps3DFix
    override fun isDifferentialGpsAvailable(): Boolean? = differentialGpsAvailable
    override fun isOnRoadOffRoad(): Boolean? = onroadOffroad
    override fun isDeadReckoning(): Boolean? = deadReckoning
}
