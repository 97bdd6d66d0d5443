/*
 * Keys that select which shared TimeMeasurement TimeMeasurementManager hands out.
 */
package com.prironia.cow.util.measurements;

public enum MeasurementsIdentifier {
    START_RENTAL,
    END_RENTAL
}
