/*
 * Names the rental start and end timings kept by TimeMeasurementManager.
 */
package cow.util.measurements;

public enum MeasurementsIdentifier {
    START_RENTAL,
    END_RENTAL,
    END_RENTAL_OFFLINE
}
