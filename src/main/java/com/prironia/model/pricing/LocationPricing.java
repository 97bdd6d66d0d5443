/*
 * Turns one location's prices into display strings of the form price, currency symbol, slash,
 * unit, all built with the same format pattern. Per-series prices come from vehiclesPricing; the
 * driving and parking lookups fall back to the SMART_451 entry when the requested series is
 * missing, while the distance lookup does not. The nullable getters return null when no pricing
 * applies, and the unit texts come from string resources.
 */
package com.prironia.model.pricing;

import android.content.Context;
import android.support.annotation.Nullable;

import com.prironia.R;
import com.prironia.model.Vehicle;
import com.prironia.model.rentals.Distance;
import com.prironia.utils.proguard.KeepNames;

import java.beans.ConstructorProperties;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.ToString;

@ToString
@KeepNames
@RequiredArgsConstructor(onConstructor = @__({@ConstructorProperties({
        "locationId",
        "currency",
        "freeMinPrice",
        "vehiclesPricing"
})}))
public class LocationPricing {

    // Fills in price, currency symbol and unit in that order, so 0.25 with symbol $ and unit text
    // u gives 0.25$/u.
    private static final String PRICE_PER_MIN_SPACEBAR_FORMAT = "%s%s/%s";

    public final long locationId;
    public final Currency currency;
    public final Float freeMinPrice;
    public final Map<Vehicle.Series, VehiclePricing> vehiclesPricing;

    // Builds the same shape by concatenation instead of the format pattern, with the float printed
    // by its own toString.
    public static String formatPriceString(Context context, float price, Currency currency) {
        return price + currency.getSymbol() + "/" + context.getResources().getString(R.string.global_min);
    }

    public String getMinuteDistancePrice(Context context, Vehicle.Series series) {
        // Joins the distance string and the driving string with a plus sign between them.
        return getDistancePrice(context, series) + "+" + getDrivingPrice(context, series);
    }

    @Nullable
    public String getDistancePrice(Context context, Vehicle.Series series) {
        // No fallback to SMART_451 here, so an unknown series returns null.
        VehiclePricing pricing = vehiclesPricing.get(series);
        if (pricing == null) return null;
        return String.format(Locale.US, PRICE_PER_MIN_SPACEBAR_FORMAT, pricing.driveDistancePrice, currency.getSymbol(), getDistanceUnit(context, pricing.distanceUnit));
    }

    @Nullable
    public String getDrivingPrice(Context context, Vehicle.Series series) {
        VehiclePricing pricing = vehiclesPricing.get(series);
        if (pricing == null) {
            pricing = vehiclesPricing.get(Vehicle.Series.SMART_451);
            if (pricing == null) return null;
        }

        return String.format(Locale.US, PRICE_PER_MIN_SPACEBAR_FORMAT, pricing.driveMinutesPrice, currency.getSymbol(), context.getResources().getString(R.string.global_min));
    }

    @Nullable
    public String getParkingPrice(Context context, Vehicle.Series series) {
        VehiclePricing pricing = vehiclesPricing.get(series);
        if (pricing == null) pricing = vehiclesPricing.get(Vehicle.Series.SMART_451);
        // A parking price of exactly zero counts as no parking price and returns null.
        if (pricing == null || pricing.parkMinutesPrice == 0) return null;

        return String.format(Locale.US, PRICE_PER_MIN_SPACEBAR_FORMAT, pricing.parkMinutesPrice, currency.getSymbol(), context.getResources().getString(R.string.global_min));
    }

    public String getFreeMinutesPrice(Context context) {
        return String.format(Locale.US, PRICE_PER_MIN_SPACEBAR_FORMAT, freeMinPrice, currency.getSymbol(), context.getResources().getString(R.string.global_min));
    }

    private String getDistanceUnit(Context context, Distance.Unit unit) {
        // Any unit other than KILOMETER, null included, gets the miles text.
        return Distance.Unit.KILOMETER.equals(unit) ? context.getString(R.string.global_km) : context.getString(R.string.global_mi);
    }
}
