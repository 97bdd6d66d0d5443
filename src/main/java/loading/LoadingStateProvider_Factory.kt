package loading

import app.webview.login.LoginStateObservable
import app.config.EnabledStateSource
import app.privilor.CowConnectionObserver
import dagger.internal.Factory as e_2
import provider.vehicle.VehiclesPresenter
import javax.inject.Provider as a_2

internal class LoadingStateProvider_Factory(
  private val userAccountManager: a_2<LoginStateObservable>,
  private val cowConnectivity: a_2<CowConnectionObserver>,
  private val unfilteredCowVehicleProvider: a_2<VehiclesPresenter>,
  private val connectivityProvider: a_2<EnabledStateSource>
) : e_2<LoadingStateProvider> {
  /**
   * Each call resolves all four providers anew and builds a fresh instance; any caching belongs to
   * the provider that wraps this factory.
   */
  override fun `get`(): LoadingStateProvider = newInstance(userAccountManager.`get`(),
      cowConnectivity.`get`(), unfilteredCowVehicleProvider.`get`(),
      connectivityProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      userAccountManager: a_2<LoginStateObservable>,
      cowConnectivity: a_2<CowConnectionObserver>,
      unfilteredCowVehicleProvider: a_2<VehiclesPresenter>,
      connectivityProvider: a_2<EnabledStateSource>
    ): LoadingStateProvider_Factory = LoadingStateProvider_Factory(userAccountManager,
        cowConnectivity, unfilteredCowVehicleProvider, connectivityProvider)

    // Builds directly from resolved dependencies, for callers that already hold them instead of
    // providers.
    public fun newInstance(
      userAccountManager: LoginStateObservable,
      cowConnectivity: CowConnectionObserver,
      unfilteredCowVehicleProvider: VehiclesPresenter,
      connectivityProvider: EnabledStateSource
    ): LoadingStateProvider = LoadingStateProvider(userAccountManager, cowConnectivity,
        unfilteredCowVehicleProvider, connectivityProvider)
  }
}
