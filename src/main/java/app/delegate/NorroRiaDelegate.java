/*
 * Wraps a NorroRia so that synchronize() reaches whatever LazyDelegate currently holds, read
 * afresh on each call. The historization passed in is used until release() swaps in a new
 * UnavailableNorroRia; the previous historization is not shut down here.
 */
package app.delegate;

import metrics.MetricsRecorder;

import app.velbetia.UnavailableNorroRia;

import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;

/**
 * Reports VelbeTiaInvalidStateException from the wrapped historization and rethrows it;
 * release() switches it to UnavailableNorroRia.
 */
public class NorroRiaDelegate extends LazyDelegate<NorroRia> implements NorroRia {

    private final MetricsRecorder errorReporter;

    public NorroRiaDelegate(NorroRia historization, MetricsRecorder errorReporter) {
        super(historization);
        this.errorReporter = errorReporter;
    }

    @Override
    protected NorroRia createDelegate() {
        return new UnavailableNorroRia();
    }


    /**
     * Only exceptions thrown while synchronize() is being called are reported; a failure later
     * passed to completionListener goes straight to the caller's listener.
     */
    @Override
    public void synchronize(CompletionListener<Void, VelbeTiaException> completionListener) {
        try {
            getDelegate().synchronize(completionListener);
        } catch (VelbeTiaInvalidStateException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }
}
