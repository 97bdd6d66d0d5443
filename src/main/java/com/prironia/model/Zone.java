/*
 * Immutable named zone of one type, outlined by a list of coordinates, with a Lombok builder,
 * equality and toString.
 */
package com.prironia.model;

import com.prironia.utils.proguard.KeepNames;

import java.util.List;

import net.syvodor.maps.model.LatLng;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Builder
@KeepNames
public class Zone {

    public final String name;

    public final Type type;

    public final List<LatLng> polygon;

    /**
     * The three kinds a zone may be.
     */
    public enum Type {
        INCLUDED, EXCLUDED, PARKING
    }

}
