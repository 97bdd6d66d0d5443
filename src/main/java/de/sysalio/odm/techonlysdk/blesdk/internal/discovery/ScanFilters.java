/*
 * Builds the service UUID scan filters used when searching for vehicles, one filter per UUID. It
 * also offers a check for whether a given UUID is one of those four.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.discovery;

import android.os.ParcelUuid;

import com.polidea.rxandroidble2.scan.ScanFilter;

import java.util.UUID;

public class ScanFilters {

    private static final ParcelUuid primaryUuid = ParcelUuid.fromString("00004353-0000-1000-8000-00805f9b34fb");
    private static final ParcelUuid uuidFdd3 = ParcelUuid.fromString("0000FDD3-0000-1000-8000-00805f9b34fb");
    private static final ParcelUuid uuidVehicleId = ParcelUuid.fromString("679347d2-83d5-42ec-b843-0e4f51705939");
    private static final ParcelUuid uuidFd93 = ParcelUuid.fromString("0000FD93-0000-1000-8000-00805f9b34fb");

    /**
     * These initializers run during class initialization and read the UUID fields, so they must
     * stay below them. If they were moved above, they would receive null.
     */
    private static final com.polidea.rxandroidble2.scan.ScanFilter filterFdd3 = createFilter(uuidFdd3);
    private static final com.polidea.rxandroidble2.scan.ScanFilter filterFd93 = createFilter(uuidFd93);
    private static final com.polidea.rxandroidble2.scan.ScanFilter filterPrimary = createFilter(primaryUuid);
    private static final com.polidea.rxandroidble2.scan.ScanFilter filterVehicleId = createFilter(uuidVehicleId);

    /**
     * Passed to the scanner as a whole. Android reports a device that matches any one of these
     * filters.
     */
    public static final ScanFilter[] scanFilters = {
            filterFdd3, filterFd93, filterPrimary, filterVehicleId
    };

    private static ScanFilter createFilter(ParcelUuid uuid) {
        return new ScanFilter.Builder()
                .setServiceUuid(uuid)
                .build();
    }

    /**
     * Compares against the same four UUIDs the filters use, so both must change together. A null
     * argument throws NullPointerException, because equals is called on it.
     */
    public static boolean matchesKnownUuid(UUID uuid) {
        return uuid.equals(uuidFdd3.getUuid()) ||
                uuid.equals(primaryUuid.getUuid()) ||
                uuid.equals(uuidVehicleId.getUuid()) ||
                uuid.equals(uuidFd93.getUuid());
    }


}
