/*
 * Builds a ReservationMiddleware for a dependency-injection graph. It holds one javax.inject
 * Provider per collaborator, and each get call asks all six providers for an instance and passes
 * them to newInstance. create wraps providers in a new factory without resolving them, while
 * newInstance builds the middleware straight from ready instances, so both routes reach the same
 * constructor.
 */
package reservation.reserve.state

import dagger.internal.Factory
import javax.inject.Provider
import reservation.reserve.state.actionCreators.CancelReservationActionCreator
import reservation.reserve.state.actionCreators.CancelReservationActionCreator2
import reservation.reserve.state.actionCreators.ReserveGivenVehicleActionCreator
import reservation.reserve.state.actionCreators.ReserveVehicleStateUpdater
import reservation.reserve.state.actionCreators.ReservationActionCreator
import reservation.reserve.state.actionCreators.ReservationStateActionCreator

/**
 * Providers are stored, not resolved, so no collaborator is fetched until get runs. Each get call
 * asks every provider again, so whether instances are shared between middlewares depends on how
 * each Provider is scoped.
 */
class ReservationActionCreatorsProvider(
    private val clearEventActionCreator: Provider<ReservationStateActionCreator>,
    private val reservationActionCreator: Provider<ReservationActionCreator>,
    private val cancelReservationActionCreator: Provider<CancelReservationActionCreator>,
    private val serverReservationActionCreator: Provider<ReserveVehicleStateUpdater>,
    private val requestReservationActionCreator: Provider<ReserveGivenVehicleActionCreator>,
    private val requestReservationCancellationActionCreator: Provider<CancelReservationActionCreator2>
) : Factory<ReservationMiddleware> {
    /**
     * Arguments are passed by name, so their order here cannot be mixed up. A provider that throws
     * stops the build before any middleware is constructed.
     */
    override fun get() =
        newInstance(
            clearEventActionCreator = clearEventActionCreator.get(),
            reservationActionCreator = reservationActionCreator.get(),
            cancelReservationActionCreator = cancelReservationActionCreator.get(),
            serverReservationActionCreator = serverReservationActionCreator.get(),
            requestReservationActionCreator = requestReservationActionCreator.get(),
            requestReservationCancellationActionCreator = requestReservationCancellationActionCreator.get()
        )

    companion object {
        // @JvmStatic makes create callable as a static method from Java as well as from Kotlin.
        @JvmStatic
        fun create(
            clearEventActionCreator: Provider<ReservationStateActionCreator>,
            reservationActionCreator: Provider<ReservationActionCreator>,
            cancelReservationActionCreator: Provider<CancelReservationActionCreator>,
            serverReservationActionCreator: Provider<ReserveVehicleStateUpdater>,
            requestReservationActionCreator: Provider<ReserveGivenVehicleActionCreator>,
            requestReservationCancellationActionCreator: Provider<CancelReservationActionCreator2>
        ): ReservationActionCreatorsProvider =
            ReservationActionCreatorsProvider(
                clearEventActionCreator,
                reservationActionCreator,
                cancelReservationActionCreator,
                serverReservationActionCreator,
                requestReservationActionCreator,
                requestReservationCancellationActionCreator
            )

        // Arguments go to the ReservationMiddleware constructor by position, so this list must
        // keep the constructor's parameter order.
        fun newInstance(
            clearEventActionCreator: ReservationStateActionCreator,
            reservationActionCreator: ReservationActionCreator,
            cancelReservationActionCreator: CancelReservationActionCreator,
            serverReservationActionCreator: ReserveVehicleStateUpdater,
            requestReservationActionCreator: ReserveGivenVehicleActionCreator,
            requestReservationCancellationActionCreator: CancelReservationActionCreator2
        ): ReservationMiddleware =
            ReservationMiddleware(
                clearEventActionCreator,
                reservationActionCreator,
                cancelReservationActionCreator,
                serverReservationActionCreator,
                requestReservationActionCreator,
                requestReservationCancellationActionCreator
            )
    }
}
