/*
 * Immutable result of a send: a SendResultType plus an optional exception, which is null for
 * results made by ofType.
 */
package ble.connection;

import de.sysalio.odm.techonlysdk.blesdk.internal.connection.SendResultType;

public class SendResult {
    private final SendResultType type;
    private final Exception exception;


    private SendResult(final SendResultType type, final Exception e) {
        this.type = type;
        this.exception = e;
    }

    public static SendResult ofType(final SendResultType type) {
        return new SendResult(type, null);
    }

    /**
     * Pairs the type with the failure cause; e may still be null.
     */
    public static SendResult ofError(final SendResultType type, final Exception e) {
        return new SendResult(type, e);
    }

    public Exception getException() {
        return exception;
    }

    public SendResultType getType() {
        return type;
    }
}
