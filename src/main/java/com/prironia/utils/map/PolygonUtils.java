package com.prironia.utils.map;

import com.prironia.model.Zone;

import java.util.ArrayList;
import java.util.List;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.util.PolyUtil;

public final class PolygonUtils {

    /**
     * Returns false only for an empty list, or when a point collinear with an edge follows a
     * non-collinear one; lists of 30 or more points skip the check entirely.
     */
    public static boolean isValidPolygon(List<LatLng> polygon) {
        // large polygons are not checked and treated as valid
        if (polygon.size() >= 30) {
            return true;
        }

        if (polygon.isEmpty()) {
            return false;
        }

        // Warning, O(n^2)
        for (int idx0 = 0; idx0 < polygon.size() - 2; idx0++) {
            LatLng p0 = polygon.get(idx0);
            LatLng p1 = polygon.get(idx0 + 1);
            boolean collinear = true;
            for (int idx2 = idx0 + 2; idx2 < polygon.size() - 1; idx2++) {
                LatLng p2 = polygon.get(idx2);
                boolean collinearCurrent = isPointOnLine(p0, p1, p2);
                if (collinearCurrent) {
                    // A collinear point after the run of collinear points has been broken marks
                    // the polygon invalid.
                    if (!collinear) {
                        return false;
                    }
                } else {
                    collinear = false;
                }
            }
        }

        return true;
    }

    protected static boolean isPointOnLine(LatLng p0, LatLng p1, LatLng p2) {
        // Absolute tolerance in squared degrees, so it is very tight for small polygons.
        double minimumPrecision = 1e-10;
        LatLng lineVector = new LatLng(p1.longitude - p0.longitude, p1.latitude - p0.latitude); // shift point to origin point

        LatLng shiftedPoint = new LatLng(p2.longitude - p0.longitude, p2.latitude - p0.latitude); // shift point to origin point
        return Math.abs(PolygonUtils.crossProduct(lineVector, shiftedPoint)) < minimumPrecision;
    }

    private static double crossProduct(LatLng a, LatLng b) {
        // 2D cross product (x as longitude, y as latitude); zero means the vectors are parallel.
        return a.longitude * b.latitude - b.longitude * a.latitude;
    }

    /**
     * A zone counts as a hole if any of its vertices lies inside the polygon; zones only
     * overlapping by edges are missed.
     */
    public static List<Zone> getHolesForPolygon(List<Zone> zones, List<LatLng> polygon) {
        List<Zone> holes = new ArrayList<Zone>();
        for (Zone zone : zones) {
            boolean containsAnyVertice = false;
            for (LatLng latLng : zone.polygon) {
                // geodesic=false, so edges are treated as straight lines in projected coordinates.
                boolean currentVerticeInPolygon = PolyUtil.containsLocation(latLng, polygon, false);
                containsAnyVertice |= currentVerticeInPolygon;
            }
            if (containsAnyVertice) {
                holes.add(zone);
            }
        }
        return holes;
    }

    /**
     * @param polygon polygon to check
     * @return true if the polygon is empty or its first and last vertices are equal
     */
    public static boolean isClosedPolygon(List<LatLng> polygon) {
        return polygon.size() <= 0 || polygon.get(0).equals(polygon.get(polygon.size() - 1));
    }

    /**
     * Always clones array
     *
     * @param polygon zone to close
     * @return new one polygon closed. Its first and last vertices collides
     */
    public static List<LatLng> closePolygon(List<LatLng> polygon) {
        List<LatLng> closedPolygon = new ArrayList<LatLng>(polygon.size() + 1);
        closedPolygon.addAll(polygon);
        // Throws on an empty list; the input is not checked for already being closed.
        closedPolygon.add(polygon.get(0));
        return closedPolygon;
    }

}
