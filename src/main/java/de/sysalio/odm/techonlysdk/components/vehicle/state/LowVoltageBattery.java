package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * Vehicle low voltage battery
 */
public interface LowVoltageBattery {
    /**
     * Vehicle low voltage battery state
     */
    enum State {

        /**
         * indicates a low voltage battery value below lower critical level
         */
        LOWER_CRITICAL_LEVEL,

        /**
         * indicated a low voltage battery value higher than upper critical level
         */
        UPPER_CRITICAL_LEVEL
    }

    /**
     * Low voltage State in which indicates that the battery is in a critical state
     * Can be null if the vehicle low voltage emulation is disabled
     * @return Low voltage battery state
     */
    State getState();

    /**
     * Low voltage voltage in which indicates the value of battery voltage.
     * Can be null if the vehicle low voltage emulation is disabled
     * @return Low voltage battery value
     */
    Measure getVoltage();
}
