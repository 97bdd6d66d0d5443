/*
 * Runs MetricTask objects on one executor that is created when the class initializes and is shared
 * by all instances and by getExecutor() callers. executeTask returns at once, and the debug log
 * line and the task itself run later on that executor.
 */
package metrics2;

import executors.ExecutorFactory;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.concurrent.ExecutorService;

public class MetricsExecutor {

	private static final VelbeTiaLogger log = LoggerFactory.getLogger(MetricsExecutor.class);
	private static final ExecutorService executor = ExecutorFactory.create("metrics-thread");

	public static ExecutorService getExecutor() {
		return executor;
	}

	private static void runMetricsTask(MetricTask metricTask) {
		log.debug("Executing metrics task.");
		metricTask.run();
	}

	public void executeTask(MetricTask metricTask) {
		// The task runs on the executor's thread, so an exception it throws never reaches the
		// caller of executeTask.
		executor.execute(() -> runMetricsTask(metricTask));
	}
}
