/*
 * Read-only view of a BLE advertisement record: its raw bytes, plus lookups for the device name,
 * service UUIDs, service data and manufacturer data keyed by manufacturer id.
 */
package app.blescan;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;

public interface ScanRecordData {
	byte[] getBytes();

	String getDeviceName();

	List<ParcelUuid> getServiceUuids();

	List<ParcelUuid> getServiceSolicitationUuids();

	byte[] getServiceData(ParcelUuid serviceUuid);

	SparseArray<byte[]> getManufacturerDataArray();

	byte[] getManufacturerSpecificData(int manufacturerId);
}
