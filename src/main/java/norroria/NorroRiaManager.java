/*
 * Stores incoming vehicle event batches and uploads them to the server, either when a caller asks
 * through synchronize or through requestSynchronization, which insertEvent calls once the stored
 * size reaches a threshold. Both kinds of request are wrapped in sync tasks and handed to
 * EventTaskExecutor, which decides whether an automatic one runs now. An upload first prunes old
 * entries. It then repeatedly selects a size-limited set of events, uploads them per VIN and
 * deletes what was sent, until the store's byte sum reaches zero. The configured mode gates
 * gathering, manual uploads and what an automatic run does.
 */
package norroria;

import upload.EventUploader;
import upload.EventUploaderFactory;

import event.historization.BatchMessagesByVin;
import event.historization.NorroRiaRepository;

import metrics.MetricsRecorder;

import de.sysalio.odm.proto.BatchMessageOuterClass;
import de.sysalio.odm.sdk.MetadataOuterClass;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRiaMode;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import synctask.AutomaticSyncTask;
import synctask.ManualSyncTask;

import app.util3.TimeUtils;

import java.util.List;
import java.util.Set;

public class NorroRiaManager implements NorroRiaSink {
    private static final VelbeTiaLogger LOG = LoggerFactory.getLogger(NorroRiaManager.class);
    /**
     * Upper bound passed to selectUpToBytes on each upload pass; a starting backlog above it also
     * raises a MAXIMUM_UPLOAD_SIZE_EXCEEDED metric, but the upload still goes ahead over several
     * passes.
     */
    private static final int BYTE_COUNT_LIMIT_UPLOAD = 500_000; // bytes
    /**
     * Once the stored byte sum reaches this after an insert, an automatic synchronization is
     * requested; a sum of exactly 5,000,000 triggers it, 4,999,999 does not.
     */
    private static final int BYTE_COUNT_LIMIT_TRIGGER_OTHER = 5_000_000; // bytes
    /**
     * Entries received before the cutoff this many days back are deleted at the start of every
     * upload.
     */
    private static final int RETENTION_DAYS = 7;
    private final NorroRiaConfig2 config;
    private final NorroRiaRepository store;
    private final EventUploaderFactory uploaderFactory;
    private final EventTaskExecutor scheduler;
    private final MetricsRecorder reporter;

    public NorroRiaManager(
            NorroRiaConfig2 config,
            NorroRiaRepository store,
            EventUploaderFactory uploaderFactory,
            EventTaskExecutor scheduler,
            MetricsRecorder reporter
    ) {
        this.config = config;
        this.store = store;
        this.uploaderFactory = uploaderFactory;
        this.scheduler = scheduler;
        this.reporter = reporter;
    }

    /**
     * Runs on the caller's thread and never throws: any failure, including one from the store, is
     * only logged.
     */
    @Override
    public void insertEvent(String vin, BatchMessageOuterClass.BatchMessage msg, byte[] data) {
        try {
            if (isSyncDisabled()) {
                LOG.info("Event historization synchronization is disabled. No gathering of events.");
                return;
            }
            // byteCount is set to the payload length and receivedOn to the batch's creation
            // timestamp, not to the time the event arrives here.
            NorroRiaModel model = new NorroRiaModel();
            model.setVin(vin);
            model.setBatchId(msg.getBatchId());
            model.setData(data);
            model.setByteCount(data.length);
            model.setReceivedOn(msg.getBatchCreationTimeStamp());

            store.insert(model);
            int byteCount = store.sumByteCount();
            if (byteCount >= BYTE_COUNT_LIMIT_TRIGGER_OTHER) {
                reporter.submitSimpleMetric(SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.EVENT_HISTORIZATION_TRIGGER_SIZE, "Size " + byteCount);
                LOG.debug("The byte count of persisted events reached the maximum. Trigger synchronization.");
                // The request goes through the executor and is subject to its interval, so
                // repeated inserts above the limit within five minutes do not each start an
                // upload.
                requestSynchronization();
            }
        } catch (Exception e) {
            LOG.warn("Failed to insert event", e);
        }
    }

