package app.delegate;

import velbetia.instance.VelbeTiaInstanceHandle;

import metrics.MetricsRecorder;

import app.velbetia.UnavailableVelbeTiaApi;

import de.sysalio.odm.techonlysdk.VelbeTiaConfig;
import de.sysalio.odm.techonlysdk.VelbeTiaContext;
import de.sysalio.odm.techonlysdk.VelbeTiaInstance;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;

/**
 * Implements VelbeTiaInstance by forwarding to a VelbeTiaInstanceHandle, which also provides
 * shutdown() for createDelegate().
 */
public class VelbeTiaInstanceDelegate extends LazyDelegate<VelbeTiaInstanceHandle> implements VelbeTiaInstance {

    /**
     * Not final, unlike in the other delegates.
     */
    private MetricsRecorder errorReporter;

    /**
     * Uses the public LazyDelegate constructor implicitly, not the protected one, so the delegate
     * stays null until release() is called; forwarding calls made before that throw
     * NullPointerException.
     */
    public VelbeTiaInstanceDelegate(MetricsRecorder errorReporter) {
        this.errorReporter = errorReporter;
    }

    public VelbeTiaInstanceDelegate(VelbeTiaInstanceHandle handle, MetricsRecorder errorReporter) {
        super(handle);
        this.errorReporter = errorReporter;
    }

    @Override
    public NorroRia norroRia() {
        try {
            // Returns the delegate's component directly, so a caller holding it keeps the old
            // object after the instance is replaced.
            return getDelegate().norroRia();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public LifecycleManager lifecycleManager() {
        try {
            return getDelegate().lifecycleManager();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public VelbeTiaConfig config() {
        try {
            return getDelegate().config();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public VelbeTiaContext context() {
        try {
            return getDelegate().context();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public Vehicle vehicle() {
        try {
            return getDelegate().vehicle();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public VehicleSecurityManager securityManager() {
        try {
            return getDelegate().securityManager();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public String getQuameviaDeviceId() {
        try {
            return getDelegate().getQuameviaDeviceId();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    protected VelbeTiaInstanceHandle createDelegate() {
        // Shuts down the current handle before it is replaced, so the old one does not stay
        // running; the null check covers the first release() after the single-argument
        // constructor.
        if (getDelegate() != null) {
            getDelegate().shutdown();
        }
        // From here on every call goes to UnavailableVelbeTiaApi.
        return new UnavailableVelbeTiaApi();
    }
}
