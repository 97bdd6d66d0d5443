/*
 * Contract for converting a time under a sync mode and for starting a sync; T is the result type
 * the listener receives.
 */
package timesync;

import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;

/**
 * Interface for time synchronization.
 */
public interface TimeSynchronizer<T> {

    long synchronize(long time, SyncMode mode);

    void requestSync(ResultListener<T> callback);

}
