/*
 * Scans for vehicles through a VehicleConnectivity stream. Each scan result is logged, turned into
 * a ScannedVehicle holding the VIN, device name and MAC address, and passed to the success
 * callback. A stream error logs a warning and calls the error callback with no details. The
 * returned Cancelable disposes the subscription. getInstance builds a new scanner with its own
 * VehicleConnectivity on every call, so instances share no state.
 */
package de.sysalio.odm.techonlysdk.components.scanner;

import android.content.Context;

import c.a.b.d.ScanResult;
import c.a.b.g.a.VehicleConnectivity;

import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import io.reactivex.disposables.Disposable;

public class VehicleScanner {
  private static final DebugLogger LOGGER = DebugLogger.getLogger(VehicleScanner.class);

  private VehicleConnectivity connectivityManager;
  private VehicleScanner(Context context) {
    connectivityManager = new VehicleConnectivity(context);
  }

  public static VehicleScanner getInstance(Context context) {
    return new VehicleScanner(context);
  }


  public Cancelable scanForVehicles(ScannerSuccess success, ScannerError error) {
    Disposable disposable = connectivityManager
        .scan()
        .subscribe(scanResult -> {
            LOGGER.debug("Vehicle scanned with VIN {} and MAC {}", scanResult.vin,
                scanResult.details.device.getAddress());
            // The success callback may fire many times per scan, once for each result emitted.
            success.onSuccess(map(scanResult));
          },
          throwable -> {
            LOGGER.warn("Error while scanning for vehicles.");
            error.onError();
          });

    // Cancelling only logs and disposes this one subscription; other scans keep running.
    return () -> {
      LOGGER.debug("Vehicle scan cancelled");
      disposable.dispose();
    };
  }

  private ScannedVehicle map(ScanResult scanResult) {
    return new ScannedVehicle(scanResult.vin, scanResult.details.name, scanResult
        .details.device.getAddress());
  }

  public interface ScannerSuccess {
    void onSuccess(ScannedVehicle vehicle);
  }

  public interface ScannerError {
    void onError();
  }
}
