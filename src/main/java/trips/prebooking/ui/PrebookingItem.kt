/*
 * Defines the closed set of row kinds a prebooking list can hold. Each kind only carries data and
 * has no behavior. Because the hierarchy is sealed, a consumer can switch over it exhaustively to
 * pick a layout for each row.
 */
package trips.prebooking.ui

import android.annotation.SuppressLint
import trips.prebooking.data.PreBookedSelectedExtras
import trips.prebooking.data.PrebookingTrip
import vehicle.BuildSeries

sealed class PrebookingItem {

    @SuppressLint("MissingDoc")
    sealed class Divider2 : PrebookingItem() {
        object ThinDivider : Divider2()
        object ThickDivider : Divider2()
    }

    data class Header(
        val title: Int,
        val subTitle: Int? = null,
        val subTitleStyle: Int? = null,
        val style: Int? = null,
        val isEnabled: Boolean = true,
    ) : PrebookingItem()

    /**
     * The body and the foot note each come as a key field and a String field. All four may be
     * null, and nothing here requires exactly one of each pair to be set.
     */
    data class GenericItem(
        val icon: Int,
        val bodyKey: Int? = null,
        val bodyString: String? = null,
        val footNoteKey: Pair<Int, String>? = null,
        val footNoteString: String? = null,
        val price: String? = null
    ) : PrebookingItem()

    data class Notification(
        val message: Int,
        val backgroundColorTint: Int,
        val icon: Int? = null
    ) : PrebookingItem()

    data class VehiclesCard(
        val imageUrl: String,
        val categoryTitle: String,
        val availableVehicles: List<BuildSeries>,
        val footNote: Int
    ) : PrebookingItem()

    /**
     * The key has no default, so callers must pass null explicitly when it is absent.
     */
    data class FooterData(
        val selectedTrip: PrebookingTrip,
        val timeZoneLocationStringKey: Int?
    ) : PrebookingItem()

    data class RentalDaysItem(val selectedTrip: PrebookingTrip) : PrebookingItem()

    data class TotalPriceItem(val selectedTrip: PrebookingTrip) : PrebookingItem()

    data class ExtrasItem(val additionalOptions: PreBookedSelectedExtras) : PrebookingItem()
}
