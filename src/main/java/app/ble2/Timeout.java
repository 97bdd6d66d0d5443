/*
 * Immutable pair of a duration and its TimeUnit, for example 30 with SECONDS.
 */
package app.ble2;

import java.util.concurrent.TimeUnit;

public class Timeout {
    public final TimeUnit unit;
    public final long duration;

    public Timeout(long duration, TimeUnit unit) {
        this.unit = unit;
        this.duration = duration;
    }
}
