/*
 * Wraps a QuameviaDeviceIdSource, reading the current delegate on each call, so the wrapper keeps
 * working after release() swaps in UnavailableQuameviaDeviceId.
 */
package app.delegate;

import metrics.MetricsRecorder;

import quamevia.QuameviaDeviceIdSource;

import app.velbetia.UnavailableQuameviaDeviceId;

import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

/**
 * Passes calls to the wrapped source, and after release() to an UnavailableQuameviaDeviceId.
 */
public class QuameviaProviderDelegate extends LazyDelegate<QuameviaDeviceIdSource> implements QuameviaDeviceIdSource {

    private final MetricsRecorder errorReporter;

    public QuameviaProviderDelegate(QuameviaDeviceIdSource delegate, MetricsRecorder errorReporter) {
        super(delegate);
        this.errorReporter = errorReporter;
    }


    /**
     * Unlike the sibling delegates, this catches VelbeTiaException rather than
     * VelbeTiaInvalidStateException, so that broader type is reported before the same object is
     * rethrown.
     */
    @Override
    public String getQuameviaDeviceId() {
        try {
            return getDelegate().getQuameviaDeviceId();
        } catch (VelbeTiaException e) {
            errorReporter.submitExceptionMetric(e);
            throw e;
        }
    }

    @Override
    protected QuameviaDeviceIdSource createDelegate() {
        return new UnavailableQuameviaDeviceId();
    }
}
