package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Directed link of a road.
 *
 */
public interface DirectedLink {

    /**
     * The ID of the link.
     *
     * @return the link ID.
     */
    Long getLinkId();

    /**
     * The arrow direction on the link.
     * @return if the direction is forward or backward
     */
    Boolean isDirectionIsForward();
}
