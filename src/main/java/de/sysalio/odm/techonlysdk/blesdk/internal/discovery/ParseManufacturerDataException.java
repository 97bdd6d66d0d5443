/*
 * An unchecked exception that signals a rejected manufacturer data record, optionally wrapping the
 * underlying cause.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.discovery;

public class ParseManufacturerDataException extends RuntimeException {
    public ParseManufacturerDataException(String message) {
        super(message);
    }

    public ParseManufacturerDataException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
