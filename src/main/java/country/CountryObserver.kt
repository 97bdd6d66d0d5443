/*
 * Exposes the country of the current legal entity as a stream: the provider is resolved once at
 * construction, its optional legal-entity observable is mapped through a stateless mapper, and
 * each observe() call returns that same mapped observable.
 */
package country

import core.location.legalentities.CurrentLegalEntityProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import location.countries.Country
import location.legalentities.LegalEntity
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import app.location3.CountrySource

@Singleton
class CountryObserver(
    currentLegalEntityProvider: dagger.Lazy<CurrentLegalEntityProvider>,
) : CountrySource {

    private val countries: Observable<Optional<Country>>

    init {
        // Calling get() on the lazy provider here resolves it at construction rather than at first
        // subscription.
        countries = currentLegalEntityProvider.get().currentLegalEntityOptional.map(CountryMapper)
    }

    override fun observe(): Observable<Optional<Country>> = countries

    private object CountryMapper : Function<Optional<LegalEntity>, Optional<Country>> {

        override fun apply(t: Optional<LegalEntity>): Optional<Country> {
            return t.component1()?.country.toOptional()
        }
    }
}
