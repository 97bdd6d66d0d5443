package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * One-time listener for the Bluetooth signal strength during an ongoing connection.
 */
public interface SignalStrengthListener {

    /**
     * @param rssi The signal strength in percent or null if value is timed out.
     */
    void onValue(Integer rssi);

}
