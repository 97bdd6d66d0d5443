/*
 * Runs sync tasks on an executor obtained from ExecutorFactory and decides per task type whether
 * each one executes. Manual tasks always run and never touch lastSyncTime. An automatic task runs
 * only when no automatic run is recorded yet or TimeUtils reports the last one as older than the
 * five-minute interval, and only a completed automatic run updates lastSyncTime.
 */
package norroria;

import synctask.SyncTask;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.historization.task.TaskType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import app.util3.TimeUtils;

import executors.ExecutorFactory;

public class EventTaskExecutor {
    private static final VelbeTiaLogger LOG = LoggerFactory.getLogger(EventTaskExecutor.class);
    private static final int MIN_SYNC_INTERVAL_MINUTES = 5;
    private final ExecutorService executor = ExecutorFactory.create("event-thread");
    /**
     * Null until the first automatic task completes; it is set only after task.execute() returns,
     * so a task that throws leaves it unchanged.
     */
    private AtomicLong lastSyncTime;

    public void submit(SyncTask task) {
        executor.execute(() -> executeTask(task));
    }

    private void executeTask(SyncTask task) {
        TaskType type = task.getType();

        // A task of any other type, or an automatic task that is not yet due, falls through both
        // branches and is skipped without a log entry.
        if (type == TaskType.AUTOMATIC && isSyncDue()) {
            task.execute();
            updateLastSyncTime();
        } else if (type == TaskType.MANUAL) {
            LOG.info("Executing manual task.");
            task.execute();
        }
    }

    private void updateLastSyncTime() {
        long currentTime = TimeUtils.calendarNowMillis();
        if (lastSyncTime == null) {
            lastSyncTime = new AtomicLong();
        }
        lastSyncTime.set(currentTime);
    }

    private boolean isSyncDue() {
        if (lastSyncTime == null) {
            return true;
        } else {
            return TimeUtils.isBeforeMinutesFromNow(lastSyncTime.get(), -MIN_SYNC_INTERVAL_MINUTES);
        }
    }
}
