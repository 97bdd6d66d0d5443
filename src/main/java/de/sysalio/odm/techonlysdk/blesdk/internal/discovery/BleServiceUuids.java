/*
 * Holds a single service UUID, the same value that ScanFilters registers as its primary filter.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.discovery;

import android.os.ParcelUuid;

public class BleServiceUuids {
    public static final ParcelUuid serviceUuid = ParcelUuid.fromString("00004353-0000-1000-8000-00805f9b34fb");
}
