package core.location.legalentities

import dagger.Lazy
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable as Observable2
import location.legalentities.LegalEntity
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import javax.inject.Singleton as Provides

@Provides
class CurrentLegalEntityProvider(
    currentCityProvider: Lazy<CurrentLocationSource>
) {
    /**
     * Deferred so the location source is only resolved on first subscription; shareReplay lets
     * later subscribers get the latest value without a second upstream subscription.
     */
    val currentLegalEntityOptional: Observable2<Optional<LegalEntity>> = Observable2.defer {
        lastVisibleLegalEntityOptional(currentCityProvider)
    }.shareReplay()

    val lastVisibleLegalEntityObservable: Observable2<LegalEntity> = Observable2.defer {
        lastVisibleLegalEntity(currentCityProvider)
    }.shareReplay()

    private fun lastVisibleLegalEntityOptional(
        currentCityProvider: Lazy<CurrentLocationSource>
    ): Observable2<Optional<LegalEntity>> {
        // A null last location maps to an empty Optional; distinctUntilChanged drops repeats of
        // the same entity.
        return currentCityProvider.get().observeLastLocation().map { (location) ->
            location?.legalEntity.toOptional()
        }.distinctUntilChanged()
    }

    private fun lastVisibleLegalEntity(
        currentCityProvider: Lazy<CurrentLocationSource>
    ): Observable2<LegalEntity> {
        // Unlike the optional stream, this one takes only new locations and emits the entity
        // itself, never empty.
        return currentCityProvider.get().observeNewLocation().map {
            it.legalEntity
        }.distinctUntilChanged()
    }
}
