package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.DirectedLink

/**
 * The vehicle state read from the SDK's protobuf: set through its setters, unset fields stay null.
 */
class DirectedLinkImpl : DirectedLink {
    private var linkId: Long? = null
    private var directionIsForward: Boolean? = null

    fun setLinkId(value: Long?) { linkId = value }
    fun setDirectionIsForward(value: Boolean?) { directionIsForward = value }

    override fun getLinkId(): Long? = linkId
    override fun isDirectionIsForward(): Boolean? = directionIsForward
}
