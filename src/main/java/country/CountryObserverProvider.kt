/*
 * Builds CountryObserver instances for dependency injection: get() wraps the stored provider in a
 * DoubleCheck lazy and hands it to newInstance, while create only constructs the factory itself.
 */
package country

import core.location.legalentities.CurrentLegalEntityProvider
import dagger.internal.DoubleCheck
import dagger.internal.Factory

internal class CountryObserverProvider(
    private val currentLegalEntityProvider: javax.inject.Provider<CurrentLegalEntityProvider>,
) : Factory<CountryObserver> {

    /**
     * Each get() builds a new CountryObserver with its own lazy wrapper.
     */
    override fun get(): CountryObserver = newInstance(DoubleCheck.lazy(currentLegalEntityProvider))

    companion object CountryObserverProviderFactory {

        @JvmStatic
        fun create(currentLegalEntityProvider: javax.inject.Provider<CurrentLegalEntityProvider>) = CountryObserverProvider(currentLegalEntityProvider)

        fun newInstance(currentLegalEntityProvider: dagger.Lazy<CurrentLegalEntityProvider>): CountryObserver = CountryObserver(currentLegalEntityProvider)
    }
}
