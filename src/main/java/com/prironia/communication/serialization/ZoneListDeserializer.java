package com.prironia.communication.serialization;

import com.prironia.model.Zone;
import com.prironia.model.Zone$Type;
import com.prironia.utils.LogUtil;
import com.prironia.utils.map.PolygonUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.b.t;
import com.google.b.u;
import com.google.b.v;
import com.google.b.w;
import com.google.b.z;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns the placemarks array into zones, dropping those whose polygon is invalid.
 */
public class ZoneListDeserializer implements v<List<Zone>> {

    @Override
    public List<Zone> deserialize(w json, Type typeOfT, u context) {
        List<Zone> zones = new ArrayList<>();

        z zoneData = json.l();

        for (w zone : zoneData.b("placemarks").m()) {
            z zoneObject = zone.l();
            // An unknown zoneType string makes valueOf throw and fails the whole list; Locale.US
            // keeps upper-casing stable in every locale.
            Zone$Type zoneType = Zone$Type.valueOf(zoneObject.b("zoneType").c().toUpperCase(Locale.US));
            String zoneName = zoneObject.b("name").c();
            List<LatLng> polygon = new ArrayList<>();

            t arrayCoordinates = zoneObject.b("coordinates").m();
            // Coordinates form a flat list of triples; a list of 9 values gives 3 points.
            for (int i = 0; i < arrayCoordinates.a(); i += 3) {
                // in the json points, longitude is first, latitude is second, altitude is third, but we use it reversed
                polygon.add(new LatLng(arrayCoordinates.a(i + 1).d(),
                        arrayCoordinates.a(i).d()));
            }

            // An empty coordinate list skips closing, leaving an empty polygon for validation.
            if (polygon.size() > 0 && !polygon.get(0).equals(polygon.get(polygon.size() - 1))) {
                // if first and last point are not equal, add point at end of polygon -> this is needed for correct geofencing
                polygon.add(polygon.get(0));
            }

            boolean valid = PolygonUtils.isValidPolygon(polygon);
            // Built before the check so that invalid zones can still be logged.
            Zone zoneToParse = new Zone(zoneName, zoneType, polygon);

            if (valid) {
                zones.add(zoneToParse);
            } else {
                LogUtil.d("Invalid polygon found! zone: " + zoneToParse);
            }
        }

        return zones;
    }
}
