/*
 * Holds one recheck upload: three image strings plus fixed purpose and JPEG type fields, with
 * contentLength giving the byte count of the string new f().a builds from this object.
 */
package com.prironia.revalidation;

import com.google.b.f;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok leaves initialized final fields out, so the constructor takes only the three image
 * strings, in declaration order.
 */
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class RevalidationRequest {

    public final String purpose = "RECHECK";
    public final String frontsideImageMimeType = "image/jpeg";
    public final String backsideImageMimeType = "image/jpeg";
    public final String faceImageMimeType = "image/jpeg";

    public final String frontsideImage;
    public final String backsideImage;
    public final String faceImage;

    public long contentLength() {
        String jsonRevalidationBody = new f().a(this);
        return jsonRevalidationBody.getBytes().length;
    }
}
