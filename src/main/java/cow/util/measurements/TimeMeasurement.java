/*
 * Measures elapsed wall-clock milliseconds between start and finish; the protected constructor
 * limits creation to this package and subclasses.
 */
package cow.util.measurements;

import alvarix.CowLog;

public class TimeMeasurement {

    private static final String TAG = TimeMeasurement.class.getSimpleName();

    private long start = -1;

    private long finish = -1;

    protected TimeMeasurement() {
    }

    public void start() {
        start = System.currentTimeMillis();
    }

    public long finish() {
        if (start == -1) {
            CowLog.INSTANCE.i(TAG, "Measurement isn't started.", null);
        }
        finish = System.currentTimeMillis();
        // Each call measures from the same start, so repeated calls give growing values.
        return finish - start;
    }
}
