/*
 * Transformer for one scan mode, holding the window length and the remaining delay of a 5000 ms
 * cycle. The delay and scheduler are read back by RetryAfterDelayFunction when the stream is
 * built.
 */
package app.scan;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.TimeUnit;

class WindowedTransformer implements ObservableTransformer<ScanResult, ScanResult> {
    final ScanModeTransformers scanModeTransformers;
    final int windowMillis;
    /**
     * Holds the skip computed by windowTransformer, for example 4500 for a 500 ms window.
     */
    final long delayMillis;

    WindowedTransformer(ScanModeTransformers scanModeTransformers, int windowDurationMillis, final long skip) {
        this.scanModeTransformers = scanModeTransformers;
        this.windowMillis = windowDurationMillis;
        this.delayMillis = skip;
    }

    @Override
    public Observable<ScanResult> apply(Observable<ScanResult> resultObservable) {
        // takes results for the window duration, then repeats after the remaining delay
        return resultObservable.D0(this.windowMillis, TimeUnit.MILLISECONDS, scanModeTransformers.scheduler)
                .l0(new RetryAfterDelayFunction(this));
    }
}
