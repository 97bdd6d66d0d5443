/*
 * Draws included zones from a SpecialZoneAdapter as polygons on an AnyMap and keeps them in step
 * with the adapter. The adapter's change notifications and setMap both run update. Update diffs
 * the adapter's zones against zone2polyline: it adds new included zones, punches excluded zones
 * into the polygons as holes, and removes stale polygons. Nothing is drawn until both a context
 * and a map are set. setActive and setVisibility share one visibility rule.
 */
package com.prironia.map;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.content.ContextCompat;

import com.prironia.R;
import com.prironia.adapter.SpecialZoneAdapter;
import com.prironia.model.Zone;
import com.prironia.utils.LogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.Polygon;
import net.syvodor.maps.model.PolygonOptions;

import static com.prironia.model.Zone.Type.EXCLUDED;
import static com.prironia.model.Zone.Type.INCLUDED;
import static com.prironia.utils.map.PolygonUtils.getHolesForPolygon;

public class SpecialZoneLayer {

    /**
     * The only record of what is drawn; updates and removals diff against its keys, which are
     * compared by Zone's equals and hashCode.
     */
    private final Map<Zone, Polygon> zone2polyline = new HashMap<>();

    private Context context;
    private SpecialZoneAdapter adapter;
    /**
     * Polygons are shown only while both active and visible are true.
     */
    private boolean active = true;
    private boolean visible = true;
    private AnyMap map;
    /**
     * Reruns update with whatever map is current; update is a no-op while map or context is null.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            update(map);
        }
    };

    /**
     * Registers the observer; this first update returns early because map and context are still
     * null.
     */
    public SpecialZoneLayer(SpecialZoneAdapter specialZoneAdapter) {
        setAdapter(specialZoneAdapter);
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            updateVisibility();
        }
    }

    public void setVisibility(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            updateVisibility();
        }
    }

    private void updateVisibility() {
        // Iterates over a copy of the polygons.
        for (Polygon polygon :
                new HashSet<>(zone2polyline.values())) {
            polygon.setVisible(active && visible);
        }
    }

    /**
     * Clearing map first means adapter changes do nothing until the next setMap.
     */
    public void reset() {
        map = null;
        removeZones(new HashSet<>(zone2polyline.keySet()));
    }

    public void setMap(AnyMap googleMap) {
        // After reset, zone2polyline is empty, so the update below re-adds every included zone on
        // the new map.
        reset();
        this.map = googleMap;
        update(map);
    }

    public void setContext(Context context) {
        // Does not trigger an update; set it before setMap, or nothing is drawn until the adapter
        // next changes.
        this.context = context;
    }

    private void setAdapter(SpecialZoneAdapter zoneAdapter) {
        // zoneAdapter must not be null; passing the current adapter again changes nothing.
        if (!zoneAdapter.equals(adapter)) {
            if (adapter != null) {
                adapter.unregisterDataSetObserver(dataSetObserver);
            }

            this.adapter = zoneAdapter;
            adapter.registerDataSetObserver(dataSetObserver);
            update(map);
        }
    }

    private void update(AnyMap map) {
        if (map == null || context == null) {
            return;
        }
        // Initialize empty set, collection of zones for removal (which are already contained in zone2polyline collection)
        Set<Zone> zonesForRemoval = new HashSet<>();
        // Starts from every known zone; zones still in the adapter are struck off, and the rest
        // are stale.
        zonesForRemoval.addAll(zone2polyline.keySet());
        // Initialize white list
        List<Zone> whiteList = new ArrayList<>();
        // Keep known zones, add new included zones to the map and collect excluded zones
        for (int i = 0; i < adapter.getCount(); i++) {
            Zone zone = adapter.getItem(i);
            // Known zones keep their existing polygon whatever their type; only the holes are
            // recomputed below.
            if (zone2polyline.containsKey(zone)) {
                //zone is still present, keep it
                zonesForRemoval.remove(zone);
            } else if (INCLUDED.equals(zone.type)) {
                //zones for create
                PolygonOptions polygonOptions = convertToPolygonOptions(zone);
                Polygon polygon = map.addPolygon(polygonOptions);
                zone2polyline.put(zone, polygon);
            } else if (EXCLUDED.equals(zone.type)) {
                // Excluded zones are never drawn or stored, so they are gathered again on every
                // update.
                whiteList.add(zone);
            }
        }
        // put white hole list in each polygon and make synchronization of white and black list

        List<Zone> whiteListForValidation = new ArrayList<>(whiteList);

        for (Polygon polygon : zone2polyline.values()) {
            // Runs for every polygon, including kept ones, so the holes follow the adapter's
            // current excluded zones.
            List<Zone> holesForPolygon = getHolesForPolygon(whiteList, polygon.getPoints());
            polygon.setHoles(convertToLatLngLists(holesForPolygon));
            whiteListForValidation.removeAll(holesForPolygon);

        }
        // An excluded zone that getHolesForPolygon returned for no polygon is only logged.
        if (!whiteListForValidation.isEmpty()) {
            for (Zone zone : whiteListForValidation) {
                LogWrapper.w("The following excluded polygon will be skipped: " + zone);
            }
        }
        // Remove zones that must be deleted
        removeZones(zonesForRemoval);
        // Applies the current flags to polygons added in this pass.
        updateVisibility();

    }

    private void removeZones(Set<Zone> zonesForRemoval) {
        for (Zone zone : zonesForRemoval) {
            // Every zone passed in must be a key of zone2polyline.
            Polygon line = zone2polyline.get(zone);
            line.remove();
            zone2polyline.remove(zone);
        }
    }

    private PolygonOptions convertToPolygonOptions(Zone zone) {
        // Needs a non-null context, which update checks before calling this.
        PolygonOptions polygonOption = new PolygonOptions();
        // setup points for polygon
        polygonOption.addAll(zone.polygon);
        // setup fill color
        polygonOption.fillColor(ContextCompat.getColor(context, R.color.zoneAreaColor));
        // Select width of stroke
        polygonOption.strokeWidth(context.getResources().getDimensionPixelSize(R.dimen.zone_border_width));
        // setup color for border
        polygonOption.strokeColor(ContextCompat.getColor(context, R.color.zoneBorderColor));
        return polygonOption;
    }

    private List<List<LatLng>> convertToLatLngLists(List<Zone> zoneList) {
        List<List<LatLng>> latLngsList = new ArrayList<>();
        for (Zone zone : zoneList) {
            // Each hole is the zone's own point list.
            latLngsList.add(zone.polygon);
        }
        return latLngsList;
    }
}
