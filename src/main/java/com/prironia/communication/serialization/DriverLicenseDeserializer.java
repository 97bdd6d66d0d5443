/*
 * Reads body.DriverLicenseStatusRTO.validatedUntil and lets the context deserialize it as a Date,
 * then wraps it in a DriverLicense. Any missing level on that path fails.
 */
package com.prironia.communication.serialization;

import com.prironia.model.DriverLicense;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.o;

import java.lang.reflect.Type;
import java.util.Date;

public class DriverLicenseDeserializer implements k<DriverLicense> {
    @Override
    public DriverLicense deserialize(l json, Type typeOfT, j context) {
        o driverLicenseStatusRTO = json.k().c("body").c("DriverLicenseStatusRTO");
        Date validatedUntil = context.a(driverLicenseStatusRTO.b("validatedUntil"), Date.class);
        return new DriverLicense(validatedUntil);
    }
}
