/*
 * Produces the gas station panel state from focus changes. When the focus becomes a
 * GasStationSelected, the panel combines three inputs into a Show state: the station's distance
 * and hardware info, the fueling info and the onboarding state. Any other focus change yields
 * Hidden. Fueling info is built in a chain of switchMaps: rented vehicle, then city list, then
 * fueling status, then account label. Each new upstream emission cancels and restarts the stages
 * below it.
 */
package map.panel.ui.gasstation

import app.config.VehicleSettingsSource
import io.reactivex.rxjava3.core.Observable
import app.focus.FocusChangeInteractor
import app.station.api.StatusObservable
import app.location2.LocationListSource
import map.focus.GasStationSelected
import map.panel.domain.DistanceInfoInteractor
import model.GasStation
import velmetro.onboarding.VelmetroOnboardingState
import provider.gasStation.data.GasStationDto
import app.vehicle.OfflineRentedVehicleRepository
import rental.data.RentedVehicle
import rx.model.Optional
import rx.model.toOptional
import vehicle.FuelType
import vehicle.HardwareVersion

@dagger.Reusable
internal class GasStationPanelInteractor(
  focusChangeInteractor: FocusChangeInteractor,
  private val distanceInfoInteractor: DistanceInfoInteractor,
  fuelingInfoProvider: StatusObservable,
  citiesProvider: LocationListSource,
  private val rentedVehicleRepository: OfflineRentedVehicleRepository,
  private val userAccountManager: VehicleSettingsSource,
  private val lorleRexOnboardingInteractor: VelmetroOnboardingState
) {

  /**
   * defer matters here because fuelingInfo is declared below, so its initializer runs after this
   * one. Building the chain eagerly would capture an uninitialized field, while defer waits until
   * someone subscribes.
   */
  val state: Observable<GasStationPanelState> = Observable.defer {
    // switchMap drops the previous station's combined stream as soon as focus moves, so stale
    // station data is never emitted.
    focusChangeInteractor.getFocusChanges().switchMap { change ->
      if (change is GasStationSelected) {
        // combineLatest emits nothing until each of the three sources has emitted once, so Show
        // waits for fueling info, even an empty one.
        Observable.combineLatest(
            observeGasStationInfo(change.gasStation),
            fuelingInfo,
            lorleRexOnboardingInteractor.state,
            { gasStationInfo, fuelingInfo, lorleRexOnboardingState ->
              val isWelroNiaAvailable = isWelroNiaAvailable(
                  gasStationInfo.gasStation,
                  fuelingInfo.value?.rentedVehicle
              )
              // fuelingInfo.value is null when the Optional is empty, for example for an electric
              // or absent vehicle.
              GasStationPanelState.Show(gasStationInfo, fuelingInfo.value, isWelroNiaAvailable, lorleRexOnboardingState)
            })
      } else {
        Observable.just(GasStationPanelState.Hidden)
      }
    }
  }

  /**
   * Emits empty for a null or electric vehicle, a city list with no matching id, or a null label.
   */
  private val fuelingInfo: Observable<Optional<FuelingInfoForGasStationPanel>> =
      Observable.defer {
        rentedVehicleRepository.observe().switchMap { (rentedVehicle) ->
                val vehicle = rentedVehicle.takeIf { it?.fuelType != FuelType.ELECTRIC }
                if (vehicle == null) {
                  Observable.just(Optional.empty())
                } else {
                  // The rented vehicle's location id must match one of the listed cities;
                  // otherwise no fueling info is emitted until a matching city list arrives.
                  citiesProvider.observe()
                      .switchMap { cities ->
                        val currentCity = cities.firstOrNull { it.id == vehicle.locationId.toLong() }
                            ?: return@switchMap Observable.just<Optional<FuelingInfoForGasStationPanel>>(Optional.empty())
                        // This point is reached only when a city id equals vehicle.locationId
                        // converted to Long. An unmatched list emits empty instead.
                        fuelingInfoProvider.observe()
                            .switchMap { fuelingState ->
                              userAccountManager.observeLabel()
                                  .map { (sanitizedCustomerUUID) ->
                                    if (sanitizedCustomerUUID != null) {
                                      // Built only when the label carries a non-null id.
                                      FuelingInfoForGasStationPanel(
                                          fuelingState,
                                          currentCity,
                                          vehicle,
                                          sanitizedCustomerUUID
                                      ).toOptional()
                                    } else {
                                      Optional.empty()
                                    }
                                  }
                            }
                      }
                }
              }
      }

  /**
   * The hardware flag is true only for HW42; with no rented vehicle it is false.
   */
  private fun observeGasStationInfo(
    gasStation: GasStation
  ): Observable<GasStationInfoForGasStationPanel> =
      Observable.combineLatest(
          distanceInfoInteractor.getDistanceInfo(gasStation.coordinates),
          rentedVehicleRepository.observe(),
              { distanceFromUser, rentedVehicle ->
                GasStationInfoForGasStationPanel(
                  gasStation,
                    distanceFromUser,
                    rentedVehicle.value?.hardwareVersion == HardwareVersion.HW42)
          })

  /**
   * Each of the three conditions must hold. A null vehicle fails through the == true comparison.
   */
  private fun isWelroNiaAvailable(
      gasStation: GasStation,
      rentedVehicle: RentedVehicle?
  ): Boolean {
    val welroNiaType = GasStationDto.WelroNiaType.fromValue(gasStation.welroNiaType)
    return rentedVehicle?.welroNiaSupported == true &&
        gasStation.isWelroNiaSupported &&
        welroNiaType != GasStationDto.WelroNiaType.UNKNOWN
  }

}
