/*
 * Adapts a BLE connection manager to the TimeSynchronizer contract. synchronize passes a time and
 * mode to the manager's syncTime and returns its answer, or the caller's own time when that answer
 * is null. requestSync hands the listener straight to the manager's requestTimeSync. The only
 * state is the manager reference given at construction.
 */
package timesync;

import app.ble.BleConnectionManager;

import ble.result.BleResult;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;

/**
 * TimeSynchronizer that synchronizes times through the connection manager.
 */
public class DefaultTimeSynchronizer implements TimeSynchronizer<BleResult> {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(DefaultTimeSynchronizer.class);

    private final BleConnectionManager timeService;


    public DefaultTimeSynchronizer(BleConnectionManager timeService) {
        this.timeService = timeService;
    }

    /**
     * @param time time to synchronize.
     * @param mode synchronization mode.
     * @return synchronized time, or the original time if no synchronization took place.
     */
    @Override
    public long synchronize(long time, SyncMode mode) {
        // syncTime yields a boxed Long, and null is how it signals that nothing was synchronized;
        // for example, syncTime(1000, mode) returning null makes this method return 1000
        // unchanged.
        Long syncedTime = timeService.syncTime(time, mode);

        if (syncedTime != null) {
            logger.info("Time synchronized successfully.");
            logger.debug("Time synchronized successfully for time {} with mode {}. Synced time {}.",
                    () -> time,
                    () -> mode,
                    () -> syncedTime
            );
            return syncedTime;
        } else {
            logger.trace("No time synchronization for mode {}. Using original time {}.", () -> mode, () -> time);
            logger.info("No time synchronization. Using original provided time");
            return time;
        }
    }

    @Override
    public void requestSync(ResultListener<BleResult> callback) {
        timeService.requestTimeSync(callback);
    }

}
