/*
 * Maps a raw fuel name to a localized label and returns the input unchanged when no case matches.
 */
package fuel

import android.content.Context
import core.models.R
import java.util.Locale

object FuelTypeMapper {

    fun getFuelDisplayName(
        context: Context,
        cowFuelName: String,
        countryCode: String,
    ): String {
        // Uppercasing with Locale.US keeps matching independent of the device locale, so "diesel"
        // still matches DIESEL.
        return when (cowFuelName.uppercase(Locale.US)) {
            "GASOLINE" -> {
                // Case-sensitive compare: "de" falls through to the generic gasoline label.
                if (countryCode == "DE") {
                    context.getString(R.string.fuel_gasoline_de)
                } else {
                    context.getString(R.string.fuel_gasoline)
                }
            }
            "DIESEL" -> context.getString(R.string.fuel_diesel)
            "ELECTRIC" -> context.getString(R.string.fuel_electric)
            "SUPER_PLUS" -> context.getString(R.string.fuel_super_plus)
            else -> cowFuelName
        }
    }
}
