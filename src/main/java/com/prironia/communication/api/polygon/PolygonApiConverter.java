/*
 * Converts a zone-pricing ZoneResponse into a SpecialZone. Zones with ACTIVE status become Zone
 * objects with an INCLUDED or EXCLUDED type and a LatLng outline. The message is the first
 * non-blank one from an INCLUDED zone, searched across all zones whatever their status.
 */
package com.prironia.communication.api.polygon;

import com.prironia.communication.api.polygon.dto.SemanticDto;
import com.prironia.communication.api.polygon.dto.StatusDto;
import com.prironia.communication.api.polygon.dto.ZoneDto;
import com.prironia.communication.api.polygon.dto.ZoneResponse;
import com.prironia.model.SpecialZone;
import com.prironia.model.Zone;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.syvodor.maps.model.LatLng;

public final class PolygonApiConverter {

    public static SpecialZone convertToSpecialZone(ZoneResponse response) {
        // An empty result gives null rather than an empty SpecialZone, so callers must handle
        // null.
        if (response.result.isEmpty()) {
            return null;
        }

        List<Zone> zones = new ArrayList<>();
        for (ZoneDto zoneDto : response.result) {
            // Zones that are not ACTIVE are left out of the list but are still searched for the
            // message below.
            if (StatusDto.ACTIVE.equals(zoneDto.status)) {
                zones.add(convertToZone(zoneDto));
            }
        }

        String message = determineMessage(response.result);
        return new SpecialZone(message, zones);
    }

    private static String determineMessage(List<ZoneDto> zones) {
        if (zones.isEmpty()) {
            return null;
        }

        Collection<ZoneDto> filteredZones = Collections3.filter(zones, zone ->
                SemanticDto.INCLUDED.equals(zone.options.semantic) &&
                zone.options.message != null &&
                zone.options.message.trim().length() > 0);

        // Takes the first match in the filtered collection's iteration order; any later zone
        // messages are ignored.
        return filteredZones.isEmpty() ? null : filteredZones.iterator().next().options.message;
    }

    private static Zone convertToZone(ZoneDto zoneDto) {
        String name = zoneDto.name;
        Zone.Type type = convertToZoneType(zoneDto.options.semantic);
        List<LatLng> coordinates = convertToLatLngList(zoneDto.coords.coordinates);
        return new Zone(name, type, coordinates);
    }

    private static Zone.Type convertToZoneType(SemanticDto semantic) {
        // A null semantic makes this switch throw NullPointerException, and any other unmapped
        // value throws below; either way the whole response fails to convert.
        switch (semantic) {
            case INCLUDED:
                return Zone.Type.INCLUDED;
            case EXCLUDED:
                return Zone.Type.EXCLUDED;
            default:
                throw new IllegalArgumentException("Unknown semantic found. semantic: " + semantic);
        }
    }

    private static List<LatLng> convertToLatLngList(List<List<List<Double>>> coordinates) {
        List<LatLng> result = new ArrayList<>();

        // Only the first inner list of points is read; any further lists are ignored.
        if (!coordinates.isEmpty()) {
            for (List<Double> coordinate : coordinates.get(0)) {
                // Each point is stored as longitude then latitude, so index 1 becomes the
                // latitude: [13.4, 52.5] gives LatLng(52.5, 13.4).
                result.add(convertToLatLng(coordinate.get(1), coordinate.get(0)));
            }
        }

        return result;
    }

    private static LatLng convertToLatLng(Double latitude, Double longitude) {
        return new LatLng(latitude, longitude);
    }
}
