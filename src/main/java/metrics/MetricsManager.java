/*
 * Persists serialized metric events in a MetricsStore and uploads them in chunks through whichever
 * uploader factory is currently set. insertMetric stores each event; once the stored byte total
 * reaches the cap, it records a size occurrence and starts an upload. requestUpload and
 * forceUpload route through uploadMetrics, which reports the outcome to a CompletionListener. Each
 * upload first purges entries older than seven days, then repeatedly sends recent entries in
 * size-limited chunks, deleting each chunk after it is sent. Metrics this class generates about
 * itself go through queueEvent into the same store.
 */
package metrics;

import metrics.upload.MetricsUploader;
import metrics.upload.MetricsUploaderFactory;

import app.orderissue.MetricsMapper;

import metrics.storage.MetricsDatabase;
import metrics.storage.MetricsStore;
import metrics.storage.Metric;

import android.content.Context;

import com.google.protobuf.AbstractMessageLite;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation;
import de.sysalio.odm.sdk.MetricEventOuterClass.MetricEvent;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util3.TimeUtils;

/**
 * The manager responsible for saving, uploading and deleting the metrics data.
 *
 */
public class MetricsManager {
    /**
     * Entries older than this many days are purged before every upload attempt.
     */
    private static final int MAX_AGE_DAYS = 7;
    /**
     * Minimum stored entry count for a non-forced upload: with 2 entries the upload returns
     * without sending, with 3 it proceeds.
     */
    private static final int UPLOAD_COUNT_THRESHOLD = 3;
    private static final long MAX_BYTE_COUNT = 5000000L;
    /**
     * 500,000 bytes, the size limit passed to getRecent for each chunk and the total above which
     * an oversize occurrence is recorded.
     */
    private static final long MAX_UPLOAD_BYTE_COUNT = MAX_BYTE_COUNT / 10;
    private final HomeCardsState store;
    private final MetricsStore queue;
    /**
     * Null until setClientFactory is called; while it is null, performUpload returns before
     * sending anything.
     */
    private final AtomicReference<MetricsUploaderFactory> client;
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(MetricsManager.class);
    private static MetricsManager instance;

    public MetricsManager(HomeCardsState store, MetricsStore queue) {
        this.store = store;
        this.queue = queue;
        // The uploader factory can change between calls.
        client = new AtomicReference<>();
    }

    /**
     * Failures are logged and swallowed, so an upload attempt still proceeds after a failed purge.
     */
    private void deleteOldMetrics() {
        logger.info("Deleting old metrics");
        try {
            long maxAge = TimeUtils.addDays(-MAX_AGE_DAYS);
            int deleted = queue.deleteOlderThan(maxAge);
            logger.debug("Deleted {} metrics older than {} days", deleted, MAX_AGE_DAYS);
            logger.info("Deleted old metrics entries");
        } catch (Exception exception) {
            logger.warn("Failed to delete old metrics", exception);
        }
    }

    /**
     * The first call builds the database-backed store and the shared HomeCardsState; later calls
     * return the same instance and ignore the context argument.
     */
    public static MetricsManager getInstance(Context context) {
        if (instance == null) {
            MetricsStore queue = new MetricsDatabase(context);
            HomeCardsState store = HomeCardsState.getInstance(context);
            instance = new MetricsManager(store, queue);
        }
        return instance;
    }

    /**
     * Serves as the listener for metrics this class creates about itself; the stored size is the
     * serialized length and the timestamp comes from the event metadata.
     */
    private void queueEvent(MetricEvent event) {
        byte[] bytes = event.toByteArray();
        de.sysalio.odm.sdk.MetadataOuterClass.Metadata metadata = event.getMetadata();
        long timestamp = metadata.getTimestamp();
        queue.insert(new Metric(bytes, bytes.length, timestamp));
    }

    private void triggerSizeUpload(int bytes) {
        // Records that the maximum number of bytes of metrics has been reached
        store.createSimpleMetric(OccurrenceType.METRICS_TRIGGER_SIZE, "Size " + bytes, this::queueEvent);
    }

    /**
     * A null listener throws before any work. Otherwise onResult(null) is called whenever
     * performUpload returns normally, including its early returns for a missing client or too few
     * entries.
     */
    private void uploadMetrics(CompletionListener<Void, VelbeTiaException> completionListener, Boolean withException) {
        if (completionListener == null) {
            logger.error("No valid completion listener was provided.");
            throw new InternalVelbeTiaException("The provided completion listener must not be null to upload metrics.");
        }
        logger.info("Trigger metrics upload.");
        try {
            // Only VelbeTiaException is routed to onError; any other runtime exception propagates
            // to the caller without a callback.
            performUpload(withException);
            completionListener.onResult(null);
        } catch (VelbeTiaException exception) {
            logger.warn("Metrics upload was not successful.", exception);
            completionListener.onError(exception);
        }
    }

