/*
 * Contract for turning scan settings and optional filters into a ScanSetup.
 */
package app.scan;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;

public interface ScanSetupProvider {
    public abstract ScanSetup createSetup(ScanSettings scanSettings, ScanFilter... scanFilters);
}
