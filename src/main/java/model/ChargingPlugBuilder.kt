package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.ChargingPlug

/**
 * The vehicle state read from the SDK's protobuf: fields are set one by one, unset ones stay null.
 */
class ChargingPlugBuilder : ChargingPlug {
    private var state: ChargingPlug.State? = null
    private var lockState: ChargingPlug.LockState? = null

    fun state(value: ChargingPlug.State?) = apply { state = value }
    fun lockState(value: ChargingPlug.LockState?) = apply { lockState = value }

    override fun getState(): ChargingPlug.State? = state
    override fun getLockState(): ChargingPlug.LockState? = lockState
}
