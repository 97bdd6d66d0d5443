package de.sysalio.odm.techonlysdk.components.vehicle.event;

import java.util.LinkedList;
import java.util.List;

/**
 * Data storage class for BLE advertisements.
 *
 */
public class BleAdvertisements {

    private final List<BleAdvertisement> advertisements;

    public BleAdvertisements() {
        // Starts empty so getAdvertisements never returns null for this constructor.
        advertisements = new LinkedList<>();
    }

    public List<BleAdvertisement> getAdvertisements() {
        // Returns a fresh copy; adding to or removing from the result does not alter this
        // container.
        return new LinkedList<>(advertisements);
    }

    /**
     * Ble Advertisements Constructor.
     *
     * @param bleAdvertisement list of Ble Advertisement.
     */
    public BleAdvertisements(List<BleAdvertisement> bleAdvertisement) {
        // The list is kept by reference, and a null argument makes getAdvertisements throw on
        // copy.
        this.advertisements = bleAdvertisement;
    }
}
