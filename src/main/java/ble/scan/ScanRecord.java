/*
 * Read-only view of one advertisement's parsed content: name, service ids, raw bytes, and data
 * blocks per service or per manufacturer id.
 */
package ble.scan;

import android.os.ParcelUuid;

import java.util.List;

public interface ScanRecord {
    String getDeviceName();

    List<ParcelUuid> getOverflowServiceUuids();

    List<ParcelUuid> getServiceUuids();

    byte[] getBytes();

    byte[] getServiceData(ParcelUuid parcelUuid);

    byte[] getManufacturerData(int manufacturerId);
}
