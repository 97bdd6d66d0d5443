/*
 * Event with no payload whose type is always UNKNOWN, so it takes no constructor argument.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

public class Unknown implements Event<Void> {

    @Override
    public Void getInfo() {
        return null;
    }

    @Override
    public Event.Type getType() {
        return Type.UNKNOWN;
    }
}
