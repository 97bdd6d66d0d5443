/*
 * Derives the QuariVan state by pairing the DIGITAL_CHARGING toggle stream with the continuous
 * vehicle info stream. combineLatest emits once both sources have produced a value, and again on
 * every later change from either one. VehicleStateCombiner then maps each pair to a state.
 */
package quarivan

import communication.model.VehicleInfoUpdatedEvent
import cow.cow_client.CowClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import feature.config.FeatureToggles
import io.reactivex.rxjava3.functions.BiFunction
import rx.extensions.filterNotEmpty
import scopes.Injectable
import toggle.data.Feature
import vehicle.FuelType

@Injectable
class QuariVanStateProvider(private val cowClient: CowClient, private val featureTogglesProvider: FeatureToggles) {

    /**
     * defer builds a new combineLatest for each subscriber, so nothing upstream is subscribed
     * until someone subscribes to state.
     */
    val state: Observable<QuariVanState> = Observable.defer(this::createState)

    private fun createState(): ObservableSource<QuariVanState> {
        // filterNotEmpty yields plain VehicleInfoUpdatedEvent values; the combiner's type requires
        // this.
        return Observable.combineLatest(
                featureTogglesProvider.observeEnabled(Feature.DIGITAL_CHARGING),
                cowClient.vehicleInfoContinuousOptional.filterNotEmpty(),
                VehicleStateCombiner
        )
    }

    private object VehicleStateCombiner : BiFunction<Boolean, VehicleInfoUpdatedEvent, QuariVanState> {

        private fun combine(isEnabled: Boolean, vehicleInfo: VehicleInfoUpdatedEvent): QuariVanState {
            return QuariVanState(
                    isFeatureEnabled = isEnabled,
                    isVehicleCharging = vehicleInfo.isCharging,
                    isElectricVehicle = vehicleInfo.fuelType === FuelType.ELECTRIC
            )
        }

        override fun apply(t: Boolean, u: VehicleInfoUpdatedEvent): QuariVanState {
            return combine(t, u)
        }
    }

}
