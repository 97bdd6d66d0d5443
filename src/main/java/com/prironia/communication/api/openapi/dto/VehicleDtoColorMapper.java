/*
 * Turns a vehicle's color string into one of four Vehicle.Color values. It first picks the primary
 * or secondary color field depending on whether the build series is smart. It then looks up the
 * first three characters of that field in a fixed table of codes. Two entry points take a
 * CowVehicle and one takes an OpenApiVehicleDto. All of them go through mapColorSeries, which
 * falls back to WHITE whenever no match is found.
 */
package com.prironia.communication.api.openapi.dto;

import c.b.a.FluentIterable;

import com.prironia.cow.vehiclelist.CowVehicle;
import com.prironia.model.Vehicle;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class VehicleDtoColorMapper {

    /**
     * Built once in the static block and never changed afterwards. No code appears under two
     * colors, so the lookup result does not depend on the order of the entries.
     */
    private static final Map<Vehicle.Color, List<String>> vehicleDtoColorMapper = new EnumMap<>(Vehicle.Color.class);

    static {
        vehicleDtoColorMapper.put(Vehicle.Color.WHITE, Arrays.asList("EN3", "650", "EAZ", "149"));
        vehicleDtoColorMapper.put(Vehicle.Color.SILVER, Arrays.asList("EN2", "EB2", "761", "EDA", "EAD", "775"));
        vehicleDtoColorMapper.put(Vehicle.Color.GREY, Collections.singletonList("787"));
        vehicleDtoColorMapper.put(Vehicle.Color.BLACK, Arrays.asList("696", "191"));
    }

    /**
     * For smart build series the secondary color decides, and for all others the primary color
     * decides. The series comes from DtoConverter, not from Vehicle.Series.fromString as in the
     * CowVehicle methods.
     */
    public static Vehicle.Color getVehicleColor(OpenApiVehicleDto openApiVehicleDto) {
        return mapColorSeries(DtoConverter.INSTANCE.convert(openApiVehicleDto.getBuildSeries()).isSmart()
                ? openApiVehicleDto.getSecondaryColor() : openApiVehicleDto.getPrimaryColor());
    }

    /**
     * The reverse of getVehicleColor(CowVehicle): smart series read the primary color here and
     * other series read the secondary one.
     */
    public static Vehicle.Color getVehicleSecondaryColor(CowVehicle cowVehicle) {
        return mapColorSeries(Vehicle.Series.fromString(cowVehicle.getBuildSeries()).isSmart()
                ? cowVehicle.getPrimaryColor() : cowVehicle.getSecondaryColor());
    }

    private static Vehicle.Color mapColorSeries(String vehicleColor) {
        // Strings shorter than three characters cannot hold a code, so they map to WHITE; this
        // guard also keeps the substring call from failing.
        if (vehicleColor == null || vehicleColor.length() <= 2) {
            return Vehicle.Color.WHITE;
        }
        // First three characters are the color code, e.g. "EN3"
        String colorVddCode = vehicleColor.substring(0, 3);
        // This is a linear scan over the four colors and their codes. For example, "787ABC" yields
        // the code 787, which matches GREY, while "ZZZ1" finds no match and ends in WHITE.
        for (Map.Entry<Vehicle.Color, List<String>> entry : vehicleDtoColorMapper.entrySet()) {
            if (FluentIterable.from(entry.getValue()).anyMatch(code -> code.equals(colorVddCode))) {
                return entry.getKey();
            }
        }
        return Vehicle.Color.WHITE;
    }


    /**
     * This is the CowVehicle form of the OpenApiVehicleDto overload and chooses the same field:
     * secondary for smart series, primary otherwise.
     */
    public static Vehicle.Color getVehicleColor(CowVehicle cowVehicle){
        return mapColorSeries(Vehicle.Series.fromString(cowVehicle.getBuildSeries()).isSmart()
                ? cowVehicle.getSecondaryColor() : cowVehicle.getPrimaryColor());
    }

}
