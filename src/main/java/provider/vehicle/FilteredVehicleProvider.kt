/*
 * Emits the vehicle list with HW42 and HW43 vehicles removed whenever their hardware flags are
 * off. The unfiltered vehicles and the hardware flags are paired into a FilterConfiguration. That
 * pair is moved to the computation scheduler and passed to filterByHardware.
 */
package provider.vehicle

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import model.Vehicle
import vehicle.HardwareVersion

/**
 * Singleton the list of vehicles without the hardware versions that are not enabled.
 */
@Singleton
class FilteredVehicleProvider(
  unfilteredCowVehicleProvider: VehiclesPresenter,
  hardwaresFeatureToggleProvider: EnabledHardwareProvider,
  computationScheduler: Scheduler
) {
  /**
   * Observable.defer builds a new chain for each subscriber, so each subscription subscribes to
   * both upstream sources separately.
   */
  val vehicles: Observable<Collection<Vehicle>> = Observable.defer { createVehiclesObservable(unfilteredCowVehicleProvider,hardwaresFeatureToggleProvider, computationScheduler) }

  companion object {

    private fun createVehiclesObservable(
      cowVehicleProvider: VehiclesPresenter,
      hardwaresFeatureToggleProvider: EnabledHardwareProvider,
      computationScheduler: Scheduler
    ): ObservableSource<Collection<Vehicle>> {
      // combineLatest emits nothing until both sources have emitted at least once; after that, a
      // change in either source refilters with the latest value of the other.
      return Observable.combineLatest(
        cowVehicleProvider.vehicles,
        hardwaresFeatureToggleProvider.observeHardwareInfo(),
        FilterConfigurationFactory
      )
        .observeOn(computationScheduler)
        .map(FilterConfigurationMapper)
    }

    /**
     * Each disabled flag narrows the list further. For example, [HW42, HW43, other] with
     * bmwEnabled false and hw43Enabled true gives [HW43, other]. When both flags are on, the input
     * list itself is returned, and an empty input gives an empty result.
     */
    fun filterByHardware(allVehicles: List<Vehicle>, enabledHardwareInfo: EnabledHardwareProvider.EnabledHardwareInfo): List<Vehicle> {
      var filteredVehicles = allVehicles
      if (!enabledHardwareInfo.bmwEnabled) {
        filteredVehicles = filteredVehicles.filter { it.hardwareVersion != HardwareVersion.HW42 }
      }
      if (!enabledHardwareInfo.hw43Enabled) {
        filteredVehicles = filteredVehicles.filter { it.hardwareVersion != HardwareVersion.HW43 }
      }
      return filteredVehicles
    }

    /**
     * Packs each combined pair of emissions into one value so that a single map step can filter
     * it.
     */
    private object FilterConfigurationFactory : BiFunction<List<Vehicle>, EnabledHardwareProvider.EnabledHardwareInfo, FilterConfiguration> {
      override fun apply(
        vehicles: List<Vehicle>, enabledHardwareInfo: EnabledHardwareProvider.EnabledHardwareInfo
      ) = FilterConfiguration(vehicles, enabledHardwareInfo)
    }

    /**
     * Unpacks the pair and delegates to filterByHardware, so the stream and direct callers share
     * the same rules.
     */
    private object FilterConfigurationMapper : Function<FilterConfiguration, List<Vehicle>> {
      override fun apply(filterConfiguration: FilterConfiguration): List<Vehicle> {
        val (vehicles, enabledHardwareInfo) = filterConfiguration
        return filterByHardware(vehicles, enabledHardwareInfo)
      }
    }
  }
}