    private void performUpload(Boolean withException) {
        deleteOldMetrics();
        if (client.get() == null) {
            logger.info("No client available to upload metrics.");
            return;
        }

        // forceUpload passes true and skips the count check; size-triggered uploads from
        // insertMetric pass false, so they also need at least three entries.
        if (!withException && queue.getAll().size() < UPLOAD_COUNT_THRESHOLD) {
            logger.info("Not enough events for upload.");
            return;
        }

        int byteCount = queue.totalByteCount();
        int initialByteCount = byteCount;
        logger.trace("Found {} initial bytes of metrics to synchronize.", () -> initialByteCount);
        // Recording this occurrence inserts a new entry, which is uploaded with the rest in later
        // chunks.
        if (byteCount > MAX_UPLOAD_BYTE_COUNT) {
            String message = "Upload for " + byteCount + "bytes";
            store.createSimpleMetric(OccurrenceType.MAXIMUM_UPLOAD_SIZE_EXCEEDED, message, this::queueEvent);
        }
        // One uploader serves the whole run, while the URL and device id are read from the current
        // factory for each chunk.
        MetricsUploader uploader = client.get().createUploader();
        while (byteCount > 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("Summary of byte count to synchronize: {}", byteCount);
            }
            List<Metric> metrics = queue.getRecent(MAX_UPLOAD_BYTE_COUNT).getMetrics();
            if (metrics.isEmpty()) {
                logger.info("No persisted metrics found.");
                return;
            }
            AbstractMessageLite<?, ?> chunk = MetricsMapper.toMetricEvents(metrics);
            MetricsUploaderFactory clientReference = client.get();
            try {
                uploader.upload(clientReference.getUrl(), clientReference.getDeviceId(), chunk.toByteArray());
                logger.debug("Successfully uploaded {} metrics", metrics::size);
                logger.info("Successfully uploaded metrics");
                // Entries are deleted only after a successful upload, so a failed chunk stays
                // stored for a later attempt.
                queue.deleteMetrics(metrics);
            } catch (VelbeTiaException exception) {
                // The failure is stored as an exception metric and the run ends. Because it is
                // caught here, an upload failure does not reach the listener's onError.
                store.createException(exception, SdkLocation.METRICS, this::queueEvent);
                logger.debug("Failed to upload {} metrics.", metrics::size);
                logger.warn("Failed to upload metrics. Cancelling all uploads.");
                return;
            }
            // Re-reading the total also counts entries inserted during the run, such as the
            // oversize metric.
            byteCount = queue.totalByteCount();
        }
    }

    /**
     * Insert a metric into the metric collector and upload events if the metrics reach the threshold.
     *
     * @param object    The serialized data to persist.
     * @param timestamp The timestamp of the metric to persist.
     */
    public void insertMetric(byte[] object, long timestamp) {
        try {
            queue.insert(new Metric(object, object.length, timestamp));
            int byteCount = queue.totalByteCount();
            // Example: 4,999,000 stored bytes plus a 2,000-byte insert gives 5,001,000, which
            // records a size occurrence and starts an upload.
            if (byteCount >= MAX_BYTE_COUNT) {
                triggerSizeUpload(byteCount);
                logger.debug("The byte count of persisted metrics reached the maximum. Trigger upload.");
                performUpload(Boolean.FALSE);
            }
        } catch (Exception exception) {
            logger.warn("Failed to insert metric", exception);
        }
    }

    /**
     * Define the current selected metrics client.
     *
     * @param factory The configured metrics uploader factory.
     */
    public void setClientFactory(MetricsUploaderFactory factory) {
        // Passing null stops later uploads; stored metrics remain until uploaded or purged by age.
        client.set(factory);
    }

    /**
     * Request the metrics to be uploaded if persisted metrics reach UPLOAD_COUNT_THRESHOLD.
     *
     * @param completionListener The callback, indicating if the upload was successful.
     */
    public void requestUpload(CompletionListener<Void, VelbeTiaException> completionListener) {
        // Subject to the three-entry threshold.
        uploadMetrics(completionListener, Boolean.FALSE);
    }

    /**
     * Force the metrics to be uploaded. No particular amount of events needs to be available.
     *
     * @param completionListener The callback, indicating if the upload was successful.
     */
    public void forceUpload(CompletionListener<Void, VelbeTiaException> completionListener) {
        // Bypasses the entry-count threshold but still needs a client factory.
        uploadMetrics(completionListener, Boolean.TRUE);
    }
}
