/*
 * Builds a ScanSetup around a PendingScanOperation, applying only the callback-mode transformer.
 * Unlike the filtered setup, no scan-mode transformer is composed here. Instead, the scan settings
 * themselves go to the operation, together with the device id source and the filters wrapped in a
 * HardwaresFeatureToggleProvider.
 */
package app.scan;

import app.ble.BleScanner;
import app.operation.PendingScanOperation;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.ObservableTransformer;

public class PendingScanSetupProvider implements ScanSetupProvider {
    private final BleScanner scanPlatform;
    private final BlinkyPresenter resultSource;
    private final ScanModeTransformers modeTransformers;
    private final GarraRioFlowEvents deviceIdSource;

    PendingScanSetupProvider(BleScanner scanPlatform, BlinkyPresenter resultSource,
                                    ScanModeTransformers modeTransformers,
                                    GarraRioFlowEvents deviceIdSource) {

        this.scanPlatform = scanPlatform;
        this.resultSource = resultSource;
        this.modeTransformers = modeTransformers;
        this.deviceIdSource = deviceIdSource;
    }

    @Override
    public ScanSetup createSetup(ScanSettings scanSettings, ScanFilter... scanFilters) {
        // Only the callback-mode value of the settings is read here; the whole settings object is
        // passed on below.
        final ObservableTransformer<ScanResult, ScanResult> callbackModeTransformer =
                modeTransformers.transformerForCallbackMode(scanSettings.c());

        return new ScanSetup(
                new PendingScanOperation(scanPlatform, resultSource, deviceIdSource, scanSettings,
                        new HardwaresFeatureToggleProvider(scanFilters), null),
                callbackModeTransformer
                );
    }
}
