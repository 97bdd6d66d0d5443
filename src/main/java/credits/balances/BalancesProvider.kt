package credits.balances

import javax.inject.Singleton
import dagger.Lazy
import app.legalentity.LegalEntitySetProvider
import app.payment.PaymentsRepository
import io.reactivex.rxjava3.core.Single
import credits.ui.balances.emptyBalance
import location.legalentities.LegalEntity
import model.Balance

/**
 * Singleton the credit balances and resolves the balance of a single legal entity.
 */
@Singleton
class BalancesProvider(
    billingApiClient: PaymentsRepository, private val legalEntitiesProvider: Lazy<LegalEntitySetProvider>
) {
    /**
     * Built once per provider instance, so every caller shares this one Single.
     */
    val balances : Single<List<Balance>> = billingApiClient.fetchCreditBalances()

    /**
     * Only the first emission of the legal entity set is used, and that Single errors if the set
     * emits nothing.
     */
    fun balanceFor(legalId: Int): Single<Balance> =
        balances.flatMap {
            legalEntitiesProvider.get().observe().firstOrError().map { locations ->
                resolveBalance(it, locations, legalId)
            }
        }

    /**
     * Resolves the [Balance] of the legal entity with the given id.
     *
     * If no balance exists for that legal entity, a placeholder [Balance] is created from it.
     * If the legal entity is unknown, an [IllegalArgumentException] is thrown.
     */
    companion object Resolver {
        /**
         * A missing balance for a known entity yields a placeholder, but an unknown id throws and
         * fails the returned Single.
         */
        fun resolveBalance(balances: List<Balance>, legalEntities: Set<LegalEntity>, legalId: Int): Balance =
            when (val legalEntity = legalEntities.find { it.id == legalId }) {
                null -> throw IllegalArgumentException("Locations API does not contain location with id $legalId. How can we display a returned balance if the location api doesn't even support that location, huh?")

                else -> balances.find { balance -> balance.legalEntity.id == legalEntity.id } ?: legalEntity.emptyBalance()
            }
    }
}
