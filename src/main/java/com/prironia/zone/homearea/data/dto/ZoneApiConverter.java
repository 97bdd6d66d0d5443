/*
 * Turns zone API responses into Zone models, dropping parking zones, logging unrecognised zone
 * types and rebuilding coordinate lists as LatLng points.
 */
package com.prironia.zone.homearea.data.dto;

import sysalio.velbetia.sdk.logging.ScopedLogger;

import com.prironia.maps.model.LatLng;
import com.prironia.utils.LogScope;
import com.prironia.zone.Type;
import com.prironia.zone.Zone;

import java.util.ArrayList;
import java.util.List;

public class ZoneApiConverter {
    public static List<Zone> convert(ZoneResponse zoneResponse) {
        // Sized for all placemarks, though parking zones are filtered out below.
        List<Zone> zones = new ArrayList<>(zoneResponse.placemarks.size());
        for (ZoneDto zoneDto : zoneResponse.placemarks) {
            Zone zone = convert(zoneDto);
            Type type = Type.PARKING;
            if (type != zone.getType()) {
                zones.add(zone);
            }
        }
        return zones;
    }

    // Coordinates come as flat (longitude, latitude, altitude) triples
    public static List<LatLng> convert(List<Double> list) {
        List<LatLng> latLngs = new ArrayList<>();
        // Expects a length that is a multiple of three; altitude at i+2 is skipped, so [13.4,
        // 52.5, 0.0] becomes LatLng(52.5, 13.4).
        for (int i = 0; i < list.size(); i += 3) {
            latLngs.add(new LatLng(list.get(i + 1).doubleValue(), list.get(i).doubleValue()));
        }
        return latLngs;
    }

    public static Zone convert(ZoneDto zoneDto) {
        Type type = Type.Companion.fromValue(zoneDto.getZoneType());
        // An unknown type is logged but the zone is still returned with type UNKNOWN.
        if (type == Type.UNKNOWN) {
            ScopedLogger.INSTANCE.log(LogScope.INSTANCE.getLOGIC(), "Unknown zone type: " + zoneDto.getZoneType(), null);
        }
        return new Zone(zoneDto.getName(), type, convert(zoneDto.getCoordinates()));
    }
}
