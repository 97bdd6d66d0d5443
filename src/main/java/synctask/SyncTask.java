package synctask;

import de.sysalio.odm.techonlysdk.internal.historization.task.TaskType;

/**
 * An event synchronization waiting for the event executor.
 */
public abstract class SyncTask {
    private final Runnable work;

    protected SyncTask(Runnable work) {
        this.work = work;
    }

    public abstract TaskType getType();

    public void execute() {
        work.run();
    }
}
