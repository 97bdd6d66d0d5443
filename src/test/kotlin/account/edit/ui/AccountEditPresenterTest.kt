/*
 * Calls provideCountry with stubbed sources, each either emitting or empty, and checks which
 * country code wins.
 */
package account.edit.ui

import io.reactivex.rxjava3.core.Maybe
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import reservation2.Reservations

/** The country of the personal details page: the current city's, else the user's legal entity's, else the device's. */
class AccountEditPresenterTest {
    /**
     * A legal entity whose country code is AT, so a result of AT can only come from this source.
     */
    private val austria = LegalEntity(20, Country("AT", "EUR", Region.EU))

    /**
     * blockingGet waits for the chosen Maybe. deviceCountry always answers FR, so FR marks the
     * last fallback.
     */
    private fun country(city: Boolean, legalEntity: Boolean) = AccountEditPresenter.provideCountry(
        currentLocation = { if (city) Maybe.just(Reservations.city) else Maybe.empty() },
        userLegalEntity = { if (legalEntity) Maybe.just(austria) else Maybe.empty() },
        deviceCountry = { "FR" },
    ).blockingGet()

    @Test
    fun `the current city comes first, then the user's legal entity, then the device`() {
        // With both present, the city wins. Reservations.city resolves to DE.
        assertEquals("DE", country(city = true, legalEntity = true))
        assertEquals("AT", country(city = false, legalEntity = true))
        assertEquals("FR", country(city = false, legalEntity = false))
    }
}
