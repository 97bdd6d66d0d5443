/*
 * Keeps one shared BleManager per process that holds the current VIN and signal monitor client,
 * and answers BLE chip generation and RSSI queries through that client. Both values are set from
 * outside, and until they are, each query answers null to its listener instead of throwing.
 */
package app.ble;

import android.content.Context;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.internal.vehicle.BleChipGeneration;

import common.VinParser;

import metrics2.MetricsExecutor;

public class BleManager {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BleManager.class);
    private static BleManager instance;
    private final VinParser provider;
    private String vin;
    private SignalMonitor client;

    BleManager(VinParser provider) {
        this.provider = provider;
    }

    /**
     * Lazy singleton without synchronization: the context is used only on the first call, and
     * later calls return the same instance whatever context they pass.
     */
    public static BleManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleManager(VinParser.of(context));
        }
        return instance;
    }

    public VinParser getSettings() {
        return provider;
    }

    /**
     * The listener always gets exactly one onResult call from this method or from the client.
     */
    public void readBleGeneration(ResultListener<BleChipGeneration> vehicleInfoListener) {

        // Both the client and the VIN are needed to query the chip generation
        if (client == null || vin == null) {
            logger.debug("Could not collect BLE generation values.");
            vehicleInfoListener.onResult(null);
            return;
        }

        client.getChipGeneration(vin, vehicleInfoListener);
    }

    public void readRssi(ResultListener<Integer> result) {

        if (client == null) {
            logger.debug("Could not collect RSSI values.");
            result.onResult(null);
            return;
        }
        // RSSI polling runs on the shared metrics executor rather than the caller's thread.
        client.pollRssiOn(result, MetricsExecutor.getExecutor());
    }

    public void setVin(String vin) {
        this.vin = vin;

    }

    public void setClient(SignalMonitor client) {
        this.client = client;
    }
}
