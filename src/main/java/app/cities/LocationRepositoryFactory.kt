package app.cities

import appconfig.AppConfigProvider
import app.config.VehicleSettingsSource
import feature.config.FeatureTogglesRepository
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Each get() builds a new repository from the current provider values.
 */
class LocationRepositoryFactory(
  private val appConfigProvider: a_2<AppConfigProvider>,
  private val featureTogglesProvider: a_2<FeatureTogglesRepository>,
  private val user: a_2<VehicleSettingsSource>
) : e_2<LocationRepository> {
  override fun get(): LocationRepository = newInstance(
      appConfigProvider.get(),
      featureTogglesProvider.get(),
      user.get()
  )

  companion object {
    // Static so that callers can create a factory without an instance.
    @JvmStatic
    fun create(
    appConfigProvider: a_2<AppConfigProvider>,
    featureTogglesProvider: a_2<FeatureTogglesRepository>,
    user: a_2<VehicleSettingsSource>
  ): LocationRepositoryFactory = LocationRepositoryFactory(appConfigProvider, featureTogglesProvider,
            user)

    // Builds a repository directly from resolved dependencies without using the providers.
    fun newInstance(
    appConfigProvider: AppConfigProvider,
    featureTogglesProvider: FeatureTogglesRepository,
    user: VehicleSettingsSource
  ):
            LocationRepository =
            LocationRepository(appConfigProvider, featureTogglesProvider, user)
  }
}
