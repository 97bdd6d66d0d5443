package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * Creates the named background executors that metrics and request timeouts run on.
 */
public final class ExecutorFactory {
    /**
     * One shared scheduler for timeouts.
     */
    public static final ScheduledThreadPoolExecutor SCHEDULER = new ScheduledThreadPoolExecutor(1, named("scheduler-thread"));

    private ExecutorFactory() {
    }

    /**
     * A single-thread executor whose thread carries the given name.
     */
    public static ExecutorService create(String name) {
        return Executors.newSingleThreadExecutor(named(name));
    }

    private static ThreadFactory named(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
