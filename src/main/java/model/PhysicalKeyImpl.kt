package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey

/**
 * The vehicle state read from the SDK's protobuf: set through its setters, unset fields stay null.
 */
class PhysicalKeyImpl : PhysicalKey {
    private var index: Int? = null
    private var state: PhysicalKey.State? = null

    fun setIndex(value: Int?) { index = value }
    fun setState(value: PhysicalKey.State?) { state = value }

    override fun getIndex(): Int? = index
    override fun getState(): PhysicalKey.State? = state
}
