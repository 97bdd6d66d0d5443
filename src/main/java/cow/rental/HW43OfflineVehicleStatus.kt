/*
 * Immutable snapshot of a vehicle's offline status readings. Every sensor field is nullable, so
 * any reading may be absent, and the customer coordinates and accuracy default to null when not
 * given.
 */
package cow.rental

import androidx.annotation.Keep

@Keep
data class HW43OfflineVehicleStatus(
    val cardsIn: List<Int>?,
    val cardsOut: List<Int>?,
    val doorsLocked: Boolean?,
    val doorsOpen: Boolean?,
    val handbrakePulled: Boolean?,
    val ignitionEnabled: Boolean?,
    val immobilizerEnabled: Boolean?,
    val keyFobIn: Boolean?,
    val latitude: Double?,
    val longitude: Double?,
    val lightsOn: Boolean?,
    val mileage: Int?,
    val windowsOpen: Boolean?,
    val fuelLevelSoc: Int?,
    val customerLatitude: Double? = null,
    val customerLongitude: Double? = null,
    val accuracy: Float? = null
)
