/*
 * Builds Terms for dependency injection: get pulls one instance from each of the three providers
 * at call time and hands them to createInteractor, which calls the constructor directly.
 * createFactory only wraps the providers.
 */
package terms.domain

import dagger.internal.Factory
import app.webview.login.LoginStateObservable
import javax.inject.Provider
import app.terms.AcceptedTermsStorage
import app.terms.TermsRepository

class TermsInteractorFactory(
    private val loggedIn: Provider<LoginStateObservable>,
    private val termsApiClient: Provider<TermsRepository>,
    private val acceptedTermsRepository: Provider<AcceptedTermsStorage>
) : Factory<Terms> {

    /**
     * Nothing is cached, so each get call returns a new Terms, and keeping a single instance is up
     * to the caller.
     */
    override fun get() = createInteractor(
        loggedIn.get(),
        termsApiClient.get(),
        acceptedTermsRepository.get()
    )

    companion object Companion {

        @JvmStatic
        fun createFactory(
            loggedIn: Provider<LoginStateObservable>,
            termsApiClient: Provider<TermsRepository>,
            acceptedTermsRepository: Provider<AcceptedTermsStorage>
        ) = TermsInteractorFactory(
            loggedIn,
            termsApiClient,
            acceptedTermsRepository
        )

        fun createInteractor(
            loggedIn: LoginStateObservable,
            termsApiClient: TermsRepository,
            acceptedTermsRepository: AcceptedTermsStorage
        ) = Terms(loggedIn, termsApiClient, acceptedTermsRepository)
    }
}
