package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.SeatBeltBuckle

/**
 * The vehicle state read from the SDK's protobuf: set through its setters, unset fields stay null.
 */
class SeatBeltBuckleImpl : SeatBeltBuckle {
    private var state: SeatBeltBuckle.State? = null
    private var type: SeatBeltBuckle.Type? = null

    fun setState(value: SeatBeltBuckle.State?) { state = value }
    fun setType(value: SeatBeltBuckle.Type?) { type = value }

    override fun getState(): SeatBeltBuckle.State? = state
    override fun getType(): SeatBeltBuckle.Type? = type
}
