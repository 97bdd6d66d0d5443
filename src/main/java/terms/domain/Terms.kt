package terms.domain

import io.reactivex.rxjava3.core.SingleSource as A_2
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.Function as l_2
import app.webview.login.LoginStateObservable
import javax.inject.Singleton as b_2
import rx.model.Optional
import app.terms.AcceptedTermsStorage
import app.terms.TermsRepository
import tnc.data.model.AcceptedTerms

@b_2
class Terms(
    private val loggedIn: LoginStateObservable,
    private val termsApiClient: TermsRepository,
    private val acceptedTermsRepository: AcceptedTermsStorage
) {

    // Once the server confirms, the entity is added to the locally stored accepted terms
    fun acceptTerms(legalEntity: Int): a_2 = termsApiClient.acceptTerms(legalEntity)
        .flatMapCompletable {
            // Only a true server result stores anything. The new set is the stored set plus this
            // entity, so stored {3, 7} with entity 5 becomes {3, 5, 7}, and accepting 3 again
            // leaves it unchanged.
            if (it) persistAcceptedTerms(deferAcceptedTerms().mapToEntityTerms(legalEntity)) else a_2.complete()
        }

    fun isAccepted(legalEntity: Int): w_2<Boolean> = deferAcceptedTerms()
        .map(AcceptedSingleMapper(legalEntity))

    fun observeAccepted(legalEntity: Int): o_2<Boolean> = acceptedTermsRepository
        .observableGet()
        .map(AcceptedObservableMapper(legalEntity))

    // While logged in, stores the accepted terms reported by the server
    fun syncTerms(): a_2 = loggedIn.observe().switchMapCompletable {
        when {
            // The server's set is stored as given, not merged with the local one. While logged
            // out, nothing is stored.
            it -> persistAcceptedTerms(termsApiClient.getAcceptedTerms())
            else -> a_2.complete()
        }
    }

    private fun deferAcceptedTerms(): w_2<Optional<AcceptedTerms>> = w_2.defer(::loadAcceptedTerms)

    private fun loadAcceptedTerms(): A_2<Optional<AcceptedTerms>> = acceptedTermsRepository.observableGet().firstOrError()

    private fun persistAcceptedTerms(acceptedIds: w_2<Set<Int>>): a_2 = acceptedIds.flatMapCompletable {
        acceptedTermsRepository.completablePut(AcceptedTerms(it))
    }

    companion object {

        private fun w_2<Optional<AcceptedTerms>>.mapToEntityTerms(legalEntityId: Int) = map(EntityTermsMapper(legalEntityId))
    }

    private class AcceptedObservableMapper(private val legalEntity: Int) : l_2<Optional<AcceptedTerms>, Boolean> {

        /**
         * If no terms are stored, the entity counts as not accepted.
         */
        override fun apply(t: Optional<AcceptedTerms>): Boolean = t.value?.terms?.contains(legalEntity) ?: false
    }

    private class AcceptedSingleMapper(private val legalEntity: Int) : l_2<Optional<AcceptedTerms>, Boolean> {

        override fun apply(t: Optional<AcceptedTerms>): Boolean = t.value?.terms?.contains(legalEntity) ?: false
    }

    private class EntityTermsMapper(private val legalEntityId: Int) : l_2<Optional<AcceptedTerms>, Set<Int>> {

        /**
         * If no terms are stored, the result is just this entity, e.g. {5}.
         */
        override fun apply(t: Optional<AcceptedTerms>): Set<Int> = t.value?.terms.orEmpty()
            .plus(legalEntityId)
    }
}
