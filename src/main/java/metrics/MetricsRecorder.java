package metrics;

import vehicle.action.tracking.ActionRequest;

import metrics2.MetricTask;
import metrics2.MetricsExecutor;

import metrics.upload.MetricsUploaderFactory;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation;
import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.StorageLocation;
import de.sysalio.odm.sdk.MetricEventOuterClass.MetricEvent;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingReason;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

/**
 * The MetricsRecorder is responsible for receiving the event data to persist for future upload.
 */
public class MetricsRecorder {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(MetricsRecorder.class);
    private final HomeCardsState eventFactory;
    private final MetricsManager metricsManager;

    private final MetricsExecutor executor;

    public MetricsRecorder(MetricsManager metricsManager, HomeCardsState eventFactory, MetricsExecutor executor) {
        this.metricsManager = metricsManager;
        this.eventFactory = eventFactory;
        this.executor = executor;
    }

    private void recordEvent(MetricEvent event) {
        // Null events from the factory are dropped, so a listener may report no result without
        // failing.
        if (event == null) {
            return;
        }
        logger.trace("Record metric event: {}", () -> event);
        // Stored with the event's metadata timestamp; insertMetric may start a synchronous upload
        // on the executor thread once the size cap is reached.
        metricsManager.insertMetric(event.toByteArray(), event.getMetadata().getTimestamp());
    }

    private void recordIssueActions(ActionRequest request) {
        logger.debug("Record issue actions metric from action context {}", () -> request);
        eventFactory.createIssueActions(request, createEventListener());
    }

    private void recordMetricAtLocation(OccurrenceType metric, SdkLocation location, String msg) {
        logger.debug("Record metric {} with location {} and details: {}", () -> metric, () -> location, () -> msg);
        eventFactory.createMetricAtLocation(metric, msg, location, createEventListener());
    }

    private void recordSimpleMetric(OccurrenceType occurrenceType, String details) {
        logger.debug("Record metric {} with details: {}", () -> occurrenceType, () -> details);
        eventFactory.createSimpleMetric(occurrenceType, details, createEventListener());
    }

    private void recordTimedMetric(TimedMetric metric) {
        logger.debug("Record timed metric");
        eventFactory.createTimedMetric(metric, createEventListener());
    }

    private void recordStoredTimedMetric(StorageLocation where, TimedMetric metric) {
        // The storage location is passed to a message with no placeholder, so it does not show up
        // in the log.
        logger.debug("Record timed metric ", where);
        eventFactory.createStoredTimedMetric(metric, where, createEventListener());
    }

    private void recordLifecycleError(LifecycleErrorReason reason) {
        logger.debug("Record metric for lifecycle error {}", () -> reason);
        eventFactory.createLifecycleError(reason, createEventListener());
    }

    private void recordExceptionMetric(VelbeTiaException exception) {
        // A null location marks the origin as unknown.
        logger.debug("Record exception metric without location information");
        eventFactory.createException(exception, null, createEventListener());
    }

    private void recordLifecycleWaiting(LifecycleWaitingReason reason) {
        // The message says lifecycle error, but this records a waiting reason.
        logger.debug("Record metric for lifecycle error {}", () -> reason);
        eventFactory.createLifecycleWaiting(reason, createEventListener());
    }

    private void recordExceptionAtLocation(SdkLocation location, VelbeTiaException exception) {
        logger.debug("Record exception metric at {}", () -> location);
        eventFactory.createException(exception, location, createEventListener());
    }

    /**
     * The message argument comes first, in a different order from submitSimpleMetricWithException,
     * which calls this with the details first.
     */
    private void recordSimpleMetricWithException(String msg, VelbeTiaException exception, OccurrenceType occurrenceType) {
        String details = msg;
        String errorMsg = exception.getMessage();
        // The ";message=" suffix is added only when the exception has a message, so details may
        // equal msg alone.
        if (errorMsg != null) {
            details += ";message=" + errorMsg;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Record simple metric {} with exception details: {}", occurrenceType, details);
        }
        eventFactory.createSimpleMetric(occurrenceType, details, createEventListener());
    }

    /**
     * Goes through requestUpload, so nothing is sent below the stored count threshold.
     */
    private void triggerUpload(CompletionListener<Void, VelbeTiaException> callback) {
        logger.debug("Metrics upload triggered.");
        metricsManager.requestUpload(callback);
    }

    private void triggerForcedUpload(CompletionListener<Void, VelbeTiaException> callback) {
        logger.debug("Metrics upload triggered.");
        metricsManager.forceUpload(callback);
    }

    /**
     * Runs on the metrics executor so the caller's thread never carries out the upload.
     */
    private void scheduleUpload(CompletionListener<Void, VelbeTiaException> callback) {
        submitTask(() -> this.triggerUpload(callback));
    }

    private void scheduleForcedUpload(CompletionListener<Void, VelbeTiaException> callback) {
        submitTask(() -> this.triggerForcedUpload(callback));
    }

