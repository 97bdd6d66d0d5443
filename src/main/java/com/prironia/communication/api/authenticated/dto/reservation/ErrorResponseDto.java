/*
 * Carries a single error message string, exposed as a public final field and set only by the
 * constructor.
 */
package com.prironia.communication.api.authenticated.dto.reservation;

import androidx.annotation.Keep;

@Keep
public class ErrorResponseDto {
    public final String errorMessage;

    public ErrorResponseDto(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
