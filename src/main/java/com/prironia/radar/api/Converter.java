/*
 * Maps radars between the server's RadarDto form and the app's Radar model, in both directions,
 * field by field.
 */
package com.prironia.radar.api;

import com.prironia.model.Radar;

import java.util.ArrayList;
import java.util.List;

import net.syvodor.maps.model.LatLng;

public final class Converter {

    /**
     * Keeps the input order and returns a new list. An empty input gives an empty list; a null
     * input throws NullPointerException in the loop.
     */
    public static List<Radar> convert(List<RadarDto> radarDtos) {
        List<Radar> radars = new ArrayList<>();
        for(RadarDto dto : radarDtos) {
            radars.add(convert(dto));
        }
        return radars;
    }

    /**
     * The DTO's platform becomes the radar's push type, and the separate latitude and longitude
     * become one LatLng.
     */
    public static Radar convert(RadarDto radarDto) {
        return Radar
                .builder()
                .uuid(radarDto.uuid)
                .pushType(radarDto.platform)
                .coordinates(new LatLng(radarDto.latitude, radarDto.longitude))
                .radius(radarDto.radius)
                .duration(radarDto.duration)
                .validFrom(radarDto.validFrom)
                .validUntil(radarDto.validUntil)
                .build();
    }

    /**
     * This reverses the single-radar convert. Coordinates are split back into latitude and
     * longitude, so a radar whose coordinates are null throws NullPointerException.
     */
    public static RadarDto convert(Radar radar, String platform) {
        return RadarDto
                .builder()
                .duration(radar.duration)
                // an explicitly given platform overrides the radar's push type
                .platform(platform == null ? radar.pushType : platform)
                .latitude(radar.coordinates.latitude)
                .longitude(radar.coordinates.longitude)
                .radius(radar.radius)
                .validFrom(radar.validFrom)
                .validUntil(radar.validUntil)
                .uuid(radar.uuid)
                .build();
    }
}
