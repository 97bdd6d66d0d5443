/*
 * Sorts Android locations best-first: locations without a provider go last, then recency decides
 * when times differ enough, then far-apart locations are ordered by recency and nearby ones by
 * accuracy.
 */
package com.prironia.location;

import android.location.Location;

import java.util.Comparator;

class BestLocationComparator implements Comparator<Location> {

    private final int locationsDistance;
    private final long locationTimeDistance;

    public BestLocationComparator(int locationsDistance, long locationTimeDistance) {
        this.locationsDistance = locationsDistance;
        this.locationTimeDistance = locationTimeDistance;
    }

    @Override
    public int compare(Location location1, Location location2) {
        if (location1.getProvider() == null) {
            return 1;
        } else if (location2.getProvider() == null) {
            return -1;
        } else {
            // check time delta
            long timeDelta = location2.getTime() - location1.getTime();
            // With threshold 120000 ms, location1 at 300000 and location2 at 100000, the delta is
            // -200000, so this returns -1 and the newer location1 sorts first.
            if (Math.abs(timeDelta) >= locationTimeDistance) {
                return Long.signum(timeDelta);
            }

            // check distance
            if (location2.distanceTo(location1) >= locationsDistance) {
                // Far-apart locations keep newer-first order by the sign of the time delta, even
                // under the time threshold.
                return (int) timeDelta;
            }

            // check accuracy
            float accuracyDelta = location2.getAccuracy() - location1.getAccuracy();
            // Equal radii fall back to newer-first; otherwise the smaller accuracy radius sorts
            // first.
            if (accuracyDelta == 0) {
                return (int) timeDelta;
            } else if (accuracyDelta > 0) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
