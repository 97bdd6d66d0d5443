/*
 * Persists, under a single storage key, the array of legal entities whose onboarding has been
 * shown, and answers membership queries against it. Every read goes through EntitiesOrEmpty, so a
 * missing stored value behaves as an empty array.
 */
package app.onboarding

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import location.legalentities.LegalEntity
import rx.model.Optional
import storage.BaseStorage
import storage.ReactiveStorage

class ShownOnboardingLegalEntitiesRepository(reactiveStorage: ReactiveStorage) :
    BaseStorage<Array<LegalEntity>>(reactiveStorage, "SHOWN_ONBOARDING_LEGAL_ENTITIES", Array<LegalEntity>::class.java) {

    private fun mappedEntities(): Observable<Array<LegalEntity>> = observableGet().map(EntitiesOrEmpty)

    /**
     * Takes only the first stored value, then checks membership with equals; empty storage gives
     * false.
     */
    fun isShown(entity: LegalEntity): Single<Boolean> =
        mappedEntities().firstOrError().map(EntityContainsCheck(entity))

    fun addEntity(entity: LegalEntity): Completable =
        mappedEntities()
            .firstOrError()
            .flatMapCompletable {
                // Appends without de-duplication, so adding an entity twice stores it twice; the
                // new array replaces the stored one, and empty storage ends up holding just this
                // entity.
                completablePut(it + entity)
            }

    private object EntitiesOrEmpty : Function<Optional<Array<LegalEntity>>, Array<LegalEntity>> {

        override fun apply(entitiesOpt: Optional<Array<LegalEntity>>): Array<LegalEntity> {
            val (entities) = entitiesOpt
            return entities ?: emptyArray()
        }
    }

    private class EntityContainsCheck(val legalEntity: LegalEntity) :
        Function<Array<LegalEntity>, Boolean> {

        override fun apply(entities: Array<LegalEntity>): Boolean {
            return entities.contains(legalEntity)
        }
    }

}
