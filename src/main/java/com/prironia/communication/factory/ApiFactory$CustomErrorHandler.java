package com.prironia.communication.factory;

import com.prironia.model.ApiError;
import com.prironia.utils.LogUtil;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Allows unwrapping the original returned error from the API, if it has the right structure.
 * Returns the full original error if no error could be found in the returned message.
 */
public class ApiFactory$CustomErrorHandler implements ErrorHandler {

    @Override
    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    public Throwable handleError(RetrofitError cause) {
        // Defaults to the unchanged Retrofit error; it is replaced only when a 400 body parses.
        RuntimeException error = cause;

        // With no response there is no status or body to inspect, so the error is only logged.
        if (cause.getResponse() == null) {
            // in case we have no response i.e. we've lost our network connection for example
            LogUtil.logException(cause);
        } else {
            // Only 400 responses are parsed as ApiError; any other status returns the original
            // error.
            if (cause.getResponse().getStatus() == 400) {
                try {

                    // Throws a RuntimeException when the body does not match ApiError; the catch
                    // below keeps the original error.
                    ApiError apiError = (ApiError)cause.getBodyAs(ApiError.class);
                    error = new ApiFactory$ApiException(apiError.message, cause);

                } catch (RuntimeException detailedException) {
                    // Error while parsing error, return original message
                }
            }
        }

        return error;
    }
}
