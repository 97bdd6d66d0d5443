/*
 * Wraps a VehicleSecurityManager so that permission checks, token processing and revocation go to
 * whatever manager LazyDelegate currently holds, fetched on each call. Until release() this is the
 * manager given to the constructor; after it, an UnavailableVehicleSecurityManager. Each method
 * passes its arguments through unchanged. A VelbeTiaInvalidStateException raised during the call
 * is sent to the MetricsRecorder and then thrown again as the same object, so callers see the
 * original exception; other exceptions are neither caught nor reported.
 */
package app.delegate;

import metrics.MetricsRecorder;

import app.velbetia.UnavailableVehicleSecurityManager;

import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;

public class SecurityManagerDelegate extends LazyDelegate<VehicleSecurityManager> implements VehicleSecurityManager {

    /**
     * No null check is made; a null recorder would make the catch blocks throw
     * NullPointerException in place of the caught exception.
     */
    private final MetricsRecorder errorReporter;

    public SecurityManagerDelegate(VehicleSecurityManager manager, MetricsRecorder errorReporter) {
        super(manager);
        this.errorReporter = errorReporter;
    }

    @Override
    public PermissionMetadata checkPermission() {
        try {
            return getDelegate().checkPermission();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    /**
     * In the listener overloads, only exceptions thrown synchronously are reported; outcomes
     * passed to completionListener are not seen by this class.
     */
    @Override
    public void checkPermission(CompletionListener<PermissionMetadata, VelbeTiaException> completionListener) {
        try {
            getDelegate().checkPermission(completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    /**
     * s and l are forwarded as given, with no checks here, so any validation is left to the
     * delegate.
     */
    @Override
    public void processPermissionToken(String s, long l, CompletionListener<Void, VelbeTiaException> completionListener) {
        try {
            getDelegate().processPermissionToken(s, l, completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public void processPermissionToken(String s, CompletionListener<Void, VelbeTiaException> completionListener) {
        try {
            getDelegate().processPermissionToken(s, completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public void revokePermission(long l, CompletionListener<Void, VelbeTiaException> completionListener) {
        try {
            getDelegate().revokePermission(l, completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public void revokePermission(CompletionListener<Void, VelbeTiaException> completionListener) {
        try {
            getDelegate().revokePermission(completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    protected VehicleSecurityManager createDelegate() {
        // After release() all permission calls go to UnavailableVehicleSecurityManager.
        return new UnavailableVehicleSecurityManager();
    }
}
