package com.prironia.map;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.content.ContextCompat;

import com.prironia.R;
import com.prironia.adapter.ZoneAdapter;
import com.prironia.model.Zone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.Polygon;
import net.syvodor.maps.model.PolygonOptions;
import net.syvodor.maps.util.PolyUtil;

import rx.functions.Action0;
import rx.functions.Func0;

import static com.prironia.model.Zone.Type.EXCLUDED;

/**
 * Draws EXCLUDED zones as faded polygons and shades everything else with a world-covering outsider
 * polygon whose holes are the other zones.
 */
public class ZoneLayer {
    private final Map<Zone, Polygon> zone2polyline = new HashMap<>();
    private Context context;
    private ZoneAdapter adapter;
    private boolean active = true;
    private boolean visible = true;
    private Polygon outsider;
    private AnyMap map;
    private ReentrantReadWriteLock dataLock = new ReentrantReadWriteLock();

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Adapter changes rebuild polygons under the write lock, so they never overlap a
            // visibility pass holding the read lock.
            doWithWriteLock(() -> {
                update();
            });
        }
    };

    public ZoneLayer(ZoneAdapter zoneAdapter) {
        setAdapter(zoneAdapter);
    }

    public void setVisibility(boolean makeVisible) {
        if (visible != makeVisible) {
            visible = makeVisible;
            // Only the polygons are read here, so the shared read lock is enough.
            doWithReadLock(() -> updateVisibility());
        }
    }

    /**
     * Update visibility of polygons
     * This functional is lock free method
     */
    final void updateVisibility() {
        // outsider is null until the first update with zones, and again after removeAllPolygons.
        if (outsider != null) {
            outsider.setVisible(active && visible);
        }
        for (Polygon polygon :
                new HashSet<>(zone2polyline.values())) {
            polygon.setVisible(active && visible);
        }
    }

    public void reset() {
        // map is cleared under the write lock, before the polygons are removed.
        doWithWriteLock(() -> {
            map = null;
            removeAllPolygons();
        });
    }

    final void removeAllPolygons() {
        removeZones(new HashSet<>(zone2polyline.keySet()));
        if (outsider != null) {
            outsider.remove();
        }
        // Forces showOutsider to build a new outsider polygon on the next update.
        outsider = null;
    }

    public void setMap(AnyMap anyMap) {
        reset();
        this.map = anyMap;
        doWithWriteLock(() -> update());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private void setAdapter(ZoneAdapter zoneAdapter) {
        if (!zoneAdapter.equals(adapter)) {
            if (adapter != null) {
                adapter.unregisterDataSetObserver(dataSetObserver);
            }
            adapter = zoneAdapter;
            adapter.registerDataSetObserver(dataSetObserver);
            doWithWriteLock(() -> {
                update();
            });
        }
    }

    /**
     * Update zones as polygon on map.
     * This functional is lock free method
     */
    final void update() {
        // Does nothing until both map and context are set.
        if (map == null || context == null) {
            return;
        }
        // An empty adapter removes the outsider too, so nothing is shaded.
        if (adapter.getCount() == 0) {
            removeAllPolygons();
        } else {
            // Add and setup zone for visibility
            showOutsider();
            // Initialize empty set, collection of zones for removal (which are already contained in zone2polyline collection)
            Set<Zone> zonesForRemoval = new HashSet<>();
            zonesForRemoval.addAll(zone2polyline.keySet());
            // Holes to cut out of the outsider polygon
            List<List<LatLng>> polygonToRemove = new ArrayList<>();
            // Keep known zones, add new excluded zones to the map and collect the others as holes
            for (int i = 0; i < adapter.getCount(); i++) {
                Zone zone = adapter.getItem(i);
                if (zone2polyline.containsKey(zone)) {
                    //zone is still present, keep it
                    zonesForRemoval.remove(zone);
                } else if (EXCLUDED.equals(zone.type)) {
                    //zones for create
                    PolygonOptions polygonOption = new PolygonOptions();
                    // setup points for polygon
                    polygonOption.addAll(zone.polygon);
                    // setup fill color
                    polygonOption.fillColor(ContextCompat.getColor(context, R.color.zoneAreaColorFaded));
                    // Select width of stroke
                    polygonOption.strokeWidth(context.getResources().getDimensionPixelSize(R.dimen.zone_border_width));
                    // setup color for border
                    polygonOption.strokeColor(ContextCompat.getColor(context, R.color.zoneBorderColorFaded));
                    Polygon polygon = map.addPolygon(polygonOption);
                    zone2polyline.put(zone, polygon);
                } else {
                    // Zones that are neither EXCLUDED nor already drawn become holes; these are
                    // rebuilt on every update.
                    polygonToRemove.add(zone.polygon);
                }
            }

            /* Drop every polygon that has a point inside another polygon,
             * so that no hole is placed inside another hole
             */
            for (List<LatLng> latLngs : new ArrayList<>(polygonToRemove)) {
                List<LatLng> polygonForRemoval = null;
                label:
                for (List<LatLng> latLngsForCheck : polygonToRemove) {
                    for (LatLng latLng : latLngs) {
                        // Compared by reference, so a ring is never tested against itself;
                        // containsLocation with geodesic false uses straight edges.
                        if (latLngs != latLngsForCheck && PolyUtil.containsLocation(latLng, latLngsForCheck, false)) {
                            polygonForRemoval = latLngs;
                            break label;
                        }
                    }
                }
                if (polygonForRemoval != null) {
                    polygonToRemove.remove(polygonForRemoval);
                }
            }

            // Holes replace the previous set each time, so stale holes disappear.
            outsider.setHoles(polygonToRemove);
            // Remove zones that must be deleted
            removeZones(zonesForRemoval);
            updateVisibility();
        }
    }

    private void removeZones(Set<Zone> zonesForRemoval) {
        for (Zone zone : zonesForRemoval) {
            Polygon line = zone2polyline.get(zone);
            line.remove();
            zone2polyline.remove(zone);
        }
    }

    /**
     * Call runnable action with read lock
     *
     * @param action not nullable action
     */
    private void doWithReadLock(Action0 action) {
        // Wraps the action as a Func0 returning null so both forms share one locking path.
        doWithReadLock(() -> {
            action.call();
            return null;
        });
    }

    /**
     * Call func with read lock
     */
    private <U> U doWithReadLock(Func0<U> func) {
        Lock lock = dataLock.readLock();
        // Read locks are shared among readers and exclusive with the write lock; unlock in finally
        // releases it even if the action throws.
        lock.lock();
        try {
            return func.call();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Call runnable with write lock
     */
    private void doWithWriteLock(Action0 action) {
        Lock lock = dataLock.writeLock();
        lock.lock();
        // ReentrantReadWriteLock is reentrant, so a caller that already holds the write lock can
        // take it again without deadlock.
        try {
            action.call();
        } finally {
            lock.unlock();
        }
    }

    private void showOutsider() {
        if (outsider == null) {

            // Corners are pulled 0.1 degree in from the poles and the 180 meridian, with midpoints
            // at 0, to cover the whole globe.
            List<LatLng> points = Arrays.asList(
                    new LatLng(90, -180),
                    new LatLng(-90 + 0.1f, -180 + 0.1f),
                    new LatLng(-90 + 0.1f, 0),
                    new LatLng(-90 + 0.1f, 180 - 0.1f),
                    new LatLng(0, 180 - 0.1f),
                    new LatLng(90 - 0.1f, 180 - 0.1f),
                    new LatLng(90 - 0.1f, 0),
                    new LatLng(90 - 0.1f, -180 + 0.1f),
                    new LatLng(0, -180 + 0.1f));
            PolygonOptions outsiderOptions = new PolygonOptions();
            outsiderOptions.addAll(points);
            // setup fill color
            outsiderOptions.fillColor(ContextCompat.getColor(context, R.color.zoneAreaColorFaded));
            // Select width of stroke
            outsiderOptions.strokeWidth(context.getResources().getDimensionPixelSize(R.dimen.zone_border_width));
            // setup color for border
            outsiderOptions.strokeColor(ContextCompat.getColor(context, R.color.zoneBorderColor));
            // Marks the polygon as the outer shaded area.
            outsiderOptions.outsider(true);
            outsider = map.addPolygon(outsiderOptions);
        }
    }

}
