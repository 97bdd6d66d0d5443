package metrics;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.orderissue.MetricsMapper;

import common.VinParser;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata;
import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation;
import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.StorageLocation;
import de.sysalio.odm.sdk.MetricEventOuterClass.MetricEvent;
import de.sysalio.odm.sdk.metric.LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass.SimpleOccurrence;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass.TimedOccurrence;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingReason;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

import app.util3.TimeUtils;

import vehicle.action.tracking.ActionRequest;

/**
 * Builds the metric events that the recorder stores: each event carries the metadata of the SDK
 * and the device, the time it was built and, where given, the SDK location it comes from.
 */
public class HomeCardsState {
    private static HomeCardsState instance;
    private final VinParser client;

    HomeCardsState(VinParser client) {
        this.client = client;
    }

    public static synchronized HomeCardsState getInstance(Context context) {
        if (instance == null) {
            instance = new HomeCardsState(VinParser.of(context));
        }
        return instance;
    }

    /**
     * The name of the mobile network the device is registered in; empty without one.
     */
    public static String carrierName(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    private Metadata.Builder metadata(SdkLocation location) {
        Metadata.Builder metadata = Metadata.newBuilder()
                .setTimestamp(TimeUtils.currentTimeMillis())
                .setOperatingSystem(Metadata.OperatingSystem.ANDROID)
                .setOperatingSystemVersion(client.getPlatformVersion())
                .setDeviceType(client.getDeviceModel())
                .setApiLevel(String.valueOf(Build.VERSION.SDK_INT));
        if (client.getVersion() != null) {
            metadata.setSdkVersion(client.getVersion());
        }
        if (location != null) {
            metadata.setLocation(location);
        }
        return metadata;
    }

    private static SimpleOccurrence simple(OccurrenceType type, String details) {
        SimpleOccurrence.Builder occurrence = SimpleOccurrence.newBuilder().setType(type);
        if (details != null) {
            occurrence.setDetails(details);
        }
        return occurrence.build();
    }

    public void createSimpleMetric(OccurrenceType type, String details, ResultListener<MetricEvent> listener) {
        listener.onResult(MetricEvent.newBuilder().setMetadata(metadata(null)).setSimpleOccurrence(simple(type, details)).build());
    }

    public void createMetricAtLocation(OccurrenceType type, String details, SdkLocation location, ResultListener<MetricEvent> listener) {
        listener.onResult(MetricEvent.newBuilder().setMetadata(metadata(location)).setSimpleOccurrence(simple(type, details)).build());
    }

    /**
     * An exception without a location is recorded as coming from an unknown place.
     */
    public void createException(VelbeTiaException exception, SdkLocation location, ResultListener<MetricEvent> listener) {
        listener.onResult(MetricEvent.newBuilder()
                .setMetadata(metadata(location))
                .setVelbeTiaErrorOccurrence(MetricsMapper.buildError(exception))
                .build());
    }

    public void createTimedMetric(TimedMetric metric, ResultListener<MetricEvent> listener) {
        listener.onResult(timedEvent(metric, metadata(metric.getError() == null ? null : metric.getError().getLocation())));
    }

    public void createStoredTimedMetric(TimedMetric metric, StorageLocation where, ResultListener<MetricEvent> listener) {
        Metadata.Builder metadata = metadata(metric.getError() == null ? null : metric.getError().getLocation());
        listener.onResult(timedEvent(metric, metadata.setStorageLocation(where)));
    }

    private static MetricEvent timedEvent(TimedMetric metric, Metadata.Builder metadata) {
        TimedOccurrence.Builder occurrence = TimedOccurrence.newBuilder()
                .setType(metric.getType())
                .setSuccessful(metric.isSuccess());
        for (TimedMetric.StepTiming step : metric.getSteps()) {
            occurrence.addSteps(TimedOccurrence.Step.newBuilder().setType(step.getType()).setDuration(step.getTimestamp()));
        }
        TimedMetric.ErrorInfo error = metric.getError();
        if (error != null && error.getException() != null) {
            occurrence.setError(MetricsMapper.buildErrorOccurrence(error.getException(),
                    error.hasDetails() ? error.getDetails() : error.getException().getMessage()));
        }
        return MetricEvent.newBuilder().setMetadata(metadata.setSuccessful(metric.isSuccess())).setTimedOccurrence(occurrence).build();
    }

    /**
     * A reason that has no metric value is not recorded: the listener gets null.
     */
    public void createLifecycleError(LifecycleErrorReason reason, ResultListener<MetricEvent> listener) {
        lifecycleEvent(MetricsMapper.toLifecycleError(reason), reason.name(), listener);
    }

    public void createLifecycleWaiting(LifecycleWaitingReason reason, ResultListener<MetricEvent> listener) {
        lifecycleEvent(MetricsMapper.toLifecycleWaitingError(reason.getType()),
                "Retry in " + reason.getRetrySuggestion() + " ms", listener);
    }

    private void lifecycleEvent(LifecycleErrorOccurrence.Error error, String details, ResultListener<MetricEvent> listener) {
        if (error == null) {
            listener.onResult(null);
            return;
        }
        listener.onResult(MetricEvent.newBuilder()
                .setMetadata(metadata(null))
                .setLifecycleErrorOccurrence(LifecycleErrorOccurrence.newBuilder().setError(error).setDetails(details))
                .build());
    }

    public void createIssueActions(ActionRequest request, ResultListener<MetricEvent> listener) {
        Metadata.Builder metadata = metadata(SdkLocation.ISSUE_ACTIONS).setSuccessful(request.getError() == null);
        Metadata.CommunicationChannel channel = MetricsMapper.toProtoChannel(request.getActions().getCommunicationChannel());
        if (channel != null) {
            metadata.setCommunicationChannel(channel);
        }
        listener.onResult(MetricEvent.newBuilder()
                .setMetadata(metadata)
                .setIssueActionsOccurrence(MetricsMapper.toIssueActionsOccurrence(request))
                .build());
    }
}
