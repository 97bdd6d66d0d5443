/*
 * Decides whether the onboarding is shown and with which reward details. The stored dismissal
 * flag, a city feature toggle and the driver's rental status combine into one show flag. The gate
 * then switches to either a single idle state or a stream of Show values built from the rented
 * vehicle. Calling dismiss stores true, which turns the flag false whenever storage emits it.
 */
package velmetro.onboarding

import app.privilor.DriverStateObserver
import app.privilor.observeIsInRental
import io.reactivex.rxjava3.core.Observable
import feature.config.FeatureToggles
import velmetro.state.VelmetroState
import velmetro.state.VelmetroState.Show
import velmetro.state.VelmetroState.IdleState
import rental.data.RentedVehicle
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository
import rx.model.Optional
import toggle.data.Feature
import java.util.Currency
import java.util.Locale

class VelmetroOnboardingState(
    private val repository: OnboardingStorage,
    currentCityFeatureTogglesProvider: FeatureToggles,
    cowDriverState: DriverStateObserver,
    rentedVehicleRepository: RentedVehicleRepository,
) {

    private val gate = VelmetroGate(rentedVehicleRepository)

    /**
     * defer builds the combined chain separately for each subscriber at subscribe time, not when
     * this object is constructed.
     */
    val state: Observable<VelmetroState> = Observable.defer {
        createState(currentCityFeatureTogglesProvider, cowDriverState)
    }

    /**
     * Shown only when all three inputs hold. An empty stored value reads as null, and != true
     * counts that as not dismissed. switchMap drops the previous inner stream on each flag change,
     * so vehicle updates stop once the flag turns false.
     */
    private fun createState(
        currentCityFeatureTogglesProvider: FeatureToggles,
        cowDriverState: DriverStateObserver,
    ) =
        Observable.combineLatest(
            repository.observableGet(),
            currentCityFeatureTogglesProvider.observeEnabled(Feature.DIGITAL_VELMETRO_ONBOARDING),
            cowDriverState.observeIsInRental()
        ) { dismissed, isEnabled, isInRental ->
            dismissed.component1() != true && isEnabled && isInRental
        }.switchMap(gate::toVelmetroState)

    fun dismiss() {
        repository.put(true)
    }

    private class VelmetroGate(private val rentedVehicleRepository: RentedVehicleRepository) {
        /**
         * When hidden, emits IdleState once; when shown, maps each rented-vehicle update to a
         * fresh Show.
         */
        fun toVelmetroState(show: Boolean) = if (show)
            rentedVehicleRepository.observe().map(RewardInfoMapper::toInfo)
        else Observable.just<VelmetroState>(IdleState)


        private object RewardInfoMapper {
            fun toInfo(vehicle: Optional<RentedVehicle>): Show {
                val rentedVehicle = vehicle.component1()
                // With no rented vehicle or no package info, each field falls back on its own to
                // 4.0, 40 or the currency of Locale.GERMANY.
                val rewardAmount = rentedVehicle?.packageInfo?.rewardAmount ?: 4.0
                val lowFuelSocThreshold =
                    rentedVehicle?.packageInfo?.lowFuelSocThreshold?.toInt() ?: 40
                val currencyCode =
                    rentedVehicle?.packageInfo?.currencyCode ?: Currency.getInstance(Locale.GERMANY)

                return Show(
                    lowFuelSocThreshold,
                    rewardAmount,
                    currencyCode
                )
            }

        }
    }
}
