package terms.domain

import dagger.internal.Factory as e_2
import app.webview.login.LoginStateObservable
import javax.inject.Provider as a_2
import app.terms.AcceptedTermsStorage
import app.terms.TermsRepository

class TermsInteractorFactory(
    private val loggedIn: a_2<LoginStateObservable>,
    private val termsApiClient: a_2<TermsRepository>,
    private val acceptedTermsRepository: a_2<AcceptedTermsStorage>
) : e_2<Terms> {

    /**
     * Every call builds a new Terms from the current get() results of the three held dependencies.
     * Nothing is cached here.
     */
    override fun get() = createInteractor(
        loggedIn.get(),
        termsApiClient.get(),
        acceptedTermsRepository.get()
    )

    companion object Companion {

        @JvmStatic
        fun createFactory(
            loggedIn: a_2<LoginStateObservable>,
            termsApiClient: a_2<TermsRepository>,
            acceptedTermsRepository: a_2<AcceptedTermsStorage>
        ) = TermsInteractorFactory(
            loggedIn,
            termsApiClient,
            acceptedTermsRepository
        )

        // Builds Terms from ready instances. get() also goes through here, so construction changes
        // belong in one place.
        fun createInteractor(
            loggedIn: LoginStateObservable,
            termsApiClient: TermsRepository,
            acceptedTermsRepository: AcceptedTermsStorage
        ) = Terms(loggedIn, termsApiClient, acceptedTermsRepository)
    }
}
