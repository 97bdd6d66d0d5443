package reservation.reserve.state.actionCreators

import app.config.VehicleAccountSource
import android.content.Context
import cow.cow_client.CowClient
import app.reservation.di.ReservationRolloverStateInteractor
import userLocation.UserLocationStreams
import vehicles.VehicleProvider2

/**
 * Builds a ReservationActionCreator; context, client and rollover interactor are resolved at once,
 * the other three stay wrapped until used.
 */
class ReservationActionCreatorFactory(
  private val context: qa.a_2<Context>,
  private val cowClient: qa.a_2<CowClient>,
  private val userLocationProvider: qa.a_2<UserLocationStreams>,
  private val vehicleProvider: qa.a_2<VehicleProvider2>,
  private val driver: qa.a_2<VehicleAccountSource>,
  private val reservationRolloverStateInteractor: qa.a_2<ReservationRolloverStateInteractor>
) : h7.e_2<ReservationActionCreator> {
  override fun get(): ReservationActionCreator {
    // These locals shadow the provider fields, so from here on the names refer to the resolved
    // instances.
    val context = context.get()
    val cowClient = cowClient.get()
    val userLocationProviderLazy = h7.d_2.b(userLocationProvider)
    val vehicleProviderLazy = h7.d_2.b(vehicleProvider)
    val driverLazy = h7.d_2.b(driver)
    val reservationRolloverStateInteractor = reservationRolloverStateInteractor.get()
    return ReservationActionCreatorFactory.createWithLazy(
      context, cowClient, userLocationProviderLazy, vehicleProviderLazy, driverLazy,
        reservationRolloverStateInteractor
    )
  }

  companion object Factory {
    @JvmStatic
    fun create(context: qa.a_2<Context>, cowClient: qa.a_2<CowClient>, userLocationProvider: qa.a_2<UserLocationStreams>, vehicleProvider: qa.a_2<VehicleProvider2>, driver: qa.a_2<VehicleAccountSource>, reservationRolloverStateInteractor: qa.a_2<ReservationRolloverStateInteractor>):ReservationActionCreatorFactory = ReservationActionCreatorFactory(context, cowClient, userLocationProvider, vehicleProvider, driver, reservationRolloverStateInteractor)
    /**
     * Argument order must match the ReservationActionCreator constructor exactly; the three
     * wrapped dependencies stay unresolved until that creator first asks for them.
     */
    fun createWithLazy(context: Context, cowClient: CowClient, userLocationProvider: g7.a_2<UserLocationStreams>, vehicleProvider: g7.a_2<VehicleProvider2>, driver: g7.a_2<VehicleAccountSource>, reservationRolloverStateInteractor: ReservationRolloverStateInteractor):ReservationActionCreator = ReservationActionCreator(context, cowClient, userLocationProvider, vehicleProvider, driver, reservationRolloverStateInteractor)
  }
}
