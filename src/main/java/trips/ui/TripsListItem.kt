/*
 * A closed set of row kinds for the trips list. Data classes carry each row's payload. The objects
 * are payload-free singleton markers, so a when over TripsListItem can be exhaustive without an
 * else branch.
 */
package trips.ui

import org.threeten.bp.YearMonth
import payment.model.GroupedAmount
import altavan.provider.stations.data.RentalPriviVan
import trips.model.Payment
import trips.prebooking.data.PrebookingTrip

sealed class TripsListItem {

    data class PrebookingItem(val prebookedTrip: PrebookingTrip) : TripsListItem()
    data class StationBasedBookedItem(val prebookedTrip: RentalPriviVan) : TripsListItem()
    data class PaymentItem(val payment: Payment) : TripsListItem()
    /**
     * A month row pairs its YearMonth with a GroupedAmount total, whereas Empty below carries only
     * the month.
     */
    data class Month(val date: YearMonth, val totalAmount: GroupedAmount) : TripsListItem()
    data class Empty(val date: YearMonth) : TripsListItem()
    object Header : TripsListItem()
    object Separator : TripsListItem()
    object Placeholder : TripsListItem()
    object Advert : TripsListItem()
    object Loading : TripsListItem()
    object Footer : TripsListItem()
}
