/*
 * Formats a distance in metres as a short localized string. It picks feet, miles, metres or
 * kilometres by size, with one decimal only in the middle band.
 */
package geo

import android.content.Context
import core.utils.R
import location.countries.Country
import java.util.Locale

object DistanceFormatter {
    fun formatForCountry(context: Context, meters: Float, country: Country): String {
        // isUk is true only for the code "US", matched without regard to case. That case uses
        // Locale.US and imperial units; every other country uses Locale.GERMAN and metric.
        val isUk = country.countryCode.equals("US", ignoreCase = true)
        val previous = Locale.getDefault()
        // The default locale is process-wide. It is swapped only for this call, and finally
        // restores it even if formatting throws.
        Locale.setDefault(if (isUk) Locale.US else Locale.GERMAN)
        try {
            return formatForUnits(context, meters, isUk)
        } finally {
            Locale.setDefault(previous)
        }
    }

    fun formatForUnits(context: Context, meters: Float, isImperial: Boolean): String {
        return if (isImperial) {
            val miles = context.resources.getString(R.string.distance_miles)
            val feet = context.resources.getString(R.string.distance_feet)
            // 0.62136996 miles per kilometre, so 1609 m gives about 0.9998 mi, printed as 1.0.
            val mileage = meters * 0.62136996f / 1000
            // Below a tenth of a mile the result is in feet, at 3.28084 per metre: 100 m is about
            // 0.062 mi, so it prints 328 with the feet string.
            return if (mileage < 0.1) {
                String.format(Locale.getDefault(), "%.0f %s", (meters * 3.28084f), feet)
            } else if (mileage < 10f) {
                String.format(Locale.getDefault(), "%.1f %s", mileage, miles)
            } else {
                String.format(Locale.getDefault(), "%.0f %s", mileage, miles)
            }
        } else {
            val meters2 = context.resources.getString(R.string.distance_meters)
            val kilometers = context.resources.getString(R.string.distance_kilometers)
            // 1500 m falls in the middle band and prints 1.5 km, or 1,5 under the German locale.
            // From 10000 m up the decimal is dropped.
            return if (meters < 1000f) {
                String.format(Locale.getDefault(), "%.0f %s", meters, meters2)
            } else if (meters < 10000f) {
                String.format(Locale.getDefault(), "%.1f %s", (meters / 1000), kilometers)
            } else {
                String.format(Locale.getDefault(), "%.0f %s", (meters / 1000), kilometers)
            }
        }
    }
}
