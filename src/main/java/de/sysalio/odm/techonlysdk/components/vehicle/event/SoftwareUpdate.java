package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify software update changes.
 *
 */
public class SoftwareUpdate implements Event<SoftwareUpdateData> {

    private Event.Type type;
    private SoftwareUpdateData data;

    /**
     * @param type  the type of the event
     * @param data  the software update data
     */
    public SoftwareUpdate(Event.Type type, SoftwareUpdateData data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public Event.Type getType() {
        return this.type;
    }

    @Override
    public SoftwareUpdateData getInfo() {
        // May be null if the event was created without data.
        return this.data;
    }
}
