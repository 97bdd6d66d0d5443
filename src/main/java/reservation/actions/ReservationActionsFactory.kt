/*
 * Dagger factory for ReservationActions. It holds one provider per dependency. On each call, get()
 * resolves the store and both action creators and hands them to createActions, which passes them
 * to the constructor by name. create() is the static entry point and only stores the providers, so
 * nothing is resolved until get() runs. Whether resolved objects are shared between calls depends
 * on the providers.
 */
package reservation.actions

import dagger.internal.Factory
import javax.inject.Provider
import reservation.reserve.state.ReservationStore
import reservation.reserve.state.actionCreators.CancelReservationActionCreator2
import reservation.reserve.state.actionCreators.ReserveGivenVehicleActionCreator

class ReservationActionsFactory(
    private val reservationStoreProvider: Provider<ReservationStore>,
    private val requestReservationActionCreatorProvider: Provider<ReserveGivenVehicleActionCreator>,
    private val requestReservationCancellationActionCreatorProvider: Provider<CancelReservationActionCreator2>
) : Factory<ReservationActions> {

    /**
     * Every call returns a new ReservationActions, which builds its own distinct state stream from
     * the store supplied.
     */
    override fun get() = createActions(
        reservationStore = reservationStoreProvider.get(),
        requestReservationActionCreator = requestReservationActionCreatorProvider.get(),
        requestReservationCancellationActionCreator = requestReservationCancellationActionCreatorProvider.get()
    )

    companion object {

        @JvmStatic
        fun create(reservationStore: Provider<ReservationStore>,
                   requestReservationActionCreator: Provider<ReserveGivenVehicleActionCreator>,
                   requestReservationCancellationActionCreator: Provider<CancelReservationActionCreator2>) =
            ReservationActionsFactory(
                reservationStoreProvider = reservationStore,
                requestReservationActionCreatorProvider = requestReservationActionCreator,
                requestReservationCancellationActionCreatorProvider = requestReservationCancellationActionCreator
            )

        // Usable without providers, for example to build the actions directly from objects that
        // already exist.
        fun createActions(reservationStore: ReservationStore,
                          requestReservationActionCreator: ReserveGivenVehicleActionCreator,
                          requestReservationCancellationActionCreator: CancelReservationActionCreator2) =
            ReservationActions(
                reservationStore = reservationStore,
                requestReservationActionCreator = requestReservationActionCreator,
                requestReservationCancellationActionCreator = requestReservationCancellationActionCreator
            )
    }
}
