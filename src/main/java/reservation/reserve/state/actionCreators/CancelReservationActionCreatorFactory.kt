/*
 * Builds CancelReservationActionCreator for Dagger from three providers. The client is fetched at
 * once on each get(). The reserved-vehicle provider and the repository are wrapped as lazies, so
 * each is created on first use and then reused by that creator.
 */
package reservation.reserve.state.actionCreators

import cow.cow_client.CowClient
import reservation.vehicles.data.ReservedVehicleProvider
import reservation2.ReservationRepository2

class CancelReservationActionCreatorFactory(
    private val cowClient: javax.inject.Provider<CowClient>,
    private val reservedVehicleProvider: javax.inject.Provider<ReservedVehicleProvider>,
    private val reservationRepository: javax.inject.Provider<ReservationRepository2>
) : dagger.internal.Factory<CancelReservationActionCreator> {

    /**
     * Each call yields a fresh creator with its own lazy wrappers, so the two lazy dependencies
     * are not shared between instances.
     */
    override fun get(): CancelReservationActionCreator =
        newInstance(cowClient.get(), dagger.internal.DoubleCheck.lazy(reservedVehicleProvider), dagger.internal.DoubleCheck.lazy(reservationRepository))

    companion object {
        @JvmStatic
        fun create(cowClient: javax.inject.Provider<CowClient>, reservedVehicleProvider: javax.inject.Provider<ReservedVehicleProvider>, reservationRepository: javax.inject.Provider<ReservationRepository2>): CancelReservationActionCreatorFactory =
            CancelReservationActionCreatorFactory(cowClient, reservedVehicleProvider, reservationRepository)

        // Takes ready values instead of providers, which lets the creator be built without going
        // through the factory.
        fun newInstance(cowClient: CowClient, reservedVehicleProvider: dagger.Lazy<ReservedVehicleProvider>, reservationRepository: dagger.Lazy<ReservationRepository2>): CancelReservationActionCreator =
            CancelReservationActionCreator(cowClient, reservedVehicleProvider, reservationRepository)
    }
}
