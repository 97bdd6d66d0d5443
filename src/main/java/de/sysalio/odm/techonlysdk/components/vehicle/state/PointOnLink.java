package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * Point on a directed link of a road.
 *
 */
public interface PointOnLink {

    /**
     * Replies the link information.
     *
     * @return the link information.
     */
    DirectedLink getDirectedLink();

    /**
     * Replies the group of the lane.
     * @return integer value showing the lane group
     */
    Integer getLaneGroupId();

    /**
     * Replies the index number of the lane for a given lane group.
     *
     * @return the lane id
     */
    Integer getLaneId();

    /**
     * The relative position of the GPS point related to the link.
     *
     * @return the relative position on a link.
     */
    Measure getRelativePositionOnLink();
}
