/*
 * Provides vehicle scanning behind the VehicleScanning interface by delegating to a
 * VehicleScanner. create builds the scanner from an application context and a metrics recorder;
 * the constructor accepts one directly for tests. startScan logs, then returns the scanner's
 * Cancelable unchanged, so cancelling it stops the underlying scan.
 */
package vehicle.scan;

import metrics.MetricsRecorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.scanner.ScannedVehicle;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

public class VehicleScanProvider implements VehicleScanning {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VehicleScanProvider.class);
    @NonNull private final VehicleScanner scanner;

    @VisibleForTesting
    VehicleScanProvider(@NonNull final VehicleScanner scanner) {
        this.scanner = scanner;
    }

    @NonNull
    public static VehicleScanProvider create(@NonNull final Context applicationContext, @NonNull final MetricsRecorder reporter) {
        final VehicleScanner scanner = VehicleScanner.create(applicationContext, reporter);
        return new VehicleScanProvider(scanner);
    }

    @Override
    public Cancelable startScan(final CompletionListener<ScannedVehicle, VelbeTiaException> scanCallback) {
        logger.info("Start area scan for vehicles");
        // Validation of the callback, result mapping and error reporting are all left to the
        // scanner.
        return scanner.scan(scanCallback);
    }
}
