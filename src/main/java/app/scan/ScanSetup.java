/*
 * Immutable pair of the operation that produces scan results and the transformer its consumer
 * applies to them, both fixed at construction.
 */
package app.scan;

import app.operation.ScanOperation;

import io.reactivex.ObservableTransformer;

public class ScanSetup {
    public final ScanOperation<ScanResult> scanOperation;
    public final ObservableTransformer<ScanResult, ScanResult> scanTransformer;

    public ScanSetup(ScanOperation<ScanResult> scanOperation,
                     ObservableTransformer<ScanResult, ScanResult> scanTransformer) {
        this.scanOperation = scanOperation;
        this.scanTransformer = scanTransformer;
    }
}
