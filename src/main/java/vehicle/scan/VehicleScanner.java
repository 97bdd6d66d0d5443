/*
 * Runs a Bluetooth scan for vehicles and reports each one found to a completion listener as a
 * ScannedVehicle. scan subscribes to the connectivity manager's scan stream: each emitted vehicle
 * goes to onResult, and a stream error is mapped to a BluetoothScanException, recorded with the
 * metrics reporter and passed to onError. The returned Cancelable disposes that subscription.
 * Since no completion handler is subscribed, a stream that ends normally calls nothing on the
 * listener.
 */
package vehicle.scan;

import metrics.MetricsRecorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import de.sysalio.odm.sdk.MetadataOuterClass;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.ScanException;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.scanner.ScannedVehicle;
import de.sysalio.odm.techonlysdk.error.BluetoothScanException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import io.reactivex.disposables.Disposable;

import vehicle.connectivity.ConnectivityManager2;

public class VehicleScanner {
    @NonNull private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VehicleScanner.class);
    @NonNull private final ConnectivityManager2 bleScanner;
    @NonNull private final MetricsRecorder reporter;

    @VisibleForTesting
    VehicleScanner(@NonNull final ConnectivityManager2 bleScanner, @NonNull final MetricsRecorder reporter) {
        this.bleScanner = bleScanner;
        this.reporter = reporter;
    }

    @NonNull
    public static VehicleScanner create(@NonNull final Context applicationContext, @NonNull final MetricsRecorder reporter) {
        final ConnectivityManager2 scanner = new ConnectivityManager2(applicationContext);
        return new VehicleScanner(scanner, reporter);
    }

    /**
     * Always ends by throwing. Two known scan errors map to specific codes carrying the scan's
     * retry suggestion, while every other throwable, including other ScanException errors, becomes
     * a generic FAILED error wrapping the original.
     */
    private void handleError(@NonNull final Throwable throwable) {
        logger.warn("Error while scanning for vehicles.", throwable);
        if (throwable instanceof ScanException) {
            final ScanException scanException = (ScanException) throwable;

            switch (scanException.getError()) {
                case APPLICATION_REGISTRATION_FAILED:
                    throw new BluetoothScanException(ErrorCode.BLUETOOTH_SCAN_APPLICATION_REGISTRATION_FAILED,
                                                     scanException.getRetryDataSuggestion());

                case SCAN_THROTTLE:
                    throw new BluetoothScanException(ErrorCode.BLUETOOTH_SCAN_THROTTLE,
                                                     scanException.getRetryDataSuggestion());

                default:
                    // any other scan error is reported as a generic failure below
                    break;
            }
        }

        throw new BluetoothScanException("Area scan for vehicles failed.", throwable, ErrorCode.FAILED);
    }

    /**
     * Returned as Object so it fits the log attribute supplier below.
     */
    private static Object vehicleAddress(@NonNull final BleVehicle vehicle) {
        return vehicle.getDevice().getBluetoothDevice().getAddress();
    }

    private void onVehicleScanned(@NonNull final CompletionListener<ScannedVehicle, VelbeTiaException> scannerCallback,
                                  @NonNull final BleVehicle bleVehicle) {

        // The VIN and MAC are passed as suppliers rather than computed values.
        logger.debug("Vehicle scanned with VIN {} and MAC {}",
                     new AttributeSupplier[]{bleVehicle::getVin, () -> vehicleAddress(bleVehicle)});

        // Called once per emitted vehicle, so a single scan can deliver several results to the
        // same listener.
        scannerCallback.onResult(toScannedVehicle(bleVehicle));
    }

    private void onScanError(@NonNull final CompletionListener<ScannedVehicle, VelbeTiaException> scannerCallback,
                             @NonNull final Throwable throwable) {

        try {
            // handleError never returns normally; the exception it throws is recorded at the scan
            // location before the listener sees it.
            handleError(throwable);
        } catch (final VelbeTiaException exception) {
            reporter.submitExceptionAtLocation(exception, MetadataOuterClass.Metadata.SdkLocation.SCAN_FOR_VEHICLES);
            scannerCallback.onError(exception);
        }
    }

    private static void onCancel(@NonNull final Disposable scanSubscription) {
        logger.info("Vehicle scan cancelled");

        scanSubscription.dispose();
    }

    private ScannedVehicle toScannedVehicle(@NonNull final BleVehicle vehicle) {
        return new ScannedVehicle(vehicle.getVin(), vehicle.getDevice().getBluetoothDevice().getName(), vehicle.getDevice().getBluetoothDevice().getAddress());
    }

    @NonNull
    public Cancelable scan(@NonNull final CompletionListener<ScannedVehicle, VelbeTiaException> userCallback) {
        // Checked explicitly because the annotation alone does not stop a null argument.
        if (userCallback == null) {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to scan for vehicles.");
        }

        // The scan starts as soon as this subscription is made.
        final Disposable scanSubscription = bleScanner.startScan()
                                                         .subscribe(vehicle -> onVehicleScanned(userCallback, vehicle),
                                                                         throwable -> onScanError(userCallback, throwable));
        // Cancelling only disposes the subscription; the listener receives no further callback.
        return () -> onCancel(scanSubscription);
    }
}
