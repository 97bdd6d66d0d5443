/*
 * Immutable record of one BLE scan hit: the device, signal strength, timestamp in nanoseconds,
 * callback type and scan record data. All fields are final and set only by the constructor.
 * timestampNanos has no getter and appears only in toString.
 */
package app.blescan;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.B_2;
import com.polidea.rxandroidble2.scan.ScanCallbackType;

import util.BytesFormatter;

public class BleScanResult {
	private final B_2 bleDevice;
	private final int rssi;
	private final long timestampNanos;
	private final ScanCallbackType callbackType;
	private final ScanRecordData scanRecord;

	public BleScanResult(B_2 bleDevice, int rssi, long timestampNanos, ScanCallbackType callbackType, ScanRecordData scanRecord) {
		this.bleDevice = bleDevice;
		this.rssi = rssi;
		this.timestampNanos = timestampNanos;
		this.callbackType = callbackType;
		this.scanRecord = scanRecord;
	}

	public B_2 getBleDevice() {
		return this.bleDevice;
	}

	public ScanCallbackType getCallbackType() {
		return this.callbackType;
	}

	public int getRssi() {
		return this.rssi;
	}

	public ScanRecordData getScanRecord() {
		return this.scanRecord;
	}

	@Override
	@NonNull
	public String toString() {
		// The scan record is rendered through BytesFormatter on its raw bytes. A null scanRecord
		// makes toString throw NullPointerException.
		return "ScanResult{bleDevice=" + this.bleDevice + ", rssi=" + this.rssi + ", timestampNanos=" + this.timestampNanos + ", callbackType=" + this.callbackType + ", scanRecord=" + BytesFormatter.format(this.scanRecord.getBytes()) + "}";
	}
}
