/*
 * Immutable holder for one scan hit: an H_2 value, signal strength, timestamp, callback type,
 * parsed record and connectable flag, all fixed in the constructor. Nothing here derives new
 * values from these fields. toString renders the record as a hex dump of its raw bytes instead of
 * the record's own text form.
 */
package ble.scan;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble3.H_2;
import com.polidea.rxandroidble3.scan.IsConnectable;
import com.polidea.rxandroidble3.scan.ScanCallbackType;

import formatting.ScanRecordParser;

public class ScanResult {
    private final H_2 bleDevice;
    private final int rssi;
    private final ScanRecord scanRecord;
    /**
     * Nanosecond timestamp as the caller supplied it; within this class only toString reads it.
     */
    private final long timestampNanos;
    private final ScanCallbackType callbackType;
    private final IsConnectable isConnectable;

    public ScanResult(H_2 bleDevice, int rssi, long timestampNanos, ScanCallbackType callbackType, ScanRecord scanRecord, IsConnectable isConnectable) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
        this.isConnectable = isConnectable;
    }

    public H_2 getBleDevice() {
        return this.bleDevice;
    }

    public int getRssi() {
        return this.rssi;
    }

    public ScanRecord getScanRecord() {
        return this.scanRecord;
    }

    @NonNull
    @Override
    public String toString() {
        // Needs a non-null scanRecord, since its getBytes result is passed to
        // ScanRecordParser.toHexString so the log shows the raw advertisement payload.
        return "ScanResult{bleDevice=" + this.bleDevice + ", rssi=" + this.rssi + ", timestampNanos=" + this.timestampNanos + ", callbackType=" + this.callbackType + ", scanRecord=" + ScanRecordParser.toHexString(this.scanRecord.getBytes()) + ", isConnectable=" + this.isConnectable + '}';
    }
}