    /**
     * Each record call gets its own listener that forwards the built event into storage.
     */
    private ResultListener<MetricEvent> createEventListener() {
        return event -> recordEvent(event);
    }

    /**
     * Records metrics with the information of an issue action.
     *
     * @param actionRequest The actionRequest to convert to metrics.
     */
    public void submitIssueActions(ActionRequest actionRequest) {
        submitTask(() -> recordIssueActions(actionRequest));
    }

    /**
     * Records a timed metric.
     *
     * @param timedMetric The timed metric to record.
     */
    public void submitTimedMetric(TimedMetric timedMetric) {
        submitTask(() -> recordTimedMetric(timedMetric));
    }

    /**
     * Records a timed metric with its storage location.
     *
     * @param timedMetric The timed metric to record.
     * @param where       The storage location of the metric.
     */
    public void submitStoredTimedMetric(TimedMetric timedMetric, StorageLocation where) {
        submitTask(() -> recordStoredTimedMetric(where, timedMetric));
    }

    /**
     * Records a simple metric with the message of an exception.
     *
     * @param metricType The type of the metric.
     * @param exception  The exception whose message is added to the details.
     * @param details    The details of the metric.
     */
    public void submitSimpleMetricWithException(OccurrenceType metricType, VelbeTiaException exception, String details) {
        submitTask(() -> recordSimpleMetricWithException(details, exception, metricType));
    }

    /**
     * Records only a metric.
     *
     * @param metricType The type of the metric.
     * @param details    The details of the metric.
     */
    public void submitSimpleMetric(OccurrenceType metricType, String details) {
        submitTask(() -> recordSimpleMetric(metricType, details));
    }

    /**
     * Records only a metric with some details and its location.
     *
     * @param occurrenceType The type of the metric.
     * @param details        Only the additional information of the event. The metric type is already added.
     * @param sdkLocation    The location where the metric occurred.
     */
    public void submitMetricAtLocation(OccurrenceType occurrenceType, String details, SdkLocation sdkLocation) {
        submitTask(() -> recordMetricAtLocation(occurrenceType, sdkLocation, details));
    }

    /**
     * Records a metric identifying the actor and the type of the error.
     *
     * @param reason The contextualized reason for the error.
     */
    public void submitLifecycleError(LifecycleErrorReason reason) {
        submitTask(() -> recordLifecycleError(reason));
    }

    /**
     * Records a metric identifying the origin and the type of the wait.
     *
     * @param reason The contextualized reason for the waiting.
     */
    public void submitLifecycleWaiting(LifecycleWaitingReason reason) {
        submitTask(() -> recordLifecycleWaiting(reason));
    }

    /**
     * Records an exception for an unidentified origin.
     *
     * @param exception The exception to record.
     */
    public void submitExceptionMetric(VelbeTiaException exception) {
        submitTask(() -> recordExceptionMetric(exception));
    }

    /**
     * Records an exception at a provided sdkLocation.
     *
     * @param sdkLocation The sdkLocation where the exception occurred.
     * @param exception   The exception to record.
     */
    public void submitExceptionAtLocation(VelbeTiaException exception, SdkLocation sdkLocation) {
        submitTask(() -> recordExceptionAtLocation(sdkLocation, exception));
    }

    /**
     * Save the metrics client for later usage.
     *
     * @param factory The client factory to activate.
     */
    public void setClientFactory(MetricsUploaderFactory factory) {
        logger.trace("Setting client factory");
        metricsManager.setClientFactory(factory);
    }

    /**
     * Upload the metrics if enough events are available.
     *
     * @note The current implementation does not provide any callback for the ODM SDK user.
     */
    public void uploadMetrics() {
        logger.debug("Upload metrics with dummy callback.");
        // Empty callback, because uploadMetrics requires a non-null listener and otherwise throws.
        CompletionListener<Void, VelbeTiaException> callback = new CompletionListener<Void, VelbeTiaException>() {
            @Override
            public void onError(VelbeTiaException velbeTiaException) {
            }

            @Override
            public void onResult(Void ignored) {
            }
        };
        scheduleUpload(callback);
    }

    /**
     * Upload the metrics even if the upload count threshold was not reached.
     *
     * @note The current implementation does not provide any callback for the ODM SDK user.
     */
    public void forceUploadMetrics() {
        logger.debug("Upload metrics forced.");
        // Empty callback for the same reason, since forceUpload also rejects a null listener.
        CompletionListener<Void, VelbeTiaException> callback = new CompletionListener<Void, VelbeTiaException>() {
            @Override
            public void onError(VelbeTiaException velbeTiaException) {
            }

            @Override
            public void onResult(Void ignored) {
            }
        };
        scheduleForcedUpload(callback);
    }

    /**
     * Every record and upload request goes through this executor, so their order and threading
     * depend on it.
     */
    public void submitTask(MetricTask task) {
        executor.executeTask(task);
    }
}
