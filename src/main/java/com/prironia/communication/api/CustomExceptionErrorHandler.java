/*
 * Converts Retrofit failures. The parent handler logs the error and hands back its response. A 400
 * with a parseable error body becomes an ApiException carrying the server's message, and every
 * other case returns the original RetrofitError.
 */
package com.prironia.communication.api;

import android.content.Context;

import com.prironia.communication.api.authenticated.dto.reservation.ErrorResponseDto;
import com.prironia.model.ApiError;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomExceptionErrorHandler extends LoggingErrorHandler {

    public CustomExceptionErrorHandler(Context context)
    {
        super(context);
    }

    @Override
    public Throwable handleError(RetrofitError cause) {

        Response r = logErrorLocallyOrFile(cause);

        if(r != null  && r.getStatus() == 400) {
            //Handle the error of the API. Check the Response status etc
            try {
                // Reservation URLs, including the delete-by-id path, are parsed as
                // ErrorResponseDto, and any other URL as ApiError. A body that fails to parse
                // throws a RuntimeException, which is caught below so the raw cause is returned
                // instead.
                if(r.getUrl() != null && r.getUrl().contains("/caba/customer/v2/reservations")) {
                    ErrorResponseDto bodyAs = (ErrorResponseDto)cause.getBodyAs(ErrorResponseDto.class);
                    return new ApiException(bodyAs.errorMessage, cause);
                } else {
                    ApiError bodyAs = (ApiError)cause.getBodyAs(ApiError.class);
                    return new ApiException(bodyAs.message, cause);
                }
            } catch (RuntimeException ex) {
                //Error body is not in the expected error format
            }
        }

        return cause;
    }
}
