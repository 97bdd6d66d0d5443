package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition

/**
 * The vehicle state read from the SDK's protobuf: fields are set one by one, unset ones stay null.
 */
class IgnitionBuilder : Ignition {
    private var state: Ignition.State? = null
    private var remainingTime: Int? = null

    fun state(value: Ignition.State?) = apply { state = value }
    fun remainingTime(value: Int?) = apply { remainingTime = value }

    override fun getState(): Ignition.State? = state
    override fun getRemainingIgnitionTime(): Int? = remainingTime
}
