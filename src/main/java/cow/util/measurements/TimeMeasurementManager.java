/*
 * Keeps one TimeMeasurement per identifier in a lazily created singleton, so separate callers can
 * start and finish the same timing. getMeasurement returns the stored instance or creates and
 * stores one, while forceCreate always replaces it with a new, unstarted instance.
 */
package cow.util.measurements;

import java.util.HashMap;
import java.util.Map;

public class TimeMeasurementManager {

    private static TimeMeasurementManager instance = null;

    private Map<MeasurementsIdentifier, TimeMeasurement> measurements  = new HashMap<MeasurementsIdentifier, TimeMeasurement>();

    private TimeMeasurementManager() {
    }

    public static final TimeMeasurementManager getInstance() {

        if (instance == null) {
            instance = new TimeMeasurementManager();
        }
        return instance;
    }

    public TimeMeasurement getMeasurement(MeasurementsIdentifier type) {

        TimeMeasurement measurement = null;

        // The first request for an identifier creates and stores an unstarted measurement, and
        // every later request returns that same object.
        if (measurements.containsKey(type)) {
            measurement = measurements.get(type);
        } else {
            measurement = new TimeMeasurement();
            measurements.put(type, measurement);
        }
        return measurement;
    }

    public TimeMeasurement forceCreate(MeasurementsIdentifier type) {

        TimeMeasurement measurement = new TimeMeasurement();
        // Replaces any stored measurement; callers still holding the old one keep it, but the
        // manager no longer returns it.
        measurements.put(type, measurement);

        return measurement;

    }

}
