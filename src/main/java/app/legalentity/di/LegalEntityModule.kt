/*
 * Adapts two injected legal-entity sources into one LegalEntityProvider. getLegalEntity returns
 * the user provider's observe() stream. getRequiredLegalEntity and observe read the current
 * provider's stream properties each time they are called.
 */
package app.legalentity.di

import app.legalentity.LegalEntityProvider
import io.reactivex.rxjava3.core.Observable
import core.location.legalentities.CurrentLegalEntityProvider
import core.location.legalentities.UserLegalEntityProvider
import dagger.Provides
import location.legalentities.LegalEntity
import rx.model.Optional

class LegalEntityModule {
    @Provides
    fun createLegalEntitySource(
        it: CurrentLegalEntityProvider,
        user: UserLegalEntityProvider,
    ): LegalEntityProvider {
        return object : LegalEntityProvider {
            override fun getLegalEntity(): Observable<Optional<LegalEntity>> {
                return user.observe()
            }

            override fun getRequiredLegalEntity(): Observable<LegalEntity> {
                return it.lastVisibleLegalEntityObservable
            }

            /**
             * Returns the same type as getLegalEntity, but its data comes from the current-entity
             * provider, not from the user provider.
             */
            override fun observe(): Observable<Optional<LegalEntity>> {
                return it.currentLegalEntityOptional
            }
        }
    }
}
