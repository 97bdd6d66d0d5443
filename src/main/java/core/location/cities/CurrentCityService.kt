package core.location.cities

import javax.inject.Singleton as Provides
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.ObservableSource as s_2
import io.reactivex.rxjava3.core.Scheduler as v_2
import app.location2.CurrentLocationSource
import app.location2.LocationListSource
import model.Location
import locationstorage.CurrentLocationStorage as CurrentCityRepository
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.joinWith
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import ui.contracts.MapStateSource
import java.util.concurrent.TimeUnit

@Provides
class CurrentCityService(
    private val currentCityRepository: CurrentCityRepository,
    private val availableCities: LocationListSource,
    private val mapViewPort: MapStateSource,
    private val citySelector: CurrentCitySelector,
    private val computationScheduler: v_2
) : CurrentLocationSource {

    /**
     * Shared and replayed so every subscriber of observeLastLocation and observeNewLocation drives
     * one timer and one set of repository writes.
     */
    private val selectedCity: o_2<Optional<Location>> =
        o_2.defer { createSelectedCityStream() }
            .shareReplay()
            .subscribeOn(computationScheduler)
            .observeOn(computationScheduler)

    private val cityChanges: o_2<Location> = o_2.defer { createCityChangeStream() }
        .shareReplay()

    override fun observeLastLocation(): o_2<Optional<Location>> = selectedCity

    override fun observeCurrentLocation(): o_2<Optional<Location>> =
        currentCityRepository.observableGet()

    override fun observeNewLocation(): o_2<Location> = cityChanges

    fun observeSelectedCity(): o_2<Optional<Location>> =
        mapViewPort.observeZoomedOut()
            .observeOn(computationScheduler)
            .switchMap { enabled ->
                if (enabled) {
                    // While the map is zoomed out no city is selected, so the selected-city
                    // stream clears the repository.
                    o_2.just(Optional.empty<Location>())
                } else {
                    o_2.combineLatest(
                        mapViewPort.observeMapMode().map { it.center },
                        availableCities.observe(),
                        { center, locations ->
                            if (locations.isEmpty()) {
                                // An empty city list is answered here because
                                // selectCityWithinRange is not relied on for it and selectNearest
                                // would throw.
                                Optional.empty()
                            } else {
                                citySelector.selectCityWithinRange(locations, center).toOptional()
                            }
                        }
                    )
                }
            }
            .distinctUntilChanged()

    /**
     * Emits only present cities, so a cleared selection never reaches observeNewLocation
     * subscribers.
     */
    private fun createCityChangeStream(): s_2<Location> =
        selectedCity.filterPresent()

    // Re-evaluates the city every 30 minutes and mirrors the result into the repository.
    private fun createSelectedCityStream(): s_2<Optional<Location>> =
        o_2.interval(0L, 30L, TimeUnit.MINUTES, computationScheduler)
            .switchMap { observeSelectedCity() }
            .doOnNext { (location) ->
                if (location == null) {
                    // An empty selection clears the stored city, so observeCurrentLocation reports
                    // empty instead of the last city.
                    currentCityRepository.clear()
                } else {
                    currentCityRepository.put(location)
                }
            }
            .joinWith(currentCityRepository.observableGet())
            .distinctUntilChanged()
}
