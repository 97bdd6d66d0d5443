/*
 * Every public builder follows one path: metadata() starts a Metadata builder from the BLE
 * manager's settings and an optional SdkLocation, the caller adds what belongs to its event, and
 * withVehicle adds chip and RSSI through two nested asynchronous reads before the event is built
 * and handed to the ResultListener. getInstance keeps a single instance in a static field, made on
 * the first call, so callers of getInstance share one BleManager. Static helpers build the
 * occurrence parts: a SimpleOccurrence from a type and details, or a TimedOccurrence event from a
 * TimedMetric.
 */
package metrics;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.ble.BleManager;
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

import java.util.function.Consumer;

import vehicle.action.tracking.ActionRequest;

/**
 * Builds the metric events that the recorder stores: each event carries the metadata of the SDK
 * and the device, the time it was built, where given the SDK location it comes from and, while a
 * vehicle is selected, its BLE chip and signal strength (read once the event is built, so the
 * listener may be called later, on the metrics thread).
 */
public class HomeCardsState {
    private static HomeCardsState instance;
    private final BleManager vehicleInfo;

    /**
     * Package-private, so code outside this package reaches the shared instance only through
     * getInstance.
     */
    HomeCardsState(BleManager vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the context is used
     * only on the first call, and later contexts are ignored.
     */
    public static synchronized HomeCardsState getInstance(Context context) {
        if (instance == null) {
            instance = new HomeCardsState(BleManager.getInstance(context));
        }
        return instance;
    }

    /**
     * The builder is changed in place: then runs inside the RSSI callback, which runs inside the
     * chip callback, so the chip is read before the RSSI and the event waits for both reads.
     */
    private void withVehicle(Metadata.Builder metadata, Consumer<Metadata.Builder> then) {
        vehicleInfo.readBleGeneration(chip -> {
            // A null chip, or one that MetricsMapper maps to null, leaves the field unset, since
            // protobuf builder setters reject null.
            Metadata.BleChip bleChip = chip == null ? null : MetricsMapper.toProtoBleChip(chip);
            if (bleChip != null) {
                metadata.setBleChip(bleChip);
            }
            // A null RSSI likewise leaves the field unset.
            vehicleInfo.readRssi(rssi -> {
                if (rssi != null) {
                    metadata.setRssi(rssi);
                }
                then.accept(metadata);
            });
        });
    }

    /**
     * The name of the mobile network the device is registered in; empty without one.
     */
    public static String carrierName(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null telephony service gives the empty string rather than an exception.
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    /**
     * The timestamp is taken here, when the call starts, not when the BLE reads finish; the API
     * level is SDK_INT as text, so 33 becomes "33".
     */
    private Metadata.Builder metadata(SdkLocation location) {
        VinParser client = vehicleInfo.getSettings();
        Metadata.Builder metadata = Metadata.newBuilder()
                .setTimestamp(TimeUtils.currentTimeMillis())
                .setOperatingSystem(Metadata.OperatingSystem.ANDROID)
                .setOperatingSystemVersion(client.getPlatformVersion())
                .setDeviceType(client.getDeviceModel())
                .setApiLevel(String.valueOf(Build.VERSION.SDK_INT));
        // Optional fields are set only when non-null, because protobuf setters do not accept null.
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
        // Null details leave the field at its protobuf default.
        if (details != null) {
            occurrence.setDetails(details);
        }
        return occurrence.build();
    }

    /**
     * The same event as createMetricAtLocation, but with no location in the metadata.
     */
    public void createSimpleMetric(OccurrenceType type, String details, ResultListener<MetricEvent> listener) {
        withVehicle(metadata(null), metadata -> listener.onResult(
                MetricEvent.newBuilder().setMetadata(metadata).setSimpleOccurrence(simple(type, details)).build()));
    }

    public void createMetricAtLocation(OccurrenceType type, String details, SdkLocation location, ResultListener<MetricEvent> listener) {
        withVehicle(metadata(location), metadata -> listener.onResult(
                MetricEvent.newBuilder().setMetadata(metadata).setSimpleOccurrence(simple(type, details)).build()));
    }

    /**
     * An exception without a location is recorded as coming from an unknown place.
     */
    public void createException(VelbeTiaException exception, SdkLocation location, ResultListener<MetricEvent> listener) {
        // The error occurrence comes from MetricsMapper.buildError; the location is the caller's,
        // not one taken from the exception.
        withVehicle(metadata(location), metadata -> listener.onResult(MetricEvent.newBuilder()
                .setMetadata(metadata)
                .setVelbeTiaErrorOccurrence(MetricsMapper.buildError(exception))
                .build()));
    }

    /**
     * The location is the metric error's own, so a metric without an error carries none.
     */
    public void createTimedMetric(TimedMetric metric, ResultListener<MetricEvent> listener) {
        withVehicle(metadata(errorLocation(metric)), metadata -> listener.onResult(timedEvent(metric, metadata)));
    }

    public void createStoredTimedMetric(TimedMetric metric, StorageLocation where, ResultListener<MetricEvent> listener) {
        // The storage location is set on the builder before withVehicle adds the chip and RSSI.
        withVehicle(metadata(errorLocation(metric)).setStorageLocation(where), metadata -> listener.onResult(timedEvent(metric, metadata)));
    }

    /**
     * Null when the metric has no error; the error's own location may also be null.
     */
    private static SdkLocation errorLocation(TimedMetric metric) {
        return metric.getError() == null ? null : metric.getError().getLocation();
    }

    /**
     * Copies the type and success flag, then adds one step per StepTiming in the metric's order.
     */
    private static MetricEvent timedEvent(TimedMetric metric, Metadata.Builder metadata) {
        TimedOccurrence.Builder occurrence = TimedOccurrence.newBuilder()
                .setType(metric.getType())
                .setSuccessful(metric.isSuccess());
        for (TimedMetric.StepTiming step : metric.getSteps()) {
            // Each step's duration field takes the step's timestamp value as it stands.
            occurrence.addSteps(TimedOccurrence.Step.newBuilder().setType(step.getType()).setDuration(step.getTimestamp()));
        }
        TimedMetric.ErrorInfo error = metric.getError();
        // An error without an exception adds nothing; details fall back to the exception's message
        // when the error has none, so an exception with message "timeout" and no details records
        // "timeout".
        if (error != null && error.getException() != null) {
            occurrence.setError(MetricsMapper.buildErrorOccurrence(error.getException(),
                    error.hasDetails() ? error.getDetails() : error.getException().getMessage()));
        }
        // The success flag goes on the metadata as well; this runs in the withVehicle callback,
        // after the chip and RSSI have been added.
        return MetricEvent.newBuilder().setMetadata(metadata.setSuccessful(metric.isSuccess())).setTimedOccurrence(occurrence).build();
    }

    /**
     * A reason that has no metric value is not recorded: the listener gets null.
     */
    public void createLifecycleError(LifecycleErrorReason reason, ResultListener<MetricEvent> listener) {
        // The details are the reason's enum constant name.
        lifecycleEvent(MetricsMapper.toLifecycleError(reason), reason.name(), listener);
    }

    public void createLifecycleWaiting(LifecycleWaitingReason reason, ResultListener<MetricEvent> listener) {
        // The details read like "Retry in 5000 ms" for a retry suggestion of 5000.
        lifecycleEvent(MetricsMapper.toLifecycleWaitingError(reason.getType()),
                "Retry in " + reason.getRetrySuggestion() + " ms", listener);
    }

    private void lifecycleEvent(LifecycleErrorOccurrence.Error error, String details, ResultListener<MetricEvent> listener) {
        // For a reason with no mapping, the listener gets null at once on the calling thread,
        // without the BLE reads.
        if (error == null) {
            listener.onResult(null);
            return;
        }
        withVehicle(metadata(null), metadata -> listener.onResult(MetricEvent.newBuilder()
                .setMetadata(metadata)
                .setLifecycleErrorOccurrence(LifecycleErrorOccurrence.newBuilder().setError(error).setDetails(details))
                .build()));
    }

    public void createIssueActions(ActionRequest request, ResultListener<MetricEvent> listener) {
        // Success means the request carries no error, and the location is always ISSUE_ACTIONS.
        Metadata.Builder metadata = metadata(SdkLocation.ISSUE_ACTIONS).setSuccessful(request.getError() == null);
        // A channel that MetricsMapper maps to null leaves the field unset.
        Metadata.CommunicationChannel channel = MetricsMapper.toProtoChannel(request.getActions().getCommunicationChannel());
        if (channel != null) {
            metadata.setCommunicationChannel(channel);
        }
        // The occurrence is built from the request only in the callback, after the chip and RSSI
        // reads.
        withVehicle(metadata, complete -> listener.onResult(MetricEvent.newBuilder()
                .setMetadata(complete)
                .setIssueActionsOccurrence(MetricsMapper.toIssueActionsOccurrence(request))
                .build()));
    }
}
