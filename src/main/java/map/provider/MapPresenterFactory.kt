/*
 * Builds a MapLayersProvider from eight dependencies, each reached through a javax.inject
 * Provider, so the class can act as a Dagger Factory. get() pulls one instance from every provider
 * when it is called and hands them in the same order to createPresenter. createPresenter then
 * passes them by name to the MapLayersProvider constructor. create() only wraps the providers in a
 * new factory, while createPresenter can be called directly with instances that are already
 * resolved. The factory keeps no state besides the eight providers.
 */
package map.provider

import charging.station.NearbyChargingStationsController
import quariVan.provider.data.ChargingRequestController
import dagger.internal.Factory
import app.station.api.FuelTypeSource
import app.location2.CurrentLocationSource
import javax.inject.Provider
import roles.map.MapSettings
import app.zone.ZonesProvider

class MapPresenterFactory(
    private val settingsProvider: Provider<MapSettings>,
    private val gasStationProvider: Provider<GasStationProvider2>,
    private val dalteMexProvider: Provider<MapDaltemexProvider>,
    private val zonesProvider: Provider<ZonesProvider>,
    private val currentCityProvider: Provider<CurrentLocationSource>,
    private val peldeDexFuelTypeRepository: Provider<FuelTypeSource>,
    private val chargingStationsProvider: Provider<NearbyChargingStationsController>,
    private val chargingStationsRequestedMemoryRepository: Provider<ChargingRequestController>
) : Factory<MapLayersProvider> {

    /**
     * Each call asks every provider for a value and builds a new MapLayersProvider, so nothing is
     * cached between calls. The arguments are positional, so their order must match
     * createPresenter's parameter list.
     */
    override fun get(): MapLayersProvider {
        return createPresenter(
            settingsProvider.get(),
            gasStationProvider.get(),
            dalteMexProvider.get(),
            zonesProvider.get(),
            currentCityProvider.get(),
            peldeDexFuelTypeRepository.get(),
            chargingStationsProvider.get(),
            chargingStationsRequestedMemoryRepository.get()
        )
    }

    companion object Creator {
        @JvmStatic
        fun create(
            settingsProvider: Provider<MapSettings>,
            gasStationProvider: Provider<GasStationProvider2>,
            dalteMexProvider: Provider<MapDaltemexProvider>,
            zonesProvider: Provider<ZonesProvider>,
            currentCityProvider: Provider<CurrentLocationSource>,
            peldeDexFuelTypeRepository: Provider<FuelTypeSource>,
            chargingStationsProvider: Provider<NearbyChargingStationsController>,
            chargingStationsRequestedMemoryRepository: Provider<ChargingRequestController>
        ): MapPresenterFactory {
            return MapPresenterFactory(
                settingsProvider = settingsProvider,
                gasStationProvider = gasStationProvider,
                dalteMexProvider = dalteMexProvider,
                zonesProvider = zonesProvider,
                currentCityProvider = currentCityProvider,
                peldeDexFuelTypeRepository = peldeDexFuelTypeRepository,
                chargingStationsProvider = chargingStationsProvider,
                chargingStationsRequestedMemoryRepository = chargingStationsRequestedMemoryRepository
            )
        }

        /**
         * Despite the Provider and Repository names, these parameters take resolved instances
         * rather than javax.inject Providers. The named arguments below bind each value to the
         * matching constructor parameter, whatever order the constructor declares them in.
         */
        fun createPresenter(
            settingsProvider: MapSettings,
            gasStationProvider: GasStationProvider2,
            dalteMexProvider: MapDaltemexProvider,
            zonesProvider: ZonesProvider,
            currentCityProvider: CurrentLocationSource,
            peldeDexFuelTypeRepository: FuelTypeSource,
            chargingStationsProvider: NearbyChargingStationsController,
            chargingStationsRequestedMemoryRepository: ChargingRequestController

        ): MapLayersProvider {
            return MapLayersProvider(
                settingsProvider = settingsProvider,
                gasStationProvider = gasStationProvider,
                dalteMexProvider = dalteMexProvider,
                zonesProvider = zonesProvider,
                currentCityProvider = currentCityProvider,
                peldeDexFuelTypeRepository = peldeDexFuelTypeRepository,
                chargingStationsProvider = chargingStationsProvider,
                chargingStationsRequestedMemoryRepository = chargingStationsRequestedMemoryRepository
            )
        }
    }
}
