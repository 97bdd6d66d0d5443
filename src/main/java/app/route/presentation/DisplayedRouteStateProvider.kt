/*
 * Builds a new DisplayedRouteState on each get(), taking a RouteStateHolder from the injected
 * Provider at that moment.
 */
package app.route.presentation

import dagger.internal.Factory
import javax.inject.Provider
import routestate.RouteStateHolder

public class DisplayedRouteStateProvider(
  private val displayedRouteRepository: Provider<RouteStateHolder>
) : Factory<DisplayedRouteState> {
  /**
   * Nothing is cached, so every call yields a separate state with its own mapped stream.
   */
  override fun `get`(): DisplayedRouteState = createState(displayedRouteRepository.`get`())

  public companion object {
    @JvmStatic
    public fun create(displayedRouteRepository: Provider<RouteStateHolder>):
        DisplayedRouteStateProvider = DisplayedRouteStateProvider(displayedRouteRepository)

    // Builds the state straight from a holder, without any Provider.
    public fun createState(displayedRouteRepository: RouteStateHolder):
        DisplayedRouteState = DisplayedRouteState(displayedRouteRepository)
  }
}
