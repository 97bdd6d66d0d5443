/*
 * Counts down a request timeout on a scheduled executor and can be paused and resumed. start
 * schedules onTimeout after the current remaining milliseconds and records the wall-clock start.
 * stop cancels that task and subtracts the wall-clock time that passed from the remaining budget.
 * When the task fires, or when scheduling fails, remaining drops to zero and the optional listener
 * is called.
 */
package sdk.request;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.util3.TimeUtils;
import app.util3.TimeoutUtils;
import executors.ExecutorFactory;

public class CountdownTimer implements TimeoutTimer {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(CountdownTimer.class);

    private final AtomicLong remainingTime;
    private final long totalTimeout;
    private AtomicLong startTime;
    private final ScheduledExecutorService executor;

    private TimeoutListener listener;
    private ScheduledFuture<?> task;

    public CountdownTimer(long initialTime, long defaultTimeout) {
        this(initialTime, defaultTimeout, null);
    }

    public CountdownTimer(long initialTime, long defaultTimeout, TimeoutListener listener) {
        this(initialTime, defaultTimeout, ExecutorFactory.SCHEDULER, listener);
    }

    public CountdownTimer(long initialTime, long defaultTimeout, ScheduledThreadPoolExecutor executor,
                          TimeoutListener listener) {
        // The total is fixed here. Remaining starts equal to it, so getElapsed is 0 until a stop
        // or a timeout.
        this.totalTimeout = TimeoutUtils.timeoutOrDefault(initialTime, defaultTimeout);
        this.remainingTime = new AtomicLong(totalTimeout);
        this.listener = listener;
        // Cancelled tasks leave the executor's queue at once. This setting changes the executor
        // passed in, which the two-argument constructor takes from ExecutorFactory.SCHEDULER.
        executor.setRemoveOnCancelPolicy(true);
        this.executor = executor;
    }

    private boolean isTaskRunning() {
        // Only cancellation is checked, so a task that has already fired still counts as running
        // and a later start is ignored.
        return task != null && !task.isCancelled();
    }

    private void onTimeout() {
        logger.debug("Timed out. Inform listeners if present.");
        // Zero remaining makes isActive false and getElapsed equal to the total.
        remainingTime.set(0L);
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    public long getElapsed() {
        return totalTimeout - remainingTime.get();
    }

    @Override
    public boolean isActive() {
        return remainingTime.get() > 0L;
    }

    @Override
    public long getRemaining() {
        return remainingTime.get();
    }

    @Override
    public void start() {
        if (isTaskRunning()) {
            logger.debug("There is an ongoing task. Ignoring this call.");
            return;
        }

        try {
            final CountdownTimer self = this;
            this.task = executor.schedule(() -> self.onTimeout(),
                    remainingTime.get(), TimeUnit.MILLISECONDS);
            startTime = new AtomicLong(TimeUtils.calendarNowMillis());
        } catch (Exception exception) {
            logger.error("Watching the timeout failed.", exception);
            // A failed schedule is treated as an immediate timeout, so the listener is still
            // called.
            onTimeout();
        }
    }

    @Override
    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void stop() {
        if (!isTaskRunning()) {
            logger.debug("No ongoing task. Ignoring call.");
            return; // nothing to stop
        }

        this.task.cancel(true); // aborts or interrupts hanging task
        if (startTime == null) {
            logger.debug("No ongoing task. Ignoring call.");
            return;
        }

        long elapsedTime = TimeUtils.calendarNowMillis() - startTime.get();
        // For example, a 5000 ms total stopped after 2000 ms leaves 3000 ms for the next start. An
        // elapsed time of 0 or less, or at least the remaining budget, sets remaining to 0
        // instead.
        if (elapsedTime > 0L && elapsedTime < remainingTime.get()) {
            remainingTime.set(remainingTime.get() - elapsedTime);
            logger.debug("Stopped timeout. Set new remaining: {}", remainingTime::get);
        } else {
            logger.debug("Stopped timeout. No remaining time left.");
            remainingTime.set(0L);
        }
    }

}
