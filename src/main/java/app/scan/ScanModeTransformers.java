/*
 * Turns raw scan results into streams that imitate Android scan modes and callback types.
 * transformerForScanMode picks a timed window for each scan mode, and transformerForCallbackMode
 * picks a per-device first-match, match-lost or combined transformer; the setup providers compose
 * the two. One scheduler, given at construction, drives every timed step.
 */
package app.scan;

import app.ble.Transformers;
import app.log.Logger;

import com.polidea.rxandroidble2.scan.ScanCallbackType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.util.concurrent.TimeUnit;

public class ScanModeTransformers {
    /**
     * WindowedTransformer and RetryAfterDelayFunction read this through their owning instance.
     */
    final Scheduler scheduler;
    // emits the first-match results together with the match-lost results of the same upstream
    private final ObservableTransformer<ScanResult, ScanResult> combinedTransformer = new ObservableTransformer<ScanResult, ScanResult>() {
        // This initializer runs before the constructor assigns debouncedTransformer, so the field
        // is read through ScanModeTransformers.this only when apply runs.
        @Override
        public Observable<ScanResult> apply(final Observable<ScanResult> scanResultObservable) {
            return scanResultObservable.j0(new Function<Observable<ScanResult>, Observable<ScanResult>>() {
                @Override
                public Observable<ScanResult> apply(Observable<ScanResult> sharedWindow) {
                    // Both paths receive the same sharedWindow, which under distinctByAddress
                    // holds the results of one device.
                    return Observable.b0(sharedWindow.compose(ScanModeTransformers.this.debouncedTransformer),
                            sharedWindow.compose(ScanModeTransformers.this.timeoutTransformer));
                }
            });
        }
    };

    public ScanModeTransformers(final Scheduler scheduler) {
        this.scheduler = scheduler;
        this.debouncedTransformer = new ObservableTransformer<ScanResult, ScanResult>() {

            final Function<ScanResult, ScanResult> firstMatchMapper = withFirstMatchCallbackType();
            final Observable<Long> timeoutSignal = Observable.H0(10L, TimeUnit.SECONDS, scheduler);

            final Function<ScanResult, Observable<?>> timeoutSelector =
                    new Function<ScanResult, Observable<?>>() {

                @Override
                public Observable<?> apply(ScanResult scanResult) {
                    return timeoutSignal;
                }
            };
            final Function<Observable<ScanResult>, Observable<ScanResult>> takeOne =
                    new Function<Observable<ScanResult>, Observable<ScanResult>>() {

                @Override
                public Observable<ScanResult> apply(Observable<ScanResult> upstream) {
                    return upstream.C0(1L);
                }
            };

            @Override
            public Observable<ScanResult> apply(Observable<ScanResult> upstream) {
                return upstream.j0(new Function<Observable<ScanResult>, ObservableSource<ScanResult>>() {

                    @Override
                    public ObservableSource<ScanResult> apply(Observable<ScanResult> sharedUpstream) {
                        // Every result leaving this path goes through firstMatchMapper last, so it
                        // carries CALLBACK_TYPE_FIRST_MATCH whatever callback type it arrived
                        // with.
                        return sharedUpstream.J0(
                                sharedUpstream.A0(timeoutSelector)
                        ).I(takeOne).Z(firstMatchMapper);
                    }
                });
            }
        };
    }

    /**
     * Splits a 5000 ms cycle into the given window and the remaining delay.
     */
    private ObservableTransformer<ScanResult, ScanResult> windowTransformer(int windowDurationMillis) {
        final long totalWindow = TimeUnit.SECONDS.toMillis(5L);
        // Clamped at zero, so a window longer than the cycle gives no delay instead of a negative
        // one. For example, 6000 gives 0 and 500 gives 4500.
        final long skip = Math.max(totalWindow - windowDurationMillis, 0L);
        return new WindowedTransformer(this, windowDurationMillis, skip);
    }

    private ObservableTransformer<ScanResult, ScanResult> balancedTransformer() {
        return windowTransformer(2500);
    }

    private ObservableTransformer<ScanResult, ScanResult> lowLatencyTransformer() {
        return windowTransformer(500);
    }

