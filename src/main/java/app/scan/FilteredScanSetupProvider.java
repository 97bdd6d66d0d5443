/*
 * Builds a ScanSetup that pairs a FilteredScanOperation with a transformer that applies scan-mode
 * timing first and callback-mode handling second. Both transformers come from
 * ScanModeTransformers, chosen from two values read off the scan settings. The filters are wrapped
 * in a HardwaresFeatureToggleProvider and handed to the operation, not to the transformers.
 */
package app.scan;

import app.ble.BleScanner;
import app.operation.FilteredScanOperation;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class FilteredScanSetupProvider implements ScanSetupProvider {
    private final BleScanner scanPlatform;
    private final BlinkyPresenter resultSource;
    private final ScanModeTransformers modeTransformers;

    FilteredScanSetupProvider(BleScanner scanPlatform, BlinkyPresenter resultSource, ScanModeTransformers modeTransformers) {
        this.scanPlatform = scanPlatform;
        this.resultSource = resultSource;
        this.modeTransformers = modeTransformers;
    }

    @Override
    public ScanSetup createSetup(ScanSettings scanSettings, ScanFilter... scanFilters) {
        // Both transformers are resolved once per createSetup call, and every stream composed
        // through the returned transformer shares them.
        final ObservableTransformer<ScanResult, ScanResult> scanModeTransformer =
                modeTransformers.transformerForScanMode(scanSettings.g());
        final ObservableTransformer<ScanResult, ScanResult> callbackModeTransformer =
                modeTransformers.transformerForCallbackMode(scanSettings.c());

        return new ScanSetup(
                new FilteredScanOperation(scanPlatform, resultSource,
                        new HardwaresFeatureToggleProvider(scanFilters)),
                new ObservableTransformer<ScanResult, ScanResult>() {

                    @Override
                    public Observable<ScanResult> apply(Observable<ScanResult> upstream) {
                        // Scan-mode windowing runs before callback-mode handling, so first-match
                        // and match-lost detection see only the results that the window lets
                        // through.
                        return upstream.compose(scanModeTransformer).compose(callbackModeTransformer);
                    }
                });
    }
}
