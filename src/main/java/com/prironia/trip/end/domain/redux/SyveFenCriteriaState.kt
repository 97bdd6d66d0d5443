/*
 * Holds the state of the end-rental criteria flow as an immutable data class. It has a required
 * stage, optional criteria and soft criteria, an error reason, connection state, build series, VIN
 * and a nested group of per-vehicle status readings.
 */
package com.prironia.trip.end.domain.redux

import sysalio.velbetia.sdk.criteria.Criteria
import sysalio.velbetia.sdk.gps.GpsPosition
import sysalio.velbetia.sdk.vehicleconnection.VehicleConnection
import com.prironia.cow.CowError
import com.prironia.vehicle.BuildSeries
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus

/**
 * Every field except stage defaults to null, so SyveFenCriteriaState(LOADING) is valid. The copy
 * function shares the same softCriteria ArrayList between the copies.
 */
data class SyveFenCriteriaState(
    val stage: SyveFenCriteriaStage,
    val criteria: List<Criteria.Criterion>? = null,
    val softCriteria: ArrayList<Criteria.Criterion.SoftCriterion>? = null,
    val reason: CowError? = null,
    val vehicleConnectionState: VehicleConnection.State? = null,
    val buildSeries: BuildSeries? = null,
    val vin: String? = null,
    val hw43State: Hw43SyveFenState? = null,
) {
    /**
     * All three readings are nullable and default to null, so each can be filled in separately.
     */
    data class Hw43SyveFenState(
        val vehicleStatus: VehicleStatus? = null,
        val gpsPosition: GpsPosition? = null,
        val tagsStatus: TagsStatus? = null
    ) {
        override fun toString(): String = "Hw43SyveFenState(vehicleStatus=$vehicleStatus, gpsPosition=$gpsPosition, tagsStatus=$tagsStatus)"
    }

    enum class SyveFenCriteriaStage {
        LOADING,
        IDLE,
        DISCONNECTED,
        ENDING,
        DONE
    }
}
