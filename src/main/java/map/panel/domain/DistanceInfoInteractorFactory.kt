/*
 * Lets Dagger build DistanceInfoInteractor objects. get() resolves the context, location-stream,
 * DigitalKeySource and CountrySource providers when it is called, then passes the results to
 * newInstance in constructor order. create only stores the four providers, so nothing is resolved
 * before get() runs.
 */
package map.panel.domain

import android.content.Context
import app.config.DigitalKeySource
import dagger.internal.Factory
import app.location3.CountrySource
import javax.inject.Provider
import userLocation.UserLocationStreams

public class DistanceInfoInteractorFactory(
  private val context: Provider<Context>,
  private val userLocationProvider: Provider<UserLocationStreams>,
  private val displayedRouteRepository: Provider<DigitalKeySource>,
  private val countryProvider: Provider<CountrySource>
) : Factory<DistanceInfoInteractor> {
  /**
   * Each call reads every provider again and builds a new interactor; whether the dependencies are
   * shared across calls depends on their bindings, not on this factory.
   */
  public override fun `get`(): DistanceInfoInteractor = newInstance(
      context.get(),
      userLocationProvider.get(),
      displayedRouteRepository.get(),
      countryProvider.get()
      )

  public companion object {
    @JvmStatic
    public fun create(
      context: Provider<Context>,
      userLocationProvider: Provider<UserLocationStreams>,
      displayedRouteRepository: Provider<DigitalKeySource>,
      countryProvider: Provider<CountrySource>
    ): DistanceInfoInteractorFactory = DistanceInfoInteractorFactory(
        context,
        userLocationProvider,
        displayedRouteRepository,
        countryProvider
        )

    // Does no lookups, so callers holding already-resolved values can build the interactor without
    // going through providers.
    public fun newInstance(
      context: Context,
      userLocationProvider: UserLocationStreams,
      displayedRouteRepository: DigitalKeySource,
      countryProvider: CountrySource
    ): DistanceInfoInteractor = DistanceInfoInteractor(
        context,
        userLocationProvider,
        displayedRouteRepository,
        countryProvider
        )
  }
}
