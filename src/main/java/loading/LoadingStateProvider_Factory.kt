/*
 * A Dagger Factory for LoadingStateProvider. create keeps four Providers, and get resolves each
 * one and hands them to newInstance in constructor order: login state, Cow connection, vehicle
 * presenter, connectivity.
 */
package loading

import app.webview.login.LoginStateObservable
import app.config.EnabledStateSource
import app.privilor.CowConnectionObserver
import dagger.internal.Factory
import provider.vehicle.VehiclesPresenter
import javax.inject.Provider

internal class LoadingStateProvider_Factory(
  private val userAccountManager: Provider<LoginStateObservable>,
  private val cowConnectivity: Provider<CowConnectionObserver>,
  private val unfilteredCowVehicleProvider: Provider<VehiclesPresenter>,
  private val connectivityProvider: Provider<EnabledStateSource>
) : Factory<LoadingStateProvider> {
  /**
   * Every call resolves all four Providers again and constructs a fresh LoadingStateProvider,
   * which also means a new shared vehicle stream.
   */
  override fun `get`(): LoadingStateProvider = newInstance(userAccountManager.`get`(),
      cowConnectivity.`get`(), unfilteredCowVehicleProvider.`get`(),
      connectivityProvider.`get`())

  public companion object {
    // @JvmStatic lets Java callers call create on the class itself instead of through Companion.
    @JvmStatic
    public fun create(
      userAccountManager: Provider<LoginStateObservable>,
      cowConnectivity: Provider<CowConnectionObserver>,
      unfilteredCowVehicleProvider: Provider<VehiclesPresenter>,
      connectivityProvider: Provider<EnabledStateSource>
    ): LoadingStateProvider_Factory = LoadingStateProvider_Factory(userAccountManager,
        cowConnectivity, unfilteredCowVehicleProvider, connectivityProvider)

    public fun newInstance(
      userAccountManager: LoginStateObservable,
      cowConnectivity: CowConnectionObserver,
      unfilteredCowVehicleProvider: VehiclesPresenter,
      connectivityProvider: EnabledStateSource
    ): LoadingStateProvider = LoadingStateProvider(userAccountManager, cowConnectivity,
        unfilteredCowVehicleProvider, connectivityProvider)
  }
}
