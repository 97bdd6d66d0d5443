/*
 * Turns an API error body into an ApiError with a readable message. The numeric errorCode is read
 * from the top level, and the validator name from
 * constraintViolationMetaInfo.metaDataList.validator. The validator picks a localized string
 * resource, falling back to a default message. Code, validator and message are returned together,
 * so callers keep the raw validator for logic and the message for display.
 */
package com.prironia.communication.serialization;

import android.content.Context;

import com.prironia.R;
import com.prironia.model.ApiError;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.o;

import java.lang.reflect.Type;

public class ApiErrorDeserializer implements k<ApiError> {

    private final Context context;

    public ApiErrorDeserializer(Context context) {
        this.context = context;
    }

    @Override
    public ApiError deserialize(l json, Type typeOfT, j jsonContext) {
        o jsonObject = json.k();
        // Each lookup assumes its key is present; an error body without the meta info or validator
        // fails here rather than falling back to the default message.
        int errorCode = jsonObject.b("errorCode").e();
        o metaObject = jsonObject.c("constraintViolationMetaInfo");
        final String validator = metaObject.c("metaDataList")
                .b("validator")
                .b();

        int stringResId;
        // The match is exact and case-sensitive, so a validator differing only in case gets the
        // default message.
        switch (validator) {
            case "drivermissing":
                stringResId = R.string.com_prironia_communication_serialization_ApiErrorDeserializer_driver_missing;
                break;
            case "novehiclefound":
                stringResId = R.string.com_prironia_communication_serialization_ApiErrorDeserializer_vehicle_not_found;
                break;
            case "maxbookingreached":
                stringResId = R.string.com_prironia_communication_api_authenticated_ApiBookingService_max_booking_reached;
                break;
            case "drivercannotbook":
                stringResId = R.string.com_prironia_communication_serialization_ApiErrorDeserializer_driver_cannot_book;
                break;
            case "coordinatenotvalid":
                stringResId = R.string.com_prironia_communication_serialization_ApiErrorDeserializer_coordinates_not_valid;
                break;
            case "recentcancelledbookingexists":
                stringResId = R.string.com_prironia_communication_serialization_ApiErrorDeserializer_booking_cancelled_recently;
                break;
            case "concurrentbookings":
                stringResId = R.string.com_prironia_communication_serialization_ApiErrorDeserializer_concurrent_bookings;
                break;
            // Any validator not listed, for example a new server value, gets the generic message.
            default:
                stringResId = R.string.com_prironia_communication_serialization_ApiErrorDeserializer_default;
        }

        String message = context.getString(stringResId);
        if (message == null) {
            message = context.getString(R.string.com_prironia_communication_serialization_ApiErrorDeserializer_default);
        }
        // The raw validator string is kept alongside the message, so callers can branch on it
        // independently of the text shown.
        return new ApiError(errorCode, validator, message);
    }
}
