/*
 * Works out which city the map shows and keeps the stored current city in step with it. While
 * zoomed out the result is empty; otherwise it is the city nearest the viewport center, recomputed
 * when the center or city list changes, and a 30-minute timer restarts that chain. Each result is
 * written to or cleared from the repository before being joined with the repository's own stream.
 * Both the selected-city and city-change streams are built lazily with defer and shared through
 * shareReplay.
 */
package core.location.cities

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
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

@Singleton
class CurrentCityService(
    private val currentCityRepository: CurrentCityRepository,
    private val availableCities: LocationListSource,
    private val mapViewPort: MapStateSource,
    private val citySelector: CurrentCitySelector,
    private val computationScheduler: Scheduler
) : CurrentLocationSource {

    /**
     * Through defer, the timer and repository writes start only at the first subscription, and
     * subscribeOn/observeOn keep that work and its emissions on computationScheduler.
     */
    private val selectedCity: Observable<Optional<Location>> =
        Observable.defer { createSelectedCityStream() }
            .shareReplay()
            .subscribeOn(computationScheduler)
            .observeOn(computationScheduler)

    /**
     * Built on selectedCity, so subscribing here also starts the timer and the repository writes.
     */
    private val cityChanges: Observable<Location> = Observable.defer { createCityChangeStream() }
        .shareReplay()

    override fun observeLastLocation(): Observable<Optional<Location>> = selectedCity

    override fun observeCurrentLocation(): Observable<Optional<Location>> =
        currentCityRepository.observableGet()

    override fun observeNewLocation(): Observable<Location> = cityChanges

    fun observeSelectedCity(): Observable<Optional<Location>> =
        mapViewPort.observeZoomedOut()
            .observeOn(computationScheduler)
            .switchMap { enabled ->
                if (enabled) {
                    // While the map is zoomed out no city is selected, so the selected-city
                    // stream clears the repository.
                    Observable.just(Optional.empty<Location>())
                } else {
                    // combineLatest emits only after both the map center and the city list have
                    // emitted at least once.
                    Observable.combineLatest(
                        mapViewPort.observeMapMode().map { it.center },
                        availableCities.observe(),
                        { center, locations ->
                            if (locations.isEmpty()) {
                                // No cities means no selection, which later clears the repository.
                                Optional.empty()
                            } else {
                                citySelector.selectCityWithinRange(locations, center).toOptional()
                            }
                        }
                    )
                }
            }
            .distinctUntilChanged()

    private fun createCityChangeStream(): ObservableSource<Location> =
        selectedCity.filterPresent()

    // Re-evaluates the city every 30 minutes and mirrors the result into the repository.
    private fun createSelectedCityStream(): ObservableSource<Optional<Location>> =
        Observable.interval(0L, 30L, TimeUnit.MINUTES, computationScheduler)
            .switchMap { observeSelectedCity() }
            .doOnNext { (location) ->
                if (location == null) {
                    // Clearing on an empty result stops the repository from holding a city the map
                    // no longer shows.
                    currentCityRepository.clear()
                } else {
                    currentCityRepository.put(location)
                }
            }
            .joinWith(currentCityRepository.observableGet())
            .distinctUntilChanged()
}
