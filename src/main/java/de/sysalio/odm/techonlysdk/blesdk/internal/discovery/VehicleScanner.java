/*
 * Turns a BLE scan into a stream of vehicles. searchDevices requires the RxBleClient to be READY,
 * scans with ScanFilters.scanFilters, and flatMaps each ScanResult through mapScanResult. That
 * method drops any result that does not carry exactly one parseable manufacturer data record.
 * onScanError and handleScanError translate scan failures into a ScanException carrying a
 * ScanError, plus a wait time when throttled, which ends the stream. scanVehicles wraps each
 * emitted BleDevice in a BleVehicle.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.discovery;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import android.util.SparseArray;

import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanRecord;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanCallbackType;

import de.sysalio.odm.techonlysdk.blesdk.internal.exception.ScanError;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.ScanException;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VehicleScanner {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VehicleScanner.class);
    private final RxBleClient bleClient;
    /**
     * Created once per scanner and reused by every searchDevices call.
     */
    private final com.polidea.rxandroidble2.scan.ScanSettings scanSettings = new com.polidea.rxandroidble2.scan.ScanSettings.Builder()
            .setScanMode(2)
            .build();

    public VehicleScanner(RxBleClient bleClient) {
        this.bleClient = bleClient;
    }

    /**
     * Throws a ScanException for the two recognised BleScanException reasons and returns normally
     * for anything else. In that case onScanError reports the error as UNKNOWN.
     */
    private void handleScanError(Throwable error) {
        final long thirtySecondsInMillis = TimeUnit.SECONDS.toMillis(30);
        if (error instanceof BleScanException) {
            final BleScanException exc = (BleScanException) error;
            if (exc.getReason() == 6) { // application registration failed
                logger.warn("Got application registration failed exception while scanning", error);
                throw new ScanException(error, ScanError.APPLICATION_REGISTRATION_FAILED);
            } else if (exc.getReason() == 2147483646) { // scan throttle
                logger.warn("Got scan throttle exception while scanning", error);
                // The wait defaults to 30 s and is replaced only when the suggested retry time
                // lies at least 30 s ahead. A suggestion 45000 ms away yields 45000, while one
                // 10000 ms away, or no suggestion at all, yields 30000.
                long diff = thirtySecondsInMillis;
                final Date suggestedTime = exc.getRetryDateSuggestion();
                if (suggestedTime != null) {
                    long suggestedTimeInMillis = suggestedTime.getTime();
                    long currentTimeInMillis = System.currentTimeMillis();
                    long calculatedDiff = suggestedTimeInMillis - currentTimeInMillis;

                    logger.debug("Retry data suggestion: {}; Local time: {}; Calculated diff: {} ms",
                            () -> suggestedTimeValue(suggestedTimeInMillis),
                            () -> localTimeValue(currentTimeInMillis),
                            () -> diffValue(calculatedDiff));

                    if (calculatedDiff >= thirtySecondsInMillis) { // wait at least thirty seconds
                        diff = calculatedDiff;
                    }
                }
                logger.info("Wait suggestion for scan throttle: {} ms", diff);
                throw new ScanException(error, ScanError.SCAN_THROTTLE, diff);
            }
        }
    }

    /**
     * These three wrappers pass the raw millisecond values to the lazy suppliers of the debug call
     * above.
     */
    private static Object suggestedTimeValue(long suggestedTime) {
        return suggestedTime;
    }

    private static Object localTimeValue(long currentTime) {
        return currentTime;
    }

    private static Object diffValue(long diff) {
        return diff;
    }

    /**
     * Returns an empty source or a single BleDevice, so flatMap silently drops unusable results.
     * Dropped results include other callback types, a missing scan record or manufacturer data, a
     * record count other than one, and any payload that ManufacturerInfo rejects.
     */
    private static ObservableSource<BleDevice> mapScanResult(ScanResult bleScanResult) {
        if (bleScanResult.getCallbackType() != ScanCallbackType.CALLBACK_TYPE_FIRST_MATCH &&
                bleScanResult.getCallbackType() != ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES) {
            logger.trace("Scan result is not of type first or all matches. Returning empty.");
            return Observable.empty();
        }

        String deviceName = bleScanResult.getBleDevice().getName();
        int rssi = bleScanResult.getRssi();
        if (deviceName == null) {
            logger.info("Scanned device with RSSI {}", rssi);
        } else {
            logger.info("Scanned device with name {} and RSSI {}", deviceName, rssi);
        }

        ScanRecord scanData = bleScanResult.getScanRecord();
        ManufacturerInfo manufacturerInfo;

        if (scanData == null || scanData.getManufacturerSpecificData() == null) {
            logger.info("Invalid advertisement: scanRecord or manufacturerSpecificData are null");
            return Observable.empty();
        }

        // Exactly one manufacturer data record is accepted
        final SparseArray<byte[]> manufacturerData = scanData.getManufacturerSpecificData();
        // Zero records, or two from different manufacturers, both drop the advertisement.
        if (manufacturerData.size() != 1) {
            logger.info("Invalid advertisement. Found {} records.", manufacturerData.size());
            return Observable.empty();
        }

        int manufacturerDataKey = manufacturerData.keyAt(0);
        byte[] manufacturerDataValues = manufacturerData.valueAt(0);
        // A parse failure drops only this advertisement; the scan itself keeps running.
        try {
            manufacturerInfo = ManufacturerInfo.parse(manufacturerDataKey, manufacturerDataValues);
        } catch (ParseManufacturerDataException e) {
            return Observable.empty();
        }

        // Stores the Android BluetoothDevice together with the RSSI read above and the parsed
        // info.
        BleDevice bleDevice = new BleDevice(bleScanResult.getBleDevice().getBluetoothDevice(), rssi, manufacturerInfo);
        return Observable.just(bleDevice);
    }

    /**
     * Known reasons leave handleScanError as a ScanException. Otherwise the next line raises an
     * UNKNOWN one. The catch turns either into an error source, so every scan failure reaches
     * subscribers as a ScanException.
     */
    private ObservableSource<BleDevice> onScanError(Throwable error) {
        try {
            handleScanError(error);
            logger.warn("Got exception while scanning", error);
            throw new ScanException(error, ScanError.UNKNOWN);
        } catch (ScanException e) {
            return Observable.error(e);
        }
    }

    /**
     * Precondition: the client must be READY. Otherwise IllegalStateException is thrown directly
     * from this call rather than delivered through the observable.
     */
    Observable<BleDevice> searchDevices() {
        RxBleClient.State bleListenerState = bleClient.getState();

        if (bleListenerState != RxBleClient.State.READY) {
            logger.error("startSearchingForDevices: Unable to scan in state: {}", bleClient.getState());
            throw new IllegalStateException();
        }

        logger.info("startSearchingForDevices: setup searching");
        // After onErrorResumeNext substitutes the error source, the stream terminates; a scan is
        // not restarted here.
        return bleClient.scanBleDevices(scanSettings, ScanFilters.scanFilters)
                .flatMap(VehicleScanner::mapScanResult)
                .onErrorResumeNext(this::onScanError);
    }

    /**
     * Each accepted result becomes a new BleVehicle. Because all-matches results are accepted and
     * nothing deduplicates them here, a vehicle that keeps advertising can be emitted many times.
     */
    public Observable<BleVehicle> scanVehicles() {
        return searchDevices()
                .filter(BleVehicle::isValidDevice)
                .map(BleVehicle::fromDevice);
    }
}
