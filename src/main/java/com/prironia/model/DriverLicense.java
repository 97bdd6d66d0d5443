/*
 * Stores the date a driver license is validated until; @ConstructorProperties names the parameter
 * so bean-aware mappers can bind it.
 */
package com.prironia.model;

import java.beans.ConstructorProperties;
import java.util.Date;

public class DriverLicense {

    public final Date validatedUntil;

    @ConstructorProperties({
            "validatedUntil"
    })
    public DriverLicense(Date validatedUntil) {
        this.validatedUntil = validatedUntil;
    }

}
