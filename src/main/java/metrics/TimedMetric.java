package metrics;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass.TimedOccurrence.OccurrenceType;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass.TimedOccurrence.Step.StepType;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

import java.util.LinkedList;
import java.util.List;

import app.util3.TimeUtils;

/**
 * Representation of a pending metric.
 */
public class TimedMetric {
    private final OccurrenceType type;
    private boolean success;
    private long totalDuration;
    private ErrorInfo error;
    private final List<StepTiming> steps;

    /**
     * At most one step is open at a time; starting another closes it first.
     */
    private OpenStep currentStep;

    /**
     * Start to fetch the Quamevia token.
     *
     * @return A handle to configure the metric event.
     */
    public TimedMetric beginFetchQuameviaToken() {
        return startStep(TimedOccurrenceOuterClass.TimedOccurrence.Step.StepType.FETCH_QUAMEVIA_TOKEN);
    }

    /**
     * Start to check if the access to the data is allowed.
     *
     * @return A handle to configure the metric event.
     */
    public TimedMetric beginCheckPermission() {
        return startStep(TimedOccurrenceOuterClass.TimedOccurrence.Step.StepType.CHECK_PERMISSION);
    }

    /**
     * Start to monitor the deletion of the data.
     *
     * @return A handle to configure the metric event.
     */
    public TimedMetric beginDeleteData() {
        return startStep(TimedOccurrenceOuterClass.TimedOccurrence.Step.StepType.DELETE_DATA);
    }

    /**
     * Start performing the main function of the feature.
     *
     * @return A handle to configure the metric event.
     */
    public TimedMetric beginPerformMainFunction() {
        return startStep(TimedOccurrenceOuterClass.TimedOccurrence.Step.StepType.PERFORM_MAIN_FUNCTION);
    }

    /**
     * Start to monitor the data persisting.
     *
     * @return A handle to configure the metric event.
     */
    public TimedMetric beginPersistData() {
        return startStep(TimedOccurrenceOuterClass.TimedOccurrence.Step.StepType.PERSIST_DATA);
    }

    private TimedMetric(OccurrenceType type) {
        this.type = type;
        steps = new LinkedList<>();
    }

    /**
     * Step durations are summed into totalDuration, so the total covers only closed steps and
     * leaves out any time between them.
     */
    private void closeStep(OpenStep currentStep, long timestamp) {
        // A step started at 1000 and closed at 1250 adds 250 ms both to its StepTiming and to the
        // total.
        long duration = timestamp - currentStep.startTime;
        steps.add(StepTiming.create(currentStep.type, duration));
        totalDuration += duration;
    }

    /**
     * Mark the metric as failed. The measured operation eventually needs to finish.
     */
    public void finishWithError(VelbeTiaException error, SdkLocation location) {
        this.error = new ErrorInfo(error, location);
        setSuccess(false);
    }

    /**
     * Mark the metric as failed. The measured operation eventually needs to finish.
     */
    public void finishWithErrorDetails(VelbeTiaException error, SdkLocation origin, String msg) {
        this.error = new ErrorInfo(error, origin, msg);
        setSuccess(false);
    }

    /**
     * Ends the active step.
     * This ends the currently started step. Does nothing if no step is active.
     */
    public void endStep() {
        // Being safe to call with no open step lets the success and failure setters always call
        // it.
        if (currentStep == null) {
            return;
        }
        long now = TimeUtils.currentTimeMillis();
        closeStep(currentStep, now);
        currentStep = null;
    }

    /**
     * Mark the metric as success. The measured operation eventually needs to finish.
     */
    public void markSuccess() {
        setSuccess(true);
    }

    /**
     * Mark the metric as failed. The measured operation eventually needs to finish.
     */
    public void markFailure() {
        setSuccess(false);
    }

    /**
     * Gets the total duration of all steps measured.
     *
     * @return The total duration measured in milliseconds.
     */
    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * Gets the error information. Will return {@code null} if no error occurred.
     *
     * @return The description of the error or {@code null}.
     */
    public ErrorInfo getError() {
        return error;
    }

