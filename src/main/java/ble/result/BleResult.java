package ble.result;

import de.sysalio.odm.techonlysdk.internal.communication.ble.BleSendResultType;

/**
 * The outcome of sending a message to the vehicle over BLE, with the error behind a failure.
 */
public class BleResult {
    private final BleSendResultType resultType;
    private final Throwable cause;

    public BleResult(BleSendResultType resultType, Throwable cause) {
        this.resultType = resultType;
        this.cause = cause;
    }

    public BleSendResultType getResultType() {
        return resultType;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "BleResult{" + resultType + (cause == null ? "" : ", " + cause) + "}";
    }
}
