/*
 * Models the rental booking flow as a closed set of states: nothing started yet, or a state tied
 * to a station that is either ready for booking at some availability stage or blocked because
 * terms are not accepted.
 */
package map.panel.ui.altaVan.domain

import location.legalentities.LegalEntity
import provider.stations.data.RentalStation

sealed interface RentalBookingState {
    object NotStarted: RentalBookingState
    /**
     * Both subclasses override station and isInTheSameTimeZone and pass them up, so callers can
     * read them from any PriviVanState without a cast.
     */
    sealed class PriviVanState(
        open val station: RentalStation,
        open val isInTheSameTimeZone: Boolean
    ) : RentalBookingState {

        data class ReadyForBooking(
            val bookingStage: AvailabilityState,
            override val station: RentalStation,
            override val isInTheSameTimeZone: Boolean
        ): PriviVanState(station, isInTheSameTimeZone)

        data class TncNotAccepted(
            val legalEntity: LegalEntity,
            override val station: RentalStation,
            override val isInTheSameTimeZone: Boolean
        ): PriviVanState(station, isInTheSameTimeZone)
    }
}
