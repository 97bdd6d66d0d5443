/*
 * Engine event with no payload: getType returns whatever type the constructor was given, and
 * getInfo always returns null.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify engine changes.
 *
 */
public class Engine implements Event<Void> {
    private Event.Type type;

    public Engine(Event.Type type) {
        this.type = type;
    }

    @Override
    public Void getInfo() {
        return null;
    }

    @Override
    public Event.Type getType() {
        return this.type;
    }
}
