package app.route.presentation

import dagger.internal.Factory as InstanceFactory
import javax.inject.Provider as InstanceProvider
import routestate.RouteStateHolder

public class DisplayedRouteStateProvider(
  private val displayedRouteRepository: InstanceProvider<RouteStateHolder>
) : InstanceFactory<DisplayedRouteState> {
  /**
   * A new DisplayedRouteState is built per call, so each call maps the holder's stream separately.
   */
  override fun `get`(): DisplayedRouteState = createState(displayedRouteRepository.`get`())

  public companion object {
    @JvmStatic
    public fun create(displayedRouteRepository: InstanceProvider<RouteStateHolder>):
        DisplayedRouteStateProvider = DisplayedRouteStateProvider(displayedRouteRepository)

    // Lets callers build the state from a holder directly, without going through a provider.
    public fun createState(displayedRouteRepository: RouteStateHolder):
        DisplayedRouteState = DisplayedRouteState(displayedRouteRepository)
  }
}
