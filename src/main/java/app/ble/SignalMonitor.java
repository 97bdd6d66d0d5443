/*
 * Initializes the BleConnectionManager singleton in its constructor, with the lifecycle registry
 * as connection listener, and keeps that instance for RSSI and chip generation queries. RSSI
 * polling subscribes once to the manager's Single, optionally observing on a caller's executor.
 * The listener receives null when there is no connection or the Single fails.
 */
package app.ble;

import io.reactivex.Single;

import permission.PermissionInspector;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.internal.vehicle.BleChipGeneration;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Executor;

import io.reactivex.schedulers.Schedulers;

class SignalMonitor {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(SignalMonitor.class);

    private final BleConnection connectionManager;

    SignalMonitor(PermissionInspector permissionProvider, LifecycleManager2 lifecycleRegistry, ConnectionContext vehicleSource, BatchEventReceiver settings) {
        BleConnectionManager.initialize(vehicleSource, permissionProvider, lifecycleRegistry, settings);
        this.connectionManager = BleConnectionManager.getInstance();
    }

    private static void onRssiResult(ResultListener listener, Integer result, Throwable throwable) {
        if (throwable != null) {
            logger.warn("RSSI subscription threw exception", throwable);
            listener.onResult(null);
        } else {
            listener.onResult(result);
        }
    }

    public void getChipGeneration(String vin, ResultListener<BleChipGeneration> resultListener) {
        resultListener.onResult(connectionManager.getChipGeneration(vin));
    }

    /**
     * Reads the singleton anew on each call, which can differ from the stored field after another
     * initialize.
     */
    BleConnectionManager getConnectionManager() {
        return BleConnectionManager.getInstance();
    }

    Disposable pollRssi(ResultListener<Integer> listener) {
        return pollRssiOn(listener, null);
    }

    /**
     * A null executor leaves delivery on whatever thread the Single emits on.
     */
    Disposable pollRssiOn(ResultListener<Integer> listener, Executor executor) {
        Single<Integer> rssi = connectionManager.getRssi();
        if (rssi == null) {
            logger.info("No RSSI result can be delivered. There is no connection established.");
            listener.onResult(null);
            return null;
        }

        if (executor != null)
            rssi = rssi.observeOn(Schedulers.from(executor));

        return rssi
                .subscribe((result, throwable) -> onRssiResult(listener, result, throwable));
    }
}
