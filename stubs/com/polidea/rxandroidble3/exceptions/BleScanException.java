// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; a scan that could not run, with the reason code and,
// when throttled, when to try again.
package com.polidea.rxandroidble3.exceptions;

import java.util.Date;

public class BleScanException extends BleException {
    private final int reason;
    private final Date retryDateSuggestion;

    public BleScanException(int reason, Date retryDateSuggestion) {
        super("Scan failed with reason " + reason);
        this.reason = reason;
        this.retryDateSuggestion = retryDateSuggestion;
    }

    /** When a throttled scan may be tried again, if known. */
    public Date getRetryDateSuggestion() {
        return retryDateSuggestion;
    }

    public int getReason() {
        return reason;
    }
}
