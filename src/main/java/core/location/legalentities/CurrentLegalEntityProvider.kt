/*
 * Exposes the current location's legal entity as two shared streams. One is an Optional built from
 * the last known location. The other is a plain value built from each new location. Both read the
 * location source through a Lazy, resolved only when a stream is first subscribed, and both drop
 * consecutive repeats.
 */
package core.location.legalentities

import dagger.Lazy
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable
import location.legalentities.LegalEntity
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import javax.inject.Singleton

@Singleton
class CurrentLegalEntityProvider(
    currentCityProvider: Lazy<CurrentLocationSource>
) {
    /**
     * defer postpones calling currentCityProvider.get() until the first subscription, so building
     * this singleton never resolves the location source.
     */
    val currentLegalEntityOptional: Observable<Optional<LegalEntity>> = Observable.defer {
        lastVisibleLegalEntityOptional(currentCityProvider)
    }.shareReplay()

    val lastVisibleLegalEntityObservable: Observable<LegalEntity> = Observable.defer {
        lastVisibleLegalEntity(currentCityProvider)
    }.shareReplay()

    private fun lastVisibleLegalEntityOptional(
        currentCityProvider: Lazy<CurrentLocationSource>
    ): Observable<Optional<LegalEntity>> {
        // A null first component becomes an empty Optional, so subscribers see an explicit absence
        // rather than no emission.
        return currentCityProvider.get().observeLastLocation().map { (location) ->
            location?.legalEntity.toOptional()
        }.distinctUntilChanged()
    }

    private fun lastVisibleLegalEntity(
        currentCityProvider: Lazy<CurrentLocationSource>
    ): Observable<LegalEntity> {
        return currentCityProvider.get().observeNewLocation().map {
            it.legalEntity
        }.distinctUntilChanged()
    }
}
