package reservation.reserve.state.actionCreators

import cow.cow_client.CowClient
import reservation.vehicles.data.ReservedVehicleProvider
import reservation2.ReservationRepository2

class CancelReservationActionCreatorFactory(
    private val cowClient: qa.a_2<CowClient>,
    private val reservedVehicleProvider: qa.a_2<ReservedVehicleProvider>,
    private val reservationRepository: qa.a_2<ReservationRepository2>
) : h7.e_2<CancelReservationActionCreator> {

    /**
     * The provider and repository are wrapped rather than resolved here, so each is fetched only
     * when the creator first uses it.
     */
    override fun get(): CancelReservationActionCreator =
        newInstance(cowClient.get(), h7.d_2.b(reservedVehicleProvider), h7.d_2.b(reservationRepository))

    companion object {
        @JvmStatic
        fun create(cowClient: qa.a_2<CowClient>, reservedVehicleProvider: qa.a_2<ReservedVehicleProvider>, reservationRepository: qa.a_2<ReservationRepository2>): CancelReservationActionCreatorFactory =
            CancelReservationActionCreatorFactory(cowClient, reservedVehicleProvider, reservationRepository)

        // Builds the creator directly from already resolved dependencies, without the factory's
        // providers.
        fun newInstance(cowClient: CowClient, reservedVehicleProvider: g7.a_2<ReservedVehicleProvider>, reservationRepository: g7.a_2<ReservationRepository2>): CancelReservationActionCreator =
            CancelReservationActionCreator(cowClient, reservedVehicleProvider, reservationRepository)
    }
}
