/*
 * Turns each observed list of locations into the set of distinct legal entities they belong to.
 * observe() hands out one shared stream of those sets.
 */
package core.location.legalentities

import dagger.Lazy
import app.legalentity.LegalEntitySetProvider
import app.location2.LocationListSource
import io.reactivex.rxjava3.core.Observable
import location.legalentities.LegalEntity
import rx.extensions.shareReplay
import javax.inject.Singleton

@Singleton
class LegalEntitiesProvider(availableCities: Lazy<LocationListSource>): LegalEntitySetProvider {
    private val legalEntities: Observable<Set<LegalEntity>> = Observable.defer {
        createLegalEntities(availableCities)
    }.shareReplay()

    private fun createLegalEntities(availableCities: Lazy<LocationListSource>): Observable<Set<LegalEntity>> {
        // toSet collapses repeats: three locations where two share an entity give a set of two,
        // and an empty list gives an empty set.
        return availableCities.get().observe().map { locations ->
            locations.asSequence().map { it.legalEntity }.toSet()
        }
    }

    override fun observe(): Observable<Set<LegalEntity>> {
        return legalEntities;
    }
}
