package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event interface.
 *
 */
public interface Event<T> {

    /**
     * List of car event types.
     */
    enum Type {
        BLE_ADVERTISEMENT_CHANGE,
        CENTRAL_LOCKING,
        IGNITION,
        DOOR,
        ENGINE,
        SOFTWARE_UPDATE,
        CRASH,
        CHECK_CONTROL,
        CAR_ALARM,
        CHARGING_PLUG,
        SEAT_BELT_BUCKLE,
        SHUTDOWN,
        NFC_READER,
        PROVISIONING,
        FULL_VEHICLE_STATE,
        ORDER_REJECTED,
        ACTION_COMPLETED,
        PHYSICAL_KEYS_DETECTED,
        PHYSICAL_KEY,
        HIGH_VOLTAGE_BATTERY,
        WINDOW,
        UNKNOWN
    }

    /**
     * Get the type of the event.
     * @return the {@link Type} of the event.
     */
    Type getType();

    /**
     * Get information carried by the particular event, depends on implementing class.
     * @return the Information carried by the event (e.g. position).
     */
    T getInfo();
}
