/*
 * Checked exception that carries a Reason code, read back through getReason; MAX_RADARS_CREATED is
 * the only defined reason, and maxRadarsCreated builds an exception holding it.
 */
package com.prironia.radar;

import java.beans.ConstructorProperties;

public class RadarException extends Exception {

    public enum Reason {
        MAX_RADARS_CREATED
    }

    private final Reason reason;

    @ConstructorProperties("reason")
    public RadarException(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }

    public static RadarException maxRadarsCreated() {
        return new RadarException(Reason.MAX_RADARS_CREATED);
    }

}
