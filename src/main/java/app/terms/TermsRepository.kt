/*
 * Wraps TermsApi calls with ApiCallLogger and reduces their responses to simple results:
 * acceptance becomes a success flag, and the accepted-terms response becomes a set of ids.
 */
package app.terms

import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import tnc.data.dto.AcceptedTermsDto

/**
 * The Repository for interacting with T&Cs.
 */
@Singleton
class TermsRepository(
    private val api: TermsApi,
    private val backend: ApiCallLogger
) {

    /**
     * On success, the Completable is followed by true; any error becomes false, so callers get no
     * error signal. For example, a failed POST for entity 3 emits false.
     */
    fun acceptTerms(legalEntity: Int): Single<Boolean> =
        backend
            .logCompletableOnError(
                api.acceptTerms(legalEntity),
                "TermsApi.acceptTerms"
            )
            .andThen(Single.just(true))
            .onErrorReturn { false }

    fun getAcceptedTerms(): Single<Set<Int>> = backend
        .logSingleTag(api.getAcceptedTerms(), "TermsApi.getAcceptedTerms")
        .map { it.extractAcceptedIds() }

    companion object {
        /**
         * Duplicate ids collapse, so [2, 5, 2] becomes {2, 5}, and an empty list gives an empty
         * set.
         */
        private fun AcceptedTermsDto.extractAcceptedIds(): Set<Int> =
            body.acceptedLegalEntityTerms.toSet()
    }
}
