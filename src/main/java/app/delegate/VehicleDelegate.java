/*
 * Wraps a Vehicle so each call reads the current delegate from LazyDelegate: the vehicle given to
 * the constructor, or, after release(), a new UnavailableVehicle. The three issueActions overloads
 * take a raw action list with a channel and a long, a prepared Actions object, or an
 * Actions.Builder, and pass their arguments through unchanged.
 */
package app.delegate;

import metrics.MetricsRecorder;

import app.velbetia.UnavailableVehicle;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;

import java.util.List;
import java.util.Map;

/**
 * Forwards Vehicle calls to the current delegate; invalid-state exceptions are reported and
 * rethrown, and release() switches to UnavailableVehicle.
 */
public class VehicleDelegate extends LazyDelegate<Vehicle> implements Vehicle {

    private final MetricsRecorder errorReporter;

    public VehicleDelegate(Vehicle vehicle, MetricsRecorder errorReporter) {
        // The vehicle is stored as is; if it is null, every method throws an unreported
        // NullPointerException until release() replaces it.
        super(vehicle);
        this.errorReporter = errorReporter;
    }


    /**
     * Rethrowing e itself keeps its type and stack trace, so callers can catch
     * VelbeTiaInvalidStateException just as they would without the wrapper.
     */
    @Override
    public String getVin() {
        try {
            return getDelegate().getVin();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    /**
     * Listeners go to the current delegate only; one added before release() stays on the old
     * vehicle, and removing it afterwards targets the fallback instead.
     */
    @Override
    public void addEventListener(VehicleEventListener vehicleEventListener) {
        try {
            getDelegate().addEventListener(vehicleEventListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public void removeEventListener(VehicleEventListener vehicleEventListener) {
        try {
            getDelegate().removeEventListener(vehicleEventListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    /**
     * Only exceptions thrown while the actions are being issued are reported; results and failures
     * delivered to completionListener or vehicleActionsProgress bypass this class.
     */
    @Override
    public void issueActions(List<VehicleAction> list, CommunicationChannel communicationChannel, long l, VehicleActionsProgress vehicleActionsProgress, CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> completionListener) {
        try {
            getDelegate().issueActions(list, communicationChannel, l, vehicleActionsProgress, completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public void issueActions(Actions actions, VehicleActionsProgress vehicleActionsProgress, CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> completionListener) {
        try {
            getDelegate().issueActions(actions, vehicleActionsProgress, completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public void issueActions(Actions.Builder builder, VehicleActionsProgress vehicleActionsProgress, CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> completionListener) {
        try {
            getDelegate().issueActions(builder, vehicleActionsProgress, completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    /**
     * Each release() makes a new UnavailableVehicle; the previous vehicle is not shut down or
     * notified here.
     */
    @Override
    protected Vehicle createDelegate() {
        return new UnavailableVehicle();
    }
}
