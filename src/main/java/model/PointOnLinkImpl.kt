/*
 * Describes a point on a road link through plain setters that return nothing, so they cannot be
 * chained as the builders' setters can; the getters read the same fields, which are null until
 * set.
 */
package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.DirectedLink
import de.sysalio.odm.techonlysdk.components.vehicle.state.PointOnLink
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure

/**
 * The vehicle state read from the SDK's protobuf: set through its setters, unset fields stay null.
 */
class PointOnLinkImpl : PointOnLink {
    private var directedLink: DirectedLink? = null
    private var laneGroupId: Int? = null
    private var laneId: Int? = null
    /**
     * linkS is the value that getRelativePositionOnLink returns; no getter uses the name linkS.
     */
    private var linkS: Measure? = null

    fun setDirectedLink(value: DirectedLink?) { directedLink = value }
    fun setLaneGroupId(value: Int?) { laneGroupId = value }
    fun setLaneId(value: Int?) { laneId = value }
    fun setLinkS(value: Measure?) { linkS = value }

    override fun getDirectedLink(): DirectedLink? = directedLink
    override fun getLaneGroupId(): Int? = laneGroupId
    override fun getLaneId(): Int? = laneId
    override fun getRelativePositionOnLink(): Measure? = linkS
}
