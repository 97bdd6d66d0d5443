/*
 * Function that WindowedTransformer passes to its l0 call, building the delayed stream from its
 * owner's delay and scheduler.
 */
package app.scan;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryAfterDelayFunction implements Function<Observable<Object>, ObservableSource<?>> {
    final WindowedTransformer windowedTransformer;

    RetryAfterDelayFunction(WindowedTransformer windowedTransformer) {
        this.windowedTransformer = windowedTransformer;
    }

    @Override
    public ObservableSource<?> apply(Observable<Object> objectObservable) {
        // The delay and scheduler are read from the owning transformer on each apply, so for a
        // balanced window this passes 2500 ms.
        WindowedTransformer transformer = windowedTransformer;
        return objectObservable.n(
                transformer.delayMillis, TimeUnit.MILLISECONDS, transformer.scanModeTransformers.scheduler);
    }
}
