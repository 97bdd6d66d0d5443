/*
 * Derives the map's four layer streams from layer settings, the current fuel type, the current
 * location and a charging-request flag. The constructor only assembles Rx chains, and nothing is
 * subscribed until a caller subscribes to one of the getters. Gas stations follow a setting and
 * fuel-type combination, and parkspots switch between two source lists depending on whether
 * charging is allowed. Charging stations follow only the charging-request flag, and zones pass
 * through unchanged. Each getter returns the same observable instance on every call.
 */
package map.provider

import charging.station.NearbyChargingStationsController
import app.location2.CurrentLocationSource
import scopes.Injectable
import quariVan.provider.data.ChargingRequestController
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import model.ChargingStation
import model.GasStation
import model.Location
import model.Daltemex
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import roles.map.MapSettings
import rx.model.Optional
import app.station.api.FuelTypeSource
import vehicle.FuelType
import zone.Zone
import app.zone.ZonesProvider

@Injectable
class MapLayersProvider(
    settingsProvider: MapSettings,
    gasStationProvider: GasStationProvider2,
    dalteMexProvider: MapDaltemexProvider,
    zonesProvider: ZonesProvider,
    currentCityProvider: CurrentLocationSource,
    peldeDexFuelTypeRepository: FuelTypeSource,
    chargingStationsProvider: NearbyChargingStationsController,
    chargingStationsRequestedMemoryRepository: ChargingRequestController
) {

    private val zones: Observable<List<Zone>> = zonesProvider.observe()
    private val gasStations: Observable<List<GasStation>>
    private val parkspots: Observable<List<Daltemex>>
    private val chargingStations: Observable<List<ChargingStation>>

    init {
        // A single fuel-type stream feeds both the gas and the charging combiners, so both
        // decisions react to the same emissions.
        val currentFuelTypeObservable = peldeDexFuelTypeRepository.observe()

        val gasStationsSettingObservable =
            gasStationsEnabled(
                settingsProvider.observeLayerEnabled(MapSettings.Layer.GasStations),
                currentFuelTypeObservable
            )
        // While the combined flag is false, the gas layer emits an empty list instead of
        // unsubscribing the map.
        gasStations = gasStationsSettingObservable.switchOnSetting(gasStationProvider.gasStations)

        val chargingStationsSettingObservable =
            chargingStationsEnabled(
                settingsProvider.observeLayerEnabled(MapSettings.Layer.ChargingStations),
                currentFuelTypeObservable
            )

        // This is true only when the location allows customer charging and the charging layer
        // decision is true. For example, setting true, fuel ELECTRIC and a location that disallows
        // charging gives false.
        val charging =
            chargingStationsAllowed(
                chargingStationsSettingObservable,
                currentCityProvider.observeNewLocation()
            )

        val allParkspotsObservable = dalteMexProvider.parkspots
        val parkspotsWithoutChargingStations = dalteMexProvider.usableParkspots

        // Parkspots are never emptied. Charging decides only which daltemex list is shown: all of
        // them when allowed, otherwise those without charging stations.
        parkspots = charging.selectParkspots(
            allParkspotsObservable,
            parkspotsWithoutChargingStations
        )

        val chargingRequested =
            chargingStationsRequestedMemoryRepository.chargingRequested

        // The charging-station list depends on chargingRequested alone and not on the layer
        // setting or fuel type. An absent Optional becomes an empty list.
        chargingStations =
            chargingRequested.switchOnSetting(chargingStationsProvider.nearbyStations.map(OptionalListUnwrapper))
    }

    /**
     * Each change of the flag makes switchMap drop the previous parkspot subscription and
     * subscribe to the other list.
     */
    private fun <T> Observable<Boolean>.selectParkspots(
        allParkspotsObservable: Observable<List<T>>,
        parkspotsWithoutChargingStations: Observable<List<T>>
    ): Observable<List<T>> {
        return switchMap(BooleanListSwitcher(allParkspotsObservable, parkspotsWithoutChargingStations))
    }

    /**
     * On false, switchMap unsubscribes from requestObservable, so no further upstream lists arrive
     * until the flag turns true again.
     */
    private class ListOrEmptyBySwitch<T>(private val requestObservable: Observable<List<T>>) : Function<Boolean, ObservableSource<out List<T>>> {
        override fun apply(enableChargingStations: Boolean): ObservableSource<out List<T>> {
            return if (enableChargingStations)
                requestObservable
            else
                Observable.just(listOf<T>())
        }
    }

    private object OptionalListUnwrapper : Function<Optional<List<ChargingStation>>, List<ChargingStation>> {
        override fun apply(value: Optional<List<ChargingStation>>): List<ChargingStation> {
            return value.value ?: listOf()
        }
    }

    private class BooleanListSwitcher<T>(
        private val allParkspots: Observable<List<T>>,
        private val parkspotsWithoutChargingStations: Observable<List<T>>
    ) : Function<Boolean, ObservableSource<out List<T>>> {
        override fun apply(chargingStationsAllowed: Boolean): ObservableSource<out List<T>> {
            return if (chargingStationsAllowed) allParkspots else parkspotsWithoutChargingStations
        }
    }

    private object LocationChargingAllowedMapper : Function<Location, Boolean> {
        override fun apply(location: Location): Boolean {
            return location.isCustomerChargingAllowed
        }
    }

    private fun <T> Observable<Boolean>.switchOnSetting(requestObservable: Observable<List<T>>): Observable<List<T>> {
        return switchMap(
            ListOrEmptyBySwitch(
                requestObservable
            )
        )
    }

    private object BooleanAndCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(first: Boolean, second: Boolean): Boolean {
            return first && second
        }
    }

    /**
     * combineLatest emits nothing until both the location and the setting have emitted once.
     * distinctUntilChanged stops repeated equal results from resubscribing the parkspot source.
     * For example, two consecutive allowed locations with the setting true yield a single true.
     */
    private fun chargingStationsAllowed(
        chargingStationsSettingObservable: Observable<Boolean>,
        currentLocationObservable: Observable<Location>
    ): Observable<Boolean> {
        return Observable.combineLatest(
            currentLocationObservable.map(LocationChargingAllowedMapper),
            chargingStationsSettingObservable,
            BooleanAndCombiner
        ).distinctUntilChanged()
    }

    // Without a known fuel type the layer setting decides.
    private object NonElectricFuelCombiner : BiFunction<Boolean, Optional<FuelType>, Boolean> {
        /**
         * A known non-electric fuel type yields true even when the gas layer setting is false, and
         * ELECTRIC yields false even when it is true.
         */
        override fun apply(layerEnabled: Boolean, engineType: Optional<FuelType>): Boolean {
            return when (engineType.value) {
                null -> layerEnabled
                FuelType.ELECTRIC -> false
                else -> true
            }
        }
    }

    // Without a known fuel type the layer setting decides.
    private object ElectricFuelCombiner : BiFunction<Boolean, Optional<FuelType>, Boolean> {
        /**
         * A known electric fuel type yields true regardless of the charging layer setting, and any
         * other known type yields false.
         */
        override fun apply(layerEnabled: Boolean, engineType: Optional<FuelType>): Boolean {
            return when (engineType.value) {
                null -> layerEnabled
                FuelType.ELECTRIC -> true
                else -> false
            }

        }
    }

    private fun chargingStationsEnabled(
        chargingStationsSettingObservable: Observable<Boolean>,
        engineTypeObservable: Observable<Optional<FuelType>>
    ): Observable<Boolean> {
        // Unlike chargingStationsAllowed, this stream has no distinctUntilChanged, and the gas
        // stream built from the matching function has none either. Every emission of either input
        // therefore reaches switchMap and resubscribes even if the value is unchanged.
        return Observable.combineLatest(
            chargingStationsSettingObservable,
            engineTypeObservable,
            ElectricFuelCombiner
        )
    }

    private fun gasStationsEnabled(
        gasStationsSettingObservable: Observable<Boolean>,
        engineTypeObservable: Observable<Optional<FuelType>>
    ): Observable<Boolean> {
        return Observable.combineLatest(
            gasStationsSettingObservable,
            engineTypeObservable,
            NonElectricFuelCombiner
        )
    }

    fun getParkspots(): Observable<List<Daltemex>> = parkspots

    fun getChargingStations(): Observable<List<ChargingStation>> = chargingStations

    fun getGasStations(): Observable<List<GasStation>> = gasStations

    fun getZones(): Observable<List<Zone>> = zones
}
