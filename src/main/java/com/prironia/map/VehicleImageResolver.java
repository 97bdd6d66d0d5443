/*
 * Maps a vehicle series and colour to a drawable id from a static EnumMap. Each series has a
 * four-slot array indexed by Vehicle.Color.ordinal(), so the slot order follows the Color enum's
 * declaration order. A null slot means that series has no drawable in that colour.
 */
package com.prironia.map;

import com.prironia.R;
import com.prironia.model.Vehicle;

import java.util.EnumMap;
import java.util.Map;

import static com.prironia.model.Vehicle.Series.A_CLASS;
import static com.prironia.model.Vehicle.Series.B_CLASS;
import static com.prironia.model.Vehicle.Series.B_CLASS_ELECTRIC;
import static com.prironia.model.Vehicle.Series.CLA;
import static com.prironia.model.Vehicle.Series.CLA_SHOOTING_BRAKE;
import static com.prironia.model.Vehicle.Series.GLA;
import static com.prironia.model.Vehicle.Series.SMART_451;
import static com.prironia.model.Vehicle.Series.SMART_453;
import static com.prironia.model.Vehicle.Series.SMART_FORFOUR_453;
import static com.prironia.model.Vehicle.Series.UNKNOWN;

/**
 *  Mapping between requested vehicle image (If vehicle drawn in colour requested we return it
 *  otherwise fallback to WHITE image) to series
 */
public class VehicleImageResolver {
    /**
     * Each array has exactly four slots, so only colours with ordinals 0 to 3 can be looked up.
     */
    private static final Map<Vehicle.Series, Integer[]> vehicleImageMapping = new EnumMap<>(Vehicle.Series.class);

    static {
        // All slots are null, so UNKNOWN resolves to null for every colour.
        vehicleImageMapping.put(UNKNOWN, new Integer[]{null, null, null, null});
        vehicleImageMapping.put(SMART_451, new Integer[]{R.drawable.car_black_smart_fortwo_451, null, null, null});
        // Only the first two slots are filled; a colour with ordinal 2 or 3 falls back to the
        // WHITE slot.
        vehicleImageMapping.put(SMART_453, new Integer[]{R.drawable.car_red_smart_fortwo, R.drawable.car_black_smart_fortwo, null, null});
        vehicleImageMapping.put(SMART_FORFOUR_453, new Integer[]{R.drawable.car_red_smart_forfour, null, null, null});
        vehicleImageMapping.put(A_CLASS, new Integer[]{R.drawable.car_white_class_a, R.drawable.car_red_class_a, R.drawable.car_grey_class_a, R.drawable.car_blue_class_a});
        vehicleImageMapping.put(B_CLASS, new Integer[]{R.drawable.car_white_class_b, R.drawable.car_red_class_b, R.drawable.car_black_class_b, R.drawable.car_blue_class_b});
        // Reuses the B_CLASS drawables.
        vehicleImageMapping.put(B_CLASS_ELECTRIC, new Integer[]{R.drawable.car_white_class_b, R.drawable.car_red_class_b, R.drawable.car_black_class_b, R.drawable.car_blue_class_b});
        vehicleImageMapping.put(CLA, new Integer[]{R.drawable.car_white_class_cla, R.drawable.car_grey_class_cla, R.drawable.car_black_class_cla, R.drawable.car_blue_class_cla});
        vehicleImageMapping.put(CLA_SHOOTING_BRAKE, new Integer[]{R.drawable.car_white_class_cla_shooting_brake, R.drawable.car_grey_class_cla_shooting_brake, R.drawable.car_black_class_cla_shooting_brake, R.drawable.car_blue_class_cla_shooting_brake});
        vehicleImageMapping.put(GLA, new Integer[]{R.drawable.car_white_class_gla, R.drawable.car_grey_class_gla, R.drawable.car_black_class_gla, R.drawable.car_blue_class_gla});
    }

    public static Integer getVehicleImageResourceId(Vehicle.Series series, Vehicle.Color color) {
        // A series with no entry makes get return null, and indexing that throws
        // NullPointerException.
        Integer vehicleBackgroundRes = vehicleImageMapping.get(series)[color.ordinal()];
        // The WHITE slot can itself be null, as for UNKNOWN, so the result may still be null.
        return vehicleBackgroundRes != null ? vehicleBackgroundRes :
                vehicleImageMapping.get(series)[Vehicle.Color.WHITE.ordinal()];
    }
}
