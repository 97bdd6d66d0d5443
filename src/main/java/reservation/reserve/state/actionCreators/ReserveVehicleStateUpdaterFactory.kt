package reservation.reserve.state.actionCreators

import app.webview.login.LoginStateObservable
import vehicles.VehicleProvider2

/**
 * Builds a ReserveVehicleStateUpdater; both providers are wrapped so neither is resolved until the
 * updater subscribes.
 */
class ReserveVehicleStateUpdaterFactory(
  private val vehicleProvider: qa.a_2<VehicleProvider2>,
  private val userAccountManager: qa.a_2<LoginStateObservable>
) : h7.e_2<ReserveVehicleStateUpdater> {
  override fun get(): ReserveVehicleStateUpdater {
    val vehicleProviderLazy = h7.d_2.b(vehicleProvider)
    val userAccountManagerLazy = h7.d_2.b(userAccountManager)
    return ReserveVehicleStateUpdaterFactory.createWithLazy(vehicleProviderLazy, userAccountManagerLazy)
  }

  companion object Factory {
    @JvmStatic
    fun create(vehicleProvider: qa.a_2<VehicleProvider2>, userAccountManager: qa.a_2<LoginStateObservable>):ReserveVehicleStateUpdaterFactory = ReserveVehicleStateUpdaterFactory(vehicleProvider, userAccountManager)
    /**
     * The updater receives the wrapped providers; vehicle and login sources are first fetched when
     * invoke runs.
     */
    fun createWithLazy(vehicleProvider: g7.a_2<VehicleProvider2>, userAccountManager: g7.a_2<LoginStateObservable>):ReserveVehicleStateUpdater = ReserveVehicleStateUpdater(vehicleProvider, userAccountManager)
  }
}
