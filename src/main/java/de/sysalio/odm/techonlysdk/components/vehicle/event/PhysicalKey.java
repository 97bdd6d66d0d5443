package de.sysalio.odm.techonlysdk.components.vehicle.event;

import java.util.List;

/**
 * Event class to notify physical key changes.
 *
 */
public class PhysicalKey implements Event<List<Integer>> {

    private Event.Type type;
    private List<Integer> indices;

    /**
     * Event for physical keys.
     *
     * @param type    the type of the event
     * @param indices List of key indices or null.
     */
    public PhysicalKey(Event.Type type, List<Integer> indices) {
        this.type = type;
        // May be null, as the constructor documentation allows, so getInfo callers must check.
        this.indices = indices;
    }

    @Override
    public Event.Type getType() {
        return this.type;
    }

    @Override
    public List<Integer> getInfo() {
        return this.indices;
    }
}
