/*
 * Unchecked exception, raised bare or wrapping a cause whose message it reuses.
 */
package com.prironia.fingerprint;

public class FingerprintFailureException extends RuntimeException {

    public FingerprintFailureException() {
        super();
    }

    public FingerprintFailureException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }
}
