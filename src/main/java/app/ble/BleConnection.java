/*
 * Connection queries used by SignalMonitor: chip generation for a VIN, and RSSI.
 */
package app.ble;

import io.reactivex.Single;

import de.sysalio.odm.techonlysdk.internal.vehicle.BleChipGeneration;

interface BleConnection {
    BleChipGeneration getChipGeneration(String vin);
    Single<Integer> getRssi();
}