    /**
     * Keys results by Bluetooth device address and composes the given transformer onto each
     * address group separately, so debounce and timeout state is kept per device.
     */
    private static ObservableTransformer<ScanResult, ScanResult> distinctByAddress(final ObservableTransformer<ScanResult, ScanResult> transformer) {
        return new ObservableTransformer<ScanResult, ScanResult>() {
            @Override
            public Observable<ScanResult> apply(Observable<ScanResult> upstream) {
                return upstream.T(new Function<ScanResult, String>() {
                    @Override
                    public String apply(ScanResult scanResult) {
                        return scanResult.getBluetoothDevice().getAddress();
                    }
                }).I(new Function<GroupedObservable<String, ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> apply(GroupedObservable<String, ScanResult> group) {
                        return group.compose(transformer);
                    }
                });
            }
        };
    }

    /**
     * Rebuilds each result with the same device, RSSI, scan record and timestamp, replacing only
     * the callback type; the incoming ScanResult is left as it was.
     */
    static Function<ScanResult, ScanResult> withFirstMatchCallbackType() {
        return new Function<ScanResult, ScanResult>() {
            @Override
            public ScanResult apply(ScanResult scanResult) {
                return new ScanResult(scanResult.getBluetoothDevice(), scanResult.getRssi(), scanResult.getScanRecord(), scanResult.getTimestamp(),
                        ScanCallbackType.CALLBACK_TYPE_FIRST_MATCH);
            }
        };
    }

    /**
     * Same rebuild as withFirstMatchCallbackType, with CALLBACK_TYPE_MATCH_LOST as the callback
     * type.
     */
    static Function<ScanResult, ScanResult> withMatchLostCallbackType() {
        return new Function<ScanResult, ScanResult>() {
            @Override
            public ScanResult apply(ScanResult scanResult) {
                return new ScanResult(scanResult.getBluetoothDevice(), scanResult.getRssi(), scanResult.getScanRecord(), scanResult.getTimestamp(),
                        ScanCallbackType.CALLBACK_TYPE_MATCH_LOST);
            }
        };
    }

    final ObservableTransformer<ScanResult, ScanResult> debouncedTransformer;
    final ObservableTransformer<ScanResult, ScanResult> timeoutTransformer =
            new ObservableTransformer<ScanResult, ScanResult>() {

        // The scheduler is read through ScanModeTransformers.this when this is composed, and every
        // emitted result is relabelled as MATCH_LOST.
        @Override
        public Observable<ScanResult> apply(Observable<ScanResult> upstream) {return upstream
                .k(
                        10L, TimeUnit.SECONDS, ScanModeTransformers.this.scheduler)
                .Z(withMatchLostCallbackType());
        }

    };

    /**
     * Chooses by exact bit mask: FIRST_MATCH alone, MATCH_LOST alone, or both combined with OR.
     * Each of these is wrapped in distinctByAddress. Any other value, including masks with further
     * bits set, passes results through unchanged.
     */
    ObservableTransformer<ScanResult, ScanResult> transformerForCallbackMode(int mode) {
        switch (mode) {
            case android.bluetooth.le.ScanSettings.CALLBACK_TYPE_FIRST_MATCH:
                return distinctByAddress(debouncedTransformer);
            case android.bluetooth.le.ScanSettings.CALLBACK_TYPE_MATCH_LOST:
                return distinctByAddress(timeoutTransformer);
            case android.bluetooth.le.ScanSettings.CALLBACK_TYPE_FIRST_MATCH | android.bluetooth.le.ScanSettings.CALLBACK_TYPE_MATCH_LOST:
                return distinctByAddress(combinedTransformer);
            default:
                return Transformers.identityTransformer();
        }
    }

    ObservableTransformer<ScanResult, ScanResult> transformerForScanMode(int mode) {
        switch (mode) {
            // -1 logs a warning and falls through to the low-power case, which uses the 500 ms
            // window with a 4500 ms delay. Balanced uses 2500 ms of each 5000 ms.
            case -1:
                Logger.warn("Cannot emulate opportunistic scan mode since it is OS dependent - fallthrough to low power");
            case android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER:
                return lowLatencyTransformer();
            case android.bluetooth.le.ScanSettings.SCAN_MODE_BALANCED:
                return balancedTransformer();
            case android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY:
                // Low latency, like any unknown mode, gets the identity transformer, so results
                // pass unaltered.
                return Transformers.identityTransformer();
            default:
                return Transformers.identityTransformer();
        }
    }
}
