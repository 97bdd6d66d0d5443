package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.Door

/**
 * The vehicle state read from the SDK's protobuf: fields are set one by one, unset ones stay null.
 */
class DoorBuilder : Door {
    private var type: Door.Type? = null
    private var state: Door.State? = null

    fun type(value: Door.Type?) = apply { type = value }
    fun state(value: Door.State?) = apply { state = value }

    override fun getType(): Door.Type? = type
    override fun getState(): Door.State? = state
}
