/*
 * Keeps one lazily created, app-wide registry that maps each MeasurementsIdentifier to a
 * TimeMeasurement. Separate call sites can then start and finish the same timing just by passing
 * its id.
 */
package com.prironia.cow.util.measurements;

import java.util.HashMap;
import java.util.Map;

public class TimeMeasurementManager {

    private final Map<MeasurementsIdentifier, TimeMeasurement> measurements = new HashMap<>();

    private static TimeMeasurementManager instance;

    private TimeMeasurementManager() {
    }

    public static final TimeMeasurementManager getInstance() {
        if (instance == null) {
            instance = new TimeMeasurementManager();
        }
        return instance;
    }

    /**
     * Replaces any existing measurement for this id, so the start time it recorded is discarded.
     */
    public TimeMeasurement forceCreate(final MeasurementsIdentifier id) {
        final TimeMeasurement measurement = new TimeMeasurement();
        measurements.put(id, measurement);
        return measurement;
    }

    /**
     * Returns the stored measurement, or stores a fresh unstarted one, so repeated calls share one
     * instance.
     */
    public TimeMeasurement getMeasurement(MeasurementsIdentifier id) {
        if (measurements.containsKey(id)) {
            return measurements.get(id);
        }
        final TimeMeasurement measurement = new TimeMeasurement();
        measurements.put(id, measurement);
        return measurement;
    }
}
