/*
 * Holds the body of a request that submits document and face images for validation. It is built
 * either as a first submission carrying a country and an optional US state, or as a recheck
 * without them. contentLength measures the body as Gson serializes it.
 */
package com.prironia.validation.domain;

import com.prironia.utils.proguard.KeepNames;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

@KeepNames
@ToString
@EqualsAndHashCode
@Builder
public class ValidationRequest {
    /**
     * Final fields with initializers cannot be set through the Lombok builder, so all three MIME
     * types are always image/jpeg.
     */
    public final String frontsideImageMimeType = "image/jpeg";
    public final String backsideImageMimeType = "image/jpeg";
    public final String faceImageMimeType = "image/jpeg";
    public final String purpose;
    public final String frontsideImage;
    public final String backsideImage;
    public final String faceImage;
    public final String country;
    public final String usState;

    public static ValidationRequest revalidation(String frontsideImage, String backsideImage, String faceImage) {
        return builder()
                .purpose("RECHECK")
                .frontsideImage(frontsideImage)
                .backsideImage(backsideImage)
                .faceImage(faceImage)
                .build();
    }

    public static ValidationRequest validation(String frontsideImage, String backsideImage, String faceImage, @NonNull String countryCode, String usState) {
        return builder()
                .purpose("INPUT")
                .frontsideImage(frontsideImage)
                .backsideImage(backsideImage)
                .faceImage(faceImage)
                .country(countryCode)
                .usState(usState)
                .build();
    }

    public long contentLength() {
        // Gson skips null fields by default, so a recheck body leaves out country and usState, and
        // the byte count uses the platform default charset.
        String requestBody = new com.google.gson.Gson().toJson(this);
        return requestBody.getBytes().length;
    }
}
