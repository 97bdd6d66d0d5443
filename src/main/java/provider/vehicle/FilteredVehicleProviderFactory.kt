package provider.vehicle

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Resolves its providers on every get, so each call builds a new FilteredVehicleProvider.
 */
class FilteredVehicleProviderFactory(
  private val unfilteredCowVehicleProvider: Provider3<VehiclesPresenter>,
  private val hardwaresFeatureToggleProvider: Provider3<EnabledHardwareProvider>,
  private val computationScheduler: Provider3<Scheduler>
) : Factory2<FilteredVehicleProvider> {

  override fun get(): FilteredVehicleProvider = createVehicleProvider(
    unfilteredCowVehicleProvider.get(),
    hardwaresFeatureToggleProvider.get(),
    computationScheduler.get()
  )

  companion object {
    @JvmStatic fun create(
      unfilteredCowVehicleProvider: Provider3<VehiclesPresenter>,
      hardwaresFeatureToggleProvider: Provider3<EnabledHardwareProvider>,
      computationScheduler: Provider3<Scheduler>
    ): FilteredVehicleProviderFactory = FilteredVehicleProviderFactory(
      unfilteredCowVehicleProvider,
      hardwaresFeatureToggleProvider,
      computationScheduler
    )

    // Builds the provider directly from already resolved dependencies, without going through
    // providers.
    fun createVehicleProvider(
      unfilteredCowVehicleProvider: VehiclesPresenter,
      hardwaresFeatureToggleProvider: EnabledHardwareProvider,
      computationScheduler: Scheduler
    ): FilteredVehicleProvider = FilteredVehicleProvider(
      unfilteredCowVehicleProvider,
      hardwaresFeatureToggleProvider,
      computationScheduler
    )
  }
}