    /**
     * The steps that the metric captured.
     *
     * @return The captured steps.
     */
    public List<StepTiming> getSteps() {
        // Return a clone not to allow the modification
        return new LinkedList<>(steps);
    }

    /**
     * The metric type. This indicates which metric to record.
     *
     * @return A metric enum value.
     */
    public OccurrenceType getType() {
        return type;
    }

    /**
     * If the metric represents a successful scenario.
     *
     * @return If the operation was successful.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Store the state of the metric and end the active step.
     *
     * @param success False, if the scope of the metric failed.
     */
    private void setSuccess(boolean success) {
        this.success = success;
        endStep();
    }

    private static TimedMetric create(OccurrenceType type) {
        return new TimedMetric(type);
    }

    /**
     * Create a new metric to track the Quamevia integrity proof.
     *
     * @return A TimedMetric builder.
     */
    public static TimedMetric newQuameviaIntegrityProof() {
        return create(OccurrenceType.QUAMEVIA_GET_INTEGRITY_MEASUREMENT_PROOF);
    }

    /**
     * Create a new metric to track the synchronous permission check.
     *
     * @return A TimedMetric builder.
     */
    public static TimedMetric newPermissionCheckSync() {
        return new TimedMetric(OccurrenceType.CHECK_PERMISSION_SYNC);
    }

    /**
     * Create a new metric to track the device id generation.
     *
     * @return A TimedMetric builder.
     */
    public static TimedMetric newDeviceIdGeneration() {
        return new TimedMetric(OccurrenceType.GENERATE_DEVICE_ID);
    }

    /**
     * Create a new metric to track the POK encryption key generation.
     *
     * @return A TimedMetric builder.
     */
    public static TimedMetric newPokKeyGeneration() {
        return new TimedMetric(OccurrenceType.GENERATE_POK_ENCRYPTION_KEY);
    }

    /**
     * Create a new metric to track the process for processing a permission token.
     *
     * @return A TimedMetric builder.
     */
    public static TimedMetric newPermissionTokenProcessing() {
        return create(OccurrenceType.PROCESS_PERMISSION_TOKEN);
    }

    /**
     * Create a new metric to track the process revoking the permission.
     *
     * @return A TimedMetric builder.
     */
    public static TimedMetric newPermissionRevocation() {
        return create(OccurrenceType.REVOKE_PERMISSION);
    }

    /**
     * Starting a step while another is open closes the previous one at the same instant, leaving
     * no gap between them.
     */
    private TimedMetric startStep(StepType stepType) {
        long now = TimeUtils.currentTimeMillis();
        if (currentStep != null) {
            closeStep(currentStep, now);
        }
        currentStep = new OpenStep(stepType, now);
        return this;
    }

    /**
     * Step in a duration metric.
     */
    public static class StepTiming {
        private final StepType type;
        private final long timestamp;

        private StepTiming(StepType type, long duration) {
            this.timestamp = duration;
            this.type = type;
        }

        public static StepTiming create(StepType type, long duration) {
            return new StepTiming(type, duration);
        }

        public long getTimestamp() {
            return timestamp;
        }

        public StepType getType() {
            return type;
        }
    }

    public static class ErrorInfo {
        private final VelbeTiaException exception;
        private final SdkLocation location;
        private final String details;

        ErrorInfo(VelbeTiaException exception, SdkLocation occurredAt) {
            // A null details value makes hasDetails return false.
            this(exception, occurredAt, null);
        }

        ErrorInfo(VelbeTiaException exception, SdkLocation occurredAt, String details) {
            this.exception = exception;
            this.location = occurredAt;
            this.details = details;
        }

        public boolean hasLocation() {
            return location != null;
        }

        public boolean hasDetails() {
            return details != null;
        }

        public String getDetails() {
            return details;
        }

        public VelbeTiaException getException() {
            return exception;
        }

        public SdkLocation getLocation() {
            return location;
        }
    }

    private static class OpenStep {

        private final long startTime;
        private final StepType type;

        public OpenStep(StepType type, long startTime) {
            this.startTime = startTime;
            this.type = type;
        }

    }
}
