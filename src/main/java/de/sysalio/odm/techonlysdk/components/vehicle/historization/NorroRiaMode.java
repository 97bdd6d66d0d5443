package de.sysalio.odm.techonlysdk.components.vehicle.historization;

/**
 * Event historization mode.
 *
 */
public enum NorroRiaMode {

    /**
     * No data is historized.
     */
    DISABLED,

    /**
     * Only historize the events synced manually with method {@link NorroRia#synchronize}.
     */
    MANUAL,

    /**
     * Automatic and manual historization of data.
     */
    MANUAL_AND_AUTOMATIC
}
