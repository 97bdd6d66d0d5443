package country

import core.location.legalentities.CurrentLegalEntityProvider
import h7.d_2
import h7.e_2

internal class CountryObserverProvider(
    private val currentLegalEntityProvider: qa.a_2<CurrentLegalEntityProvider>,
) : e_2<CountryObserver> {

    /**
     * Each get() builds a new observer that wraps the provider rather than reusing an instance.
     */
    override fun get(): CountryObserver = newInstance(d_2.b(currentLegalEntityProvider))

    companion object CountryObserverProviderFactory {

        @JvmStatic
        fun create(currentLegalEntityProvider: qa.a_2<CurrentLegalEntityProvider>) = CountryObserverProvider(currentLegalEntityProvider)

        // The observer is built here directly, so this is the only place its constructor arguments
        // are set.
        fun newInstance(currentLegalEntityProvider: g7.a_2<CurrentLegalEntityProvider>): CountryObserver = CountryObserver(currentLegalEntityProvider)
    }
}
