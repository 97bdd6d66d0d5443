/*
 * Measures elapsed wall-clock milliseconds from a start() call to a later finish() call. Instances
 * come from TimeMeasurementManager because the constructor is not public.
 */
package com.prironia.cow.util.measurements;

import com.prironia.android.alvarix.CowLog;

public class TimeMeasurement {
    private static final String TAG = "TimeMeasurement";

    // holds starting time ( start() )
    private long start = -1;
    private long finish = -1;

    /**
     * Can be called repeatedly, and each call measures from the same start time.
     */
    public long finish() {
        if(start == -1){
            CowLog.INSTANCE.i(TAG, "Measurement isn't started.", null);
        }
        finish = System.currentTimeMillis();
        return finish - start;
    }

    public void start() {
        start = System.currentTimeMillis();
    }

    protected TimeMeasurement() {
    }

}