    /**
     * The listener is required because the outcome is reported only through it, on the executor
     * thread once the task has run.
     */
    @Override
    public void synchronize(CompletionListener<Void, VelbeTiaException> listener) {
        if (listener == null) {
            LOG.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to synchronize events.");
        }
        scheduler.submit(new ManualSyncTask(() -> runManualSynchronization(listener)));
    }

    /**
     * Queues an automatic task; whether it runs depends on the executor's interval, and what it
     * does depends on the configured mode.
     */
    @Override
    public void requestSynchronization() {
        scheduler.submit(new AutomaticSyncTask(this::triggerAutomaticSynchronization));
    }

    /**
     * Catches every exception because the automatic path has no listener; failures here show up
     * only in the log.
     */
    private void triggerAutomaticSynchronization() {
        LOG.info("Trigger automatic synchronization.");
        try {
            synchronizeAutomatically();
        } catch (Exception e) {
            LOG.warn("The automatic synchronization trigger failed.", e);
        }
    }

    /**
     * Reports success with onResult(null), and reports a VelbeTiaException through onError after
     * recording it as a metric.
     */
    private void runManualSynchronization(CompletionListener<Void, VelbeTiaException> listener) {
        LOG.info("Trigger manual synchronization.");
        try {
            performSynchronization();
            listener.onResult(null);
        } catch (VelbeTiaException e) {
            reporter.submitExceptionMetric(e);
            listener.onError(e);
        }
    }

    private void performSynchronization() {
        // A manual request while DISABLED fails with an invalid-state exception, whereas an
        // automatic run in that mode clears the store instead.
        if (isSyncDisabled()) {
            LOG.error("Invalid State. The event historization synchronization was requested, but the synchronization is not enabled in the configuration.");
            throw new VelbeTiaInvalidStateException("Invalid State. The event historization synchronization was requested, but the synchronization is not enabled in the configuration.");
        }
        // VelbeTiaExceptions are rethrown unchanged; any other exception is wrapped in
        // InternalVelbeTiaException.
        try {
            uploadPendingEvents();
        } catch (VelbeTiaException e) {
            LOG.info("An exception occurred while synchronizing events.", e);
            throw e;
        } catch (Exception e) {
            LOG.warn("Unexpected exception was thrown while synchronizing.", e);
            throw new InternalVelbeTiaException(e);
        }
    }

