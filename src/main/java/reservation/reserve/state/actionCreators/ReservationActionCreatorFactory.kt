/*
 * Builds a ReservationActionCreator from six injected providers. Context, CowClient and the
 * rollover interactor are resolved on every get(), while the location streams, vehicle provider
 * and account source are wrapped as lazies, so they are created only when the creator first asks
 * for them. The companion's create() builds the factory itself from providers. createWithLazy() is
 * the one place that calls the creator's constructor, and get() and direct callers both go through
 * it.
 */
package reservation.reserve.state.actionCreators

import app.config.VehicleAccountSource
import android.content.Context
import cow.cow_client.CowClient
import app.reservation.di.ReservationRolloverStateInteractor
import userLocation.UserLocationStreams
import vehicle2.VehicleProvider2

class ReservationActionCreatorFactory(
  private val context: javax.inject.Provider<Context>,
  private val cowClient: javax.inject.Provider<CowClient>,
  private val userLocationProvider: javax.inject.Provider<UserLocationStreams>,
  private val vehicleProvider: javax.inject.Provider<VehicleProvider2>,
  private val driver: javax.inject.Provider<VehicleAccountSource>,
  private val reservationRolloverStateInteractor: javax.inject.Provider<ReservationRolloverStateInteractor>
) : dagger.internal.Factory<ReservationActionCreator> {
  override fun get(): ReservationActionCreator {
    val context = context.get()
    val cowClient = cowClient.get()
    // DoubleCheck.lazy memoizes: the first get() on the wrapper calls the provider once, and later
    // calls return that same instance.
    val userLocationProviderLazy = dagger.internal.DoubleCheck.lazy(userLocationProvider)
    val vehicleProviderLazy = dagger.internal.DoubleCheck.lazy(vehicleProvider)
    val driverLazy = dagger.internal.DoubleCheck.lazy(driver)
    val reservationRolloverStateInteractor = reservationRolloverStateInteractor.get()
    return ReservationActionCreatorFactory.createWithLazy(
      context, cowClient, userLocationProviderLazy, vehicleProviderLazy, driverLazy,
        reservationRolloverStateInteractor
    )
  }

  companion object Factory {
    @JvmStatic
    fun create(context: javax.inject.Provider<Context>, cowClient: javax.inject.Provider<CowClient>, userLocationProvider: javax.inject.Provider<UserLocationStreams>, vehicleProvider: javax.inject.Provider<VehicleProvider2>, driver: javax.inject.Provider<VehicleAccountSource>, reservationRolloverStateInteractor: javax.inject.Provider<ReservationRolloverStateInteractor>):ReservationActionCreatorFactory = ReservationActionCreatorFactory(context, cowClient, userLocationProvider, vehicleProvider, driver, reservationRolloverStateInteractor)
    /**
     * Takes dependencies that are already resolved or already lazy, so callers holding them
     * directly can skip the provider wrapping done in get().
     */
    fun createWithLazy(context: Context, cowClient: CowClient, userLocationProvider: dagger.Lazy<UserLocationStreams>, vehicleProvider: dagger.Lazy<VehicleProvider2>, driver: dagger.Lazy<VehicleAccountSource>, reservationRolloverStateInteractor: ReservationRolloverStateInteractor):ReservationActionCreator = ReservationActionCreator(context, cowClient, userLocationProvider, vehicleProvider, driver, reservationRolloverStateInteractor)
  }
}
