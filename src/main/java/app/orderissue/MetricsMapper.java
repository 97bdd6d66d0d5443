/*
 * Converts SDK-side values into protobuf metric messages: exceptions become VelbeTia error
 * occurrences, communication channels, lifecycle reasons and BLE chip generations become proto
 * enums, stored metric byte blobs become one MetricEvents batch, and a tracked action request
 * becomes an IssueActionsOccurrence. Every method is static and keeps no state besides the shared
 * logger. The enum mappers return null for any input without a proto counterpart, so callers must
 * handle null. toIssueActionsOccurrence reuses buildError for the request's error and delegates
 * per-action entries to OrderActionMapper.
 */
package app.orderissue;

import vehicle.action.tracking.ActionRequest;
import vehicle.action.tracking.ActionCommand;
import vehicle.action.tracking.ActionOutcome;

import metrics.storage.Metric;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata;
import de.sysalio.odm.sdk.MetricEventOuterClass.MetricEvent;
import de.sysalio.odm.sdk.MetricEventsOuterClass.MetricEvents;
import de.sysalio.odm.sdk.metric.IssueActionsOccurrenceOuterClass.IssueActionsOccurrence;
import de.sysalio.odm.sdk.metric.IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.OrderDurations;
import de.sysalio.odm.sdk.metric.LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence;
import de.sysalio.odm.sdk.metric.VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence;
import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.vehicle.BleChipGeneration;

import java.util.List;
import java.util.Map;

/**
 * Maps internal domain objects (VelbeTiaSDK exceptions, lifecycle errors, BLE chip generations, etc.)
 * into Protocol Buffer formats for metrics logging.
 */
public final class MetricsMapper {
    /**
     * Shared by toMetricEvents, which warns on unparsable metrics, and toProtoBleChip, which logs
     * unmapped generations at debug level.
     */
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(MetricsMapper.class);

    /**
     * Private constructor, so the class is never instantiated and is used only through its static
     * methods.
     */
    private MetricsMapper() {}

    /**
     * Converts a {@link VelbeTiaException} into a VelbeTia error occurrence builder.
     */
    @NonNull
    public static VelbeTiaErrorOccurrence.Builder buildError(@NonNull final VelbeTiaException velbeTiaException) {
        // Uses the exception's own message as the details, so an exception with a null message
        // produces an occurrence with no details set.
        return buildErrorOccurrence(velbeTiaException, velbeTiaException.getMessage());
    }

    /**
     * Copies the exception's numeric error code into a fresh builder and adds details only when
     * given. The builder is returned unbuilt so callers can extend it or pass it to
     * setErrorOccurrence, as toIssueActionsOccurrence does.
     */
    @NonNull
    public static VelbeTiaErrorOccurrence.Builder buildErrorOccurrence(@NonNull final VelbeTiaException exception,
            @Nullable final String details) {
        final VelbeTiaErrorOccurrence.Builder builder = VelbeTiaErrorOccurrence.newBuilder();
        builder.setCode(exception.getErrorCode().getValue());
        // Protobuf Java setters throw on null, so details is set only when present and is
        // otherwise left unset.
        if (details != null) {
            builder.setDetails(details);
        }
        return builder;
    }

    /**
     * Returns the generation unchanged, typed as Object, so toProtoBleChip can hand it to the
     * logger through a lazily evaluated attribute supplier.
     */
    @NonNull
    private static Object generationOf(@NonNull final BleChipGeneration bleChipGeneration) {
        return bleChipGeneration;
    }

    @Nullable
    public static Metadata.CommunicationChannel toProtoChannel(@Nullable final CommunicationChannel channel) {
        // A null channel yields null, and so does any channel other than BLE or HTTP through the
        // default branch.
        if (channel == null) {
            return null;
        }
        switch (channel) {
            case BLE:
                return Metadata.CommunicationChannel.BLE;
            case HTTP:
                return Metadata.CommunicationChannel.HTTP;
            default:
                return null;
        }
    }

    /**
     * Each stored Metric holds the serialized bytes of one MetricEvent; these are parsed and
     * appended in list order, and an empty list gives an empty MetricEvents.
     */
    @NonNull
    public static MetricEvents toMetricEvents(@NonNull final List<Metric> metrics) {
        final MetricEvents.Builder builder = MetricEvents.newBuilder();
        for (final Metric metric : metrics) {
            try {
                builder.addMetricEvents(
                        MetricEvent.parseFrom(metric.getData())
                );
            } catch (Exception e) {
                logger.warn("The metric {} could not be parsed.", metric, e);
            }
        }
        return builder.build();
    }

