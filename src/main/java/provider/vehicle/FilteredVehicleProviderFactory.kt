/*
 * Implements Dagger's Factory contract for FilteredVehicleProvider. It holds one Provider per
 * constructor dependency and resolves all three only when get is called. The static helpers let
 * generated or calling code build either the factory or the provider directly.
 */
package provider.vehicle

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class FilteredVehicleProviderFactory(
  private val unfilteredCowVehicleProvider: Provider<VehiclesPresenter>,
  private val hardwaresFeatureToggleProvider: Provider<EnabledHardwareProvider>,
  private val computationScheduler: Provider<Scheduler>
) : Factory<FilteredVehicleProvider> {

  /**
   * Each call resolves the three providers again and constructs a new FilteredVehicleProvider.
   */
  override fun get(): FilteredVehicleProvider = createVehicleProvider(
    unfilteredCowVehicleProvider.get(),
    hardwaresFeatureToggleProvider.get(),
    computationScheduler.get()
  )

  companion object {
    // Wraps the three providers without resolving them, so no dependency is created until get
    // runs.
    @JvmStatic fun create(
      unfilteredCowVehicleProvider: Provider<VehiclesPresenter>,
      hardwaresFeatureToggleProvider: Provider<EnabledHardwareProvider>,
      computationScheduler: Provider<Scheduler>
    ): FilteredVehicleProviderFactory = FilteredVehicleProviderFactory(
      unfilteredCowVehicleProvider,
      hardwaresFeatureToggleProvider,
      computationScheduler
    )

    // Builds the provider straight from already resolved dependencies, bypassing the Provider
    // indirection.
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
