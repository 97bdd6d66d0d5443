package quarivan

import communication.model.VehicleInfoUpdatedEvent
import cow.cow_client.CowClient
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.ObservableSource as s_2
import feature.config.FeatureToggles
import io.reactivex.rxjava3.functions.BiFunction as b_2
import rx.extensions.filterNotEmpty
import scopes.Injectable
import toggle.data.Feature
import vehicle.FuelType

@Injectable
class QuariVanStateProvider(private val cowClient: CowClient, private val featureTogglesProvider: FeatureToggles) {

    /**
     * The stream is built lazily per subscriber through createState, so no work starts until
     * someone subscribes.
     */
    val state: o_2<QuariVanState> = o_2.defer(this::createState)

    private fun createState(): s_2<QuariVanState> {
        // Emits a new state whenever the toggle or the vehicle info changes, once both have
        // emitted at least once.
        return o_2.combineLatest(
                featureTogglesProvider.observeEnabled(Feature.DIGITAL_CHARGING),
                cowClient.vehicleInfoContinuousOptional.filterNotEmpty(),
                VehicleStateCombiner
        )
    }

    /**
     * Stateless combiner, so one shared object serves every subscription.
     */
    private object VehicleStateCombiner : b_2<Boolean, VehicleInfoUpdatedEvent, QuariVanState> {

        private fun combine(isEnabled: Boolean, vehicleInfo: VehicleInfoUpdatedEvent): QuariVanState {
            // A vehicle counts as electric only when its fuel type is exactly ELECTRIC; other
            // types yield false.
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