    /**
     * Builds the occurrence from a tracked request in two modes: without tracked outcomes it
     * reports every requested command as an error execution and sets no durations; otherwise it
     * adds durations and one execution per tracked outcome.
     */
    @NonNull
    public static IssueActionsOccurrence toIssueActionsOccurrence(@NonNull final ActionRequest request) {
        final Actions actions = request.getActions();
        // Result behavior and global timeout come from the request's Actions and are set in both
        // modes, before the branch below.
        final IssueActionsOccurrence.ResultBehavior resultBehavior =
                OrderActionMapper.mapResultBehavior(actions.getResultBehavior());
        final long globalTimeout =
                actions.getTimeoutMilli();

        final IssueActionsOccurrence.Builder builder = IssueActionsOccurrence
                .newBuilder()
                .setResultBehavior(resultBehavior)
                .setGlobalTimeout(globalTimeout);
        // The request's error, when present, is attached in both modes through buildError, with
        // its message as details.
        if (request.getError() != null) {
            builder.setErrorOccurrence(
                    buildError(request.getError())
            );
        }
        // A missing tracked group and a group with an empty outcome map are treated alike: no
        // command outcome is known, so only defaults are reported.
        if (request.getTrackedActionGroup() == null
                || request.getTrackedActionGroup().getOutcomes().size() == 0) {
            logger.debug("No command was provided. Providing only defaults metrics");
            for (final ActionCommand actionCommand : request.getActionCommands()) {
                builder.addActionExecutions(
                        OrderActionMapper.buildErrorExecution(actionCommand.getAction())
                );
            }
            return builder.build();
        }

        // Both durations are measured from the start time; for example started 1000, sent 1200,
        // completed 1500 gives send 200 and complete 500.
        builder.setDurations(
                OrderDurations.newBuilder()
                        .setComplete(
                                request.getCompletedAt().longValue()
                                        - request.getStartedAt().longValue()
                        )
                        .setSend(
                                request.getSentAt().longValue()
                                        - request.getStartedAt().longValue()
                        )
        );
        final Map<ActionCommand, ActionOutcome> requestedActions = request.getTrackedActionGroup().getOutcomes();
        // One execution per tracked outcome, each built with the request's sent time, in the map's
        // iteration order.
        for (final Map.Entry<ActionCommand, ActionOutcome> requestedAction : requestedActions.entrySet()) {
            final IssueActionsOccurrence.ActionExecution execution = OrderActionMapper.buildActionExecution(
                    request.getSentAt(),
                    requestedAction.getKey().getAction(),
                    requestedAction.getValue()
            );
            // buildActionExecution can return null; such outcomes are left out of the occurrence
            // instead of being added as empty entries.
            if (execution != null) {
                builder.addActionExecutions(
                        execution
                );
            }
        }
        return builder.build();
    }

    /**
     * Maps a lifecycle error reason onto the proto error enum; APPLICATION_REGISTRATION_FAILED is
     * renamed to SCAN_APPLICATION_REGISTRATION_FAILED, and any reason not listed yields null.
     */
    @Nullable
    public static LifecycleErrorOccurrence.Error toLifecycleError(@NonNull final LifecycleErrorReason errorReason) {
        switch (errorReason) {
            case BLUETOOTH_NOT_ENABLED:
                return LifecycleErrorOccurrence.Error.BLUETOOTH_NOT_ENABLED;
            case LOCATION_UNAUTHORIZED:
                return LifecycleErrorOccurrence.Error.LOCATION_UNAUTHORIZED;
            case LOCATION_NOT_ENABLED:
                return LifecycleErrorOccurrence.Error.LOCATION_NOT_ENABLED;
            case UNRECOVERABLE:
                return LifecycleErrorOccurrence.Error.UNRECOVERABLE;
            case UNKNOWN:
                return LifecycleErrorOccurrence.Error.UNKNOWN;
            case APPLICATION_REGISTRATION_FAILED:
                return LifecycleErrorOccurrence.Error.SCAN_APPLICATION_REGISTRATION_FAILED;
            default:
                return null;
        }
    }

    /**
     * Only the SCAN_THROTTLE and UNKNOWN waiting types have a proto error; every other type yields
     * null.
     */
    @Nullable
    public static LifecycleErrorOccurrence.Error toLifecycleWaitingError(@NonNull final LifecycleWaitingType errorReason) {
        switch (errorReason) {
            case SCAN_THROTTLE:
                return LifecycleErrorOccurrence.Error.SCAN_THROTTLE;
            case UNKNOWN:
                return LifecycleErrorOccurrence.Error.UNKNOWN;
            default:
                return null;
        }
    }

    /**
     * Maps each known chip generation to the proto value of the same name; an unlisted generation
     * is logged and yields null.
     */
    @Nullable
    public static Metadata.BleChip toProtoBleChip(@NonNull final BleChipGeneration chipGeneration) {
        switch (chipGeneration) {
            case CSM3_EXTERNAL_READER:
                return Metadata.BleChip.CSM3_EXTERNAL_READER;
            case CSM3_INTERIM_SOLUTION:
                return Metadata.BleChip.CSM3_INTERIM_SOLUTION;
            case CSM3_COMBOX:
                return Metadata.BleChip.CSM3_COMBOX;
            case CSM4:
                return Metadata.BleChip.CSM4;
            case CSM4R:
                return Metadata.BleChip.CSM4R;
            case FBD5:
                return Metadata.BleChip.FBD5;
            case UNKNOWN:
                return Metadata.BleChip.UNKNOWN;
            default:
                // The supplier array lets the logger evaluate the generation lazily, only when
                // debug output is emitted.
                logger.debug("Could not map BLE generation {}",
                        new AttributeSupplier[]{() -> generationOf(chipGeneration)});
                return null;
        }
    }
}