    /**
     * Checks nothing about the mode itself; its callers decide whether an upload is allowed.
     */
    private void uploadPendingEvents() {
        // Failures during cleanup are swallowed inside deleteOldEvents, so an error there never
        // blocks the upload.
        deleteOldEvents();

        final int initialByteCount = store.sumByteCount();
        LOG.trace("Found {} initial bytes of events to synchronize.", () -> initialByteCount);

        if (initialByteCount > BYTE_COUNT_LIMIT_UPLOAD) {
            String occurredWhile = "Upload for " + initialByteCount + "bytes";
            reporter.submitMetricAtLocation(SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.MAXIMUM_UPLOAD_SIZE_EXCEEDED, occurredWhile, MetadataOuterClass.Metadata.SdkLocation.EVENT_HISTORIZATION);
        }

        final EventUploader strategy = uploaderFactory.createUploader();
        // This full selection serves only to count VINs for the MULTIPLE_VIN_UPLOAD metric; the
        // uploads themselves use the size-limited selections below.
        BatchMessagesByVin batchMessagesForVins = store.selectAll();
        Set<String> vins = batchMessagesForVins.getVins();

        if (vins.size() > 1) {
            reporter.submitMetricAtLocation(SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.MULTIPLE_VIN_UPLOAD, "Event historization for " + vins.size() + " vins", MetadataOuterClass.Metadata.SdkLocation.EVENT_HISTORIZATION);
        }

        // The loop ends when the store's byte sum drops to zero or a selection returns no VINs;
        // for example, with 1,200,000 bytes stored and each pass removing about 500,000, the sum
        // goes 1,200,000, 700,000, 200,000, 0 over three passes.
        int remaining = initialByteCount;
        while (remaining > 0) {
            final int pendingByteCount = remaining;
            LOG.debug("Summary of byte count to synchronize: {}", () -> pendingByteCount);

            BatchMessagesByVin batchMessages = selectEvents(BYTE_COUNT_LIMIT_UPLOAD);
            Set<String> vinsWithEvents = batchMessages.getVins();

            if (vinsWithEvents.isEmpty()) {
                LOG.info("No events persisted for any VINs. Event synchronization is successful.");
                break; // No data to be synchronized
            }

            LOG.debug("Synchronizing events for VINs: {}", () -> vinsWithEvents);
            for (String vin : vinsWithEvents) {

                List<NorroRiaModel> vinBatchMessages = batchMessages.getMessagesForVin(vin);
                try {
                    strategy.upload(config, vin, vinBatchMessages);
                    LOG.debug("Successfully uploaded {} events for VIN {}",
                            vinBatchMessages::size,
                            () -> vin
                    );
                    LOG.info("Successfully uploaded events");
                    // Batches are deleted only after their upload succeeds, so a failed VIN keeps
                    // its events stored for the next attempt.
                    store.deleteBatches(vin, vinBatchMessages);
                } catch (VelbeTiaException e) {
                    reporter.submitExceptionAtLocation(e, MetadataOuterClass.Metadata.SdkLocation.EVENT_HISTORIZATION);
                    LOG.debug("Failed to upload {} events for VIN {}. Cancelling all uploads.",
                            vinBatchMessages::size,
                            () -> vin
                    );
                    LOG.warn("Failed to upload events. Cancelling all uploads.");
                    // Rethrowing stops the remaining VINs and passes, while batches already
                    // deleted earlier in this run stay deleted.
                    throw e;
                }
            }
            // Re-reading the sum, rather than subtracting the uploaded sizes, also counts events
            // inserted while this upload was running.
            remaining = store.sumByteCount();
        }
    }

    /**
     * MANUAL_AND_AUTOMATIC uploads, DISABLED deletes every stored entry, and any other mode leaves
     * the store untouched.
     */
    private void synchronizeAutomatically() {
        if (isAutomaticEnabled()) {
            LOG.info("Automatic event synchronization is enabled. Starting automatic synchronization.");
            uploadPendingEvents();
        } else if (isSyncDisabled()) {
            LOG.info("Event synchronization is disabled. Deleting all known entries.");
            store.deleteAll();
        } else {
            LOG.info("Automatic event synchronization is disabled. Only manual synchronization. Do nothing.");
        }
    }

    private boolean isAutomaticEnabled() {
        return NorroRiaMode.MANUAL_AND_AUTOMATIC == config.getMode();
    }

    private boolean isSyncDisabled() {
        return NorroRiaMode.DISABLED == config.getMode();
    }

    private BatchMessagesByVin selectEvents(long maxBatchLimit) {
        try {
            return store.selectUpToBytes(maxBatchLimit);
        } catch (Exception e) {
            LOG.warn("Failed to select events", e);
            throw e;
        }
    }

    private void deleteOldEvents() {
        LOG.info("Deleting old event entries");
        try {
            // The cutoff comes from TimeUtils.addDays with -7, and deleteReceivedBefore returns
            // the count that is then logged as deleted.
            long olderThan = TimeUtils.addDays(-RETENTION_DAYS);
            int deleted = store.deleteReceivedBefore(olderThan);
            LOG.debug("Deleted {} events older than {} days", () -> deleted, () -> RETENTION_DAYS);
            LOG.info("Deleted old event entries");
        } catch (Exception e) {
            LOG.warn("Failed to delete old events", e);
        }
    }
}
