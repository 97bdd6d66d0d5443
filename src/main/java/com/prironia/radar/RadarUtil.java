/*
 * Static helpers for scheduled radars: one picks, from a list, the scheduled radar that sorts
 * first by validFrom, and the other computes a long from the q.a() value and the radar's
 * validFrom.
 */
package com.prironia.radar;

import com.prironia.model.Radar;
import com.ixtatia.miniguava.Collections3;

import java.util.Collections;
import java.util.List;

import org.b.a.e_2;
import org.b.a.q;

public final class RadarUtil {

    public static Radar getNextScheduledRadar(List<Radar> serverRadars) {
        List<Radar> scheduledRadars = Collections3.filter(serverRadars, Radar::isScheduled);

        Radar nextRadar;
        // Both an empty list and a list with no radar passing isScheduled give null.
        if (scheduledRadars.isEmpty()) {
            nextRadar = null;
        } else {
            // get the radar that will activate next
            Collections.sort(scheduledRadars, (r, l) -> r.validFrom.a(l.validFrom));
            nextRadar = scheduledRadars.get(0);
        }
        return nextRadar;
    }

    public static long getMillisecondsUntilValid(Radar radar) {
        return e_2.a(q.a(), radar.validFrom).c();
    }
}
