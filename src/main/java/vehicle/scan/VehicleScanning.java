/*
 * Contract for starting a vehicle scan: found vehicles and failures go to the listener, and the
 * returned Cancelable stops the scan.
 */
package vehicle.scan;

import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.scanner.ScannedVehicle;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

public interface VehicleScanning {
    Cancelable startScan(CompletionListener<ScannedVehicle, VelbeTiaException> scanCallback);
}
