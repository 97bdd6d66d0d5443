package timesync;

import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;

/**
 * No-op implementation: times are used as given and sync requests are ignored.
 */
public class PassThroughTimeSynchronizer implements TimeSynchronizer<Void> {

    @Override
    public long synchronize(long time, SyncMode mode) {
        // simply return time, no synchronization
        return time;
    }

    /**
     * The callback is never invoked, so callers must not wait on it.
     */
    @Override
    public void requestSync(ResultListener<Void> callback) {
        // simply do nothing, no synchronization
    }

}
