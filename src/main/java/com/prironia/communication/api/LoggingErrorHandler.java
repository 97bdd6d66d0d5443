/*
 * Retrofit error hook that logs each failed call and passes the same error back unchanged.
 * handleError delegates to logError, which logs the URL (or a placeholder) and the exception when
 * no HTTP response arrived. When a response did arrive, it reports status and URL under the HTTP
 * category instead. logError returns that response, or null.
 */
package com.prironia.communication.api;

import android.content.Context;

import com.prironia.utils.ErrorReporter;
import com.prironia.utils.Logger;
import com.prironia.utils.StringUtil;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoggingErrorHandler implements ErrorHandler {

    private final Context context;

    public LoggingErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public Throwable handleError(RetrofitError e) {
        logError(e);
        // Returning the original error means callers still receive the RetrofitError itself rather
        // than a wrapped exception.
        return e;
    }

    protected Response logError(RetrofitError e) {
        Response errorResponse;
        if (e.getResponse() == null) {
            if (StringUtil.isNullOrEmpty(e.getUrl())) {
                Logger.log("No url in request");
            } else {
                Logger.log(e.getUrl());
            }
            Logger.logException(e);
            errorResponse = null;
        } else {
            errorResponse = e.getResponse();
            ErrorReporter.report(ErrorReporter.ReportCategory.HTTP, errorResponse.getStatus() + " in " + errorResponse.getUrl());
        }
        return errorResponse;
    }

    public static class ApiException extends RuntimeException {
        public ApiException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
