package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify BLE advertisement change.
 *
 */
public class BleAdvertisementChange implements Event<BleAdvertisements> {

    /**
     * Both fields are final, so an event never changes type or payload after construction.
     */
    private final Event.Type type;
    private final BleAdvertisements bleAdvertisement;

    /**
     * @param type              the type of the event
     * @param bleAdvertisement  the BLE advertisement data
     */
    public BleAdvertisementChange(Event.Type type, BleAdvertisements bleAdvertisement) {
        this.type = type;
        this.bleAdvertisement = bleAdvertisement;
    }

    @Override
    public Event.Type getType() {
        return this.type;
    }

    @Override
    public BleAdvertisements getInfo() {
        // Returns the same container instance each time.
        return this.bleAdvertisement;
    }
}
