/*
 * Builds `LocationRepository` through Dagger's `Factory` contract. Each `get` call resolves all
 * three providers again and constructs a new repository. `create` only wraps the providers, and
 * `newInstance` builds a repository directly from already resolved dependencies.
 */
package app.cities

import appconfig.AppConfigProvider
import app.config.VehicleSettingsSource
import feature.config.FeatureTogglesRepository
import dagger.internal.Factory
import javax.inject.Provider

class LocationRepositoryFactory(
  private val appConfigProvider: Provider<AppConfigProvider>,
  private val featureTogglesProvider: Provider<FeatureTogglesRepository>,
  private val user: Provider<VehicleSettingsSource>
) : Factory<LocationRepository> {
  override fun get(): LocationRepository = newInstance(
      appConfigProvider.get(),
      featureTogglesProvider.get(),
      user.get()
  )

  companion object {
    @JvmStatic
    fun create(
    appConfigProvider: Provider<AppConfigProvider>,
    featureTogglesProvider: Provider<FeatureTogglesRepository>,
    user: Provider<VehicleSettingsSource>
  ): LocationRepositoryFactory = LocationRepositoryFactory(appConfigProvider, featureTogglesProvider,
            user)

    fun newInstance(
    appConfigProvider: AppConfigProvider,
    featureTogglesProvider: FeatureTogglesRepository,
    user: VehicleSettingsSource
  ):
            LocationRepository =
            LocationRepository(appConfigProvider, featureTogglesProvider, user)
  }
}
