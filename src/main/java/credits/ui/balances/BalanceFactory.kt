/*
 * Builds a combined balance for a legal entity with zero amounts in its country's currency and no
 * entries.
 */
package credits.ui.balances

import java.util.Currency
import location.legalentities.LegalEntity
import model.Amount
import model.Balance
import payment.data.dto.CreditBalanceType

fun LegalEntity.emptyBalance(): Balance {
    val currency = Currency.getInstance(country.currencyCode)
    return Balance(
        CreditBalanceType.COMBINED,
        Amount(0.0, currency!!),
        this,
        emptyList(),
        false,
        Amount(0.0, currency)
    )
}
