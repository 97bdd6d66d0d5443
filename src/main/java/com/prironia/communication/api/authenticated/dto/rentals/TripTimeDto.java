/*
 * Wraps one ThreeTenBP ZonedDateTime, an instant with its zone, and serves as the start and end
 * time of a RentalDto.
 */
package com.prironia.communication.api.authenticated.dto.rentals;

import androidx.annotation.Keep;

import org.threeten.bp.ZonedDateTime;

@Keep
public class TripTimeDto {

    public final ZonedDateTime timestamp;

    public TripTimeDto(ZonedDateTime timestamp) {
        this.timestamp = timestamp;
    }
}
