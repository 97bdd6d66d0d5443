package country

import core.location.legalentities.CurrentLegalEntityProvider
import fa.o_2
import ga.l_2
import location.countries.Country
import location.legalentities.LegalEntity
import p8.b_2
import rx.model.Optional
import rx.model.toOptional
import app.location3.CountrySource

@b_2
internal class CountryObserver(
    currentLegalEntityProvider: g7.a_2<CurrentLegalEntityProvider>,
) : CountrySource {

    private val countries: o_2<Optional<Country?>>

    init {
        // The stream is built once on construction, so every observe() call returns this same
        // mapped stream.
        countries = currentLegalEntityProvider.get().currentLegalEntityOptional.H0(CountryMapper)
    }

    override fun observe(): o_2<Optional<Country?>> = countries

    private object CountryMapper : l_2<Optional<LegalEntity?>, Optional<Country?>> {

        override fun apply(t: Optional<LegalEntity?>): Optional<Country?> {
            // An empty entity or an entity without a country both become an empty Optional rather
            // than an error.
            return toOptional(t.component1()?.country)
        }
    }
}
