package synctask;

import de.sysalio.odm.techonlysdk.internal.historization.task.TaskType;

/**
 * A synchronization the caller asked for; the executor always runs it.
 */
public class ManualSyncTask extends SyncTask {
    public ManualSyncTask(Runnable work) {
        super(work);
    }

    @Override
    public TaskType getType() {
        return TaskType.MANUAL;
    }
}
