/*
 * Tracks which legal entity the user's settings point to. The id taken from each settings value is
 * looked up in the set of all legal entities, and the match, or an empty Optional, is published as
 * one shared stream.
 */
package core.location.legalentities

import dagger.Lazy
import app.legalentity.LegalEntityObserver
import io.reactivex.rxjava3.core.Observable
import app.config.VehicleSettingsSource
import location.legalentities.LegalEntity
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import javax.inject.Singleton

@Singleton
class UserLegalEntityProvider(
    private val legalEntitiesProvider: Lazy<LegalEntitiesProvider>,
    private val userAccountManager: Lazy<VehicleSettingsSource>
): LegalEntityObserver {
    private val legalEntityOptional: Observable<Optional<LegalEntity>> = Observable.defer {
        createLegalEntityOptional()
    }.shareReplay()

    private fun createLegalEntityOptional(): Observable<Optional<LegalEntity>> {
        // switchMap drops the lookup for the previous id whenever a new settings value arrives, so
        // only the latest id is matched against later entity sets.
        return userAccountManager.get().observeMileage().switchMap { (legalEntityId) ->
            // Without an id there is no matching legal entity
            if (legalEntityId == null) {
                return@switchMap Observable.just(Optional.empty<LegalEntity>())
            }

            // An id with no entity in the current set yields an empty Optional, and a later set
            // can still produce the match.
            return@switchMap legalEntitiesProvider.get().observe().map { legalEntities ->
                legalEntities.firstOrNull { entity -> entity.id == legalEntityId }.toOptional()
            }
        }
    }

    override fun observe(): Observable<Optional<LegalEntity>> {
        return legalEntityOptional
    }
}
