/*
 * Wraps a LifecycleManager so that startup, shutdown, state queries, signal polling and listener
 * registration reach whichever manager LazyDelegate holds at the moment of the call. getDelegate()
 * is read afresh inside each method, so code that keeps a reference to this wrapper stays usable
 * after release(). Only VelbeTiaInvalidStateException is caught and reported; any other exception
 * passes through unreported.
 */
package app.delegate;

import metrics.MetricsRecorder;

import app.velbetia.UnavailableLifecycleManager;

import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;

/**
 * Every method forwards to the current delegate, so calls after release() go to
 * UnavailableLifecycleManager; invalid-state exceptions are reported, then rethrown.
 */
public class LifecycleManagerDelegate extends LazyDelegate<LifecycleManager> implements LifecycleManager {

    /**
     * No null check is made, so a null recorder would make a catch block throw
     * NullPointerException in place of the caught exception.
     */
    private final MetricsRecorder errorReporter;

    public LifecycleManagerDelegate(LifecycleManager manager, MetricsRecorder errorReporter) {
        // The public LazyDelegate constructor stores the manager without calling createDelegate(),
        // so errorReporter does not need to be set yet; a null manager makes every method throw an
        // unreported NullPointerException until release().
        super(manager);
        this.errorReporter = errorReporter;
    }

    /**
     * Rethrowing e itself, not a wrapper, keeps its type and stack trace for the caller.
     */
    @Override
    public void shutdown() {
        try {
            getDelegate().shutdown();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public void startup() {
        try {
            getDelegate().startup();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public LifecycleState getState() {
        try {
            return getDelegate().getState();
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    /**
     * Only exceptions thrown during this call are reported; a state or failure delivered later to
     * the listener bypasses this class.
     */
    @Override
    public void getState(ResultListener<LifecycleState> listener) {
        try {
            getDelegate().getState(listener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    /**
     * Returns the delegate's Cancelable unchanged, so it belongs to the manager that was current
     * when polling began, even after release().
     */
    @Override
    public Cancelable pollSignalStrength(ResultListener<Integer> intResultListener) {
        try {
            return getDelegate().pollSignalStrength(intResultListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    /**
     * The listener is registered on the current delegate only; after release(),
     * removeLifecycleListener goes to the new fallback rather than to the manager it was added to.
     */
    @Override
    public void addLifecycleListener(LifecycleListener lifecycleListener) {
        try {
            getDelegate().addLifecycleListener(lifecycleListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    public void removeLifecycleListener(LifecycleListener lifecycleListener) {
        try {
            getDelegate().removeLifecycleListener(lifecycleListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    protected LifecycleManager createDelegate() {
        // A new fallback is made on every release(); listeners added to the earlier delegate
        // are not carried over.
        return new UnavailableLifecycleManager();
    }
}
