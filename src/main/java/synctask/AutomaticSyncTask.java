package synctask;

import de.sysalio.odm.techonlysdk.internal.historization.task.TaskType;

/**
 * A synchronization the SDK starts itself; the executor runs it at most once every few minutes.
 */
public class AutomaticSyncTask extends SyncTask {
    public AutomaticSyncTask(Runnable work) {
        super(work);
    }

    @Override
    public TaskType getType() {
        return TaskType.AUTOMATIC;
    }
}
