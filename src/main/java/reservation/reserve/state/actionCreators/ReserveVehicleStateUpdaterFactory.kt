/*
 * Builds ReserveVehicleStateUpdater with both dependencies wrapped as memoizing lazies. The login
 * source is resolved when invoke() runs, and the vehicle provider is resolved only once a
 * logged-in value arrives. Each get() returns a new updater with fresh wrappers. createWithLazy()
 * is the shared construction path for get() and for callers already holding lazies.
 */
package reservation.reserve.state.actionCreators

import app.webview.login.LoginStateObservable
import vehicle2.VehicleProvider2

class ReserveVehicleStateUpdaterFactory(
  private val vehicleProvider: javax.inject.Provider<VehicleProvider2>,
  private val userAccountManager: javax.inject.Provider<LoginStateObservable>
) : dagger.internal.Factory<ReserveVehicleStateUpdater> {
  override fun get(): ReserveVehicleStateUpdater {
    val vehicleProviderLazy = dagger.internal.DoubleCheck.lazy(vehicleProvider)
    val userAccountManagerLazy = dagger.internal.DoubleCheck.lazy(userAccountManager)
    return ReserveVehicleStateUpdaterFactory.createWithLazy(vehicleProviderLazy, userAccountManagerLazy)
  }

  companion object Factory {
    @JvmStatic
    fun create(vehicleProvider: javax.inject.Provider<VehicleProvider2>, userAccountManager: javax.inject.Provider<LoginStateObservable>):ReserveVehicleStateUpdaterFactory = ReserveVehicleStateUpdaterFactory(vehicleProvider, userAccountManager)
    fun createWithLazy(vehicleProvider: dagger.Lazy<VehicleProvider2>, userAccountManager: dagger.Lazy<LoginStateObservable>):ReserveVehicleStateUpdater = ReserveVehicleStateUpdater(vehicleProvider, userAccountManager)
  }
}
