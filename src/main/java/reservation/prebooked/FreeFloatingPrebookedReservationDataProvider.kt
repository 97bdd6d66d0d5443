/*
 * Turns the repository's stream of the current reserved vehicle into a stream of free-floating
 * prebooking data. It emits empty when there is no reservation or its special reservation is not
 * Prebooked. The chain is built once in init and goes through a single stateless mapper.
 */
package reservation.prebooked

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import prebooking3.FreeFloatingPrebookedReservationData
import reservation.model.ReservedVehicle
import reservation.model.SpecialReservation
import reservation2.ReservationRepository2
import rx.model.Optional
import rx.model.toOptional

@Singleton
class FreeFloatingPrebookedReservationDataProvider(
    reservationRepository: ReservationRepository2
) {

    val updates: Observable<Optional<FreeFloatingPrebookedReservationData>>

    init {
        // distinctUntilChanged drops any mapped value that compares equal to the one before it, so
        // a repository update that leaves the prebooking unchanged reaches no subscriber.
        updates = reservationRepository.observableGet()
            .map(PrebookedVehicleMapper)
            .distinctUntilChanged()
    }

    private object PrebookedVehicleMapper : Function<Optional<ReservedVehicle>, Optional<FreeFloatingPrebookedReservationData>> {
        override fun apply(value: Optional<ReservedVehicle>): Optional<FreeFloatingPrebookedReservationData> {
            val rental = value.value

            return when (val reservation = rental?.reservation?.specialReservation) {
                is SpecialReservation.Prebooked -> {
                    // rental cannot be null here, because this branch runs only when the chain
                    // through rental produced a Prebooked value.
                    val vehicle = rental!!.vehicle
                    val expiresAt = reservation.expiresAt

                    FreeFloatingPrebookedReservationData(vehicle, expiresAt).toOptional()
                }
                else -> Optional.empty()
            }
        }
    }
}
