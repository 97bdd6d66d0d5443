package com.prironia.communication.factory;

/**
 * Wrapper exception, used to transform the {@link retrofit.RetrofitError} messages into simple {@link java.lang.RuntimeException}s.
 */
public class ApiFactory$ApiException extends RuntimeException {

    /**
     * Keeps the Retrofit error as the cause, so the stack trace and response stay reachable.
     */
    public ApiFactory$ApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
