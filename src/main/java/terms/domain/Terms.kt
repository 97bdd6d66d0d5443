/*
 * Keeps a locally stored set of accepted legal-entity ids and answers whether one entity is in it.
 * Accepting calls the server and, only when it returns true, reads the stored set once, adds the
 * entity and writes the result back. syncTerms writes the server's set each time the login stream
 * emits true. Reads take the first value of the storage stream, and a missing value counts as not
 * accepted.
 */
package terms.domain

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.webview.login.LoginStateObservable
import javax.inject.Singleton
import rx.model.Optional
import app.terms.AcceptedTermsStorage
import app.terms.TermsRepository
import tnc.data.model.AcceptedTerms

@Singleton
class Terms(
    private val loggedIn: LoginStateObservable,
    private val termsApiClient: TermsRepository,
    private val acceptedTermsRepository: AcceptedTermsStorage
) {

    // Once the server confirms, the entity is added to the locally stored accepted terms
    fun acceptTerms(legalEntity: Int): Completable = termsApiClient.acceptTerms(legalEntity)
        .flatMapCompletable {
            // Example: with {3, 5} stored, accepting 7 writes {3, 5, 7} and accepting 5 again
            // writes {3, 5}. A false reply writes nothing.
            if (it) persistAcceptedTerms(deferAcceptedTerms().mapToEntityTerms(legalEntity)) else Completable.complete()
        }

    fun isAccepted(legalEntity: Int): Single<Boolean> = deferAcceptedTerms()
        .map(AcceptedSingleMapper(legalEntity))

    fun observeAccepted(legalEntity: Int): Observable<Boolean> = acceptedTermsRepository
        .observableGet()
        .map(AcceptedObservableMapper(legalEntity))

    // While logged in, stores the accepted terms reported by the server
    fun syncTerms(): Completable = loggedIn.observe().switchMapCompletable {
        when {
            // A new login-state value cancels a sync that is still running, and false leaves the
            // stored terms as they are.
            it -> persistAcceptedTerms(termsApiClient.getAcceptedTerms())
            else -> Completable.complete()
        }
    }

    /**
     * Deferring makes every subscription call observableGet afresh, so repeated isAccepted calls
     * see the current stored value.
     */
    private fun deferAcceptedTerms(): Single<Optional<AcceptedTerms>> = Single.defer(::loadAcceptedTerms)

    /**
     * If the stream completes without a value, firstOrError fails with NoSuchElementException.
     */
    private fun loadAcceptedTerms(): SingleSource<Optional<AcceptedTerms>> = acceptedTermsRepository.observableGet().firstOrError()

    private fun persistAcceptedTerms(acceptedIds: Single<Set<Int>>): Completable = acceptedIds.flatMapCompletable {
        acceptedTermsRepository.completablePut(AcceptedTerms(it))
    }

    companion object {

        private fun Single<Optional<AcceptedTerms>>.mapToEntityTerms(legalEntityId: Int) = map(EntityTermsMapper(legalEntityId))
    }

    private class AcceptedObservableMapper(private val legalEntity: Int) : Function<Optional<AcceptedTerms>, Boolean> {

        override fun apply(t: Optional<AcceptedTerms>): Boolean = t.value?.terms?.contains(legalEntity) ?: false
    }

    private class AcceptedSingleMapper(private val legalEntity: Int) : Function<Optional<AcceptedTerms>, Boolean> {

        override fun apply(t: Optional<AcceptedTerms>): Boolean = t.value?.terms?.contains(legalEntity) ?: false
    }

    private class EntityTermsMapper(private val legalEntityId: Int) : Function<Optional<AcceptedTerms>, Set<Int>> {

        override fun apply(t: Optional<AcceptedTerms>): Set<Int> = t.value?.terms.orEmpty()
            .plus(legalEntityId)
    }
}
