/*
 * Turns an on/off flag and the current legal entity into a stream of UI states for a credits
 * balance. While `observeEnabled()` emits true, the state comes from `observeOverview`; otherwise
 * it is `Hidden`. Each subscriber first sees `Hidden`, and equal states in a row are emitted once.
 */
package credits.balance

import credits.balances.BalancesProvider
import app.config.VehicleSettingsSource
import credits.overview.ui.UiState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.legalentity.LegalEntityProvider
import location.legalentities.LegalEntity
import model.Balance
import model.ofDouble
import rx.model.Optional
import java.util.Currency

class CreditsOverviewViewModel(
    private val balancesProvider: BalancesProvider,
    private val currentLegalEntityProvider: LegalEntityProvider,
    private val userAccountManager: VehicleSettingsSource
) {

    /**
     * `defer` builds a new chain for each subscriber, and `switchMap` drops the running inner
     * stream whenever the flag changes. `distinctUntilChanged` also merges the starting `Hidden`
     * with a `Hidden` that follows it for false.
     */
    private val balancesState: Observable<UiState> =
        Observable.defer {
            userAccountManager.observeEnabled()
                .switchMap { loggedIn ->
                    if (loggedIn) {
                        observeOverview(
                            balances = balancesProvider.balances,
                            currentLegalEntity = currentLegalEntityProvider.observe()
                        )
                    } else {
                        Observable.just(UiState.Hidden)
                    }
                }
                .startWithItem(UiState.Hidden)
                .distinctUntilChanged()
        }

    val state: Observable<UiState>
        get() = balancesState

    companion object {

        // A balance is shown only when none (as zero) or exactly one matches the current legal entity.
        private fun buildOverviewState(currentLegalEntity: LegalEntity?, balances: List<Balance>): UiState {
            if (currentLegalEntity == null) {
                return UiState.Hidden
            }

            return balances
                .filter { it.legalEntity.id == currentLegalEntity.id }
                .run {
                    when (size) {
                        0 -> {
                            // `Currency.getInstance` throws `IllegalArgumentException` when the
                            // code is not a supported ISO 4217 code.
                            val defaultCurrency = Currency.getInstance(currentLegalEntity.country.currencyCode)
                            val defaultAmount = 0.0.ofDouble(defaultCurrency)

                            UiState.ShowBalance(defaultAmount)
                        }
                        1 -> UiState.ShowBalance(get(0).amount)
                        else -> UiState.Hidden
                    }
                }
        }

        fun observeOverview(
            balances: Single<List<Balance>>,
            currentLegalEntity: Observable<Optional<LegalEntity>>
        ): Observable<UiState> {
            // The balance list is fetched once per inner subscription and reused for each legal
            // entity emitted. For example, if entity A is current and the balances are A, A and B,
            // the filter keeps two, so the state is `Hidden`. An error from either source becomes
            // one final `Hidden`, and then the stream ends.
            return balances.flatMapObservable { list ->
                currentLegalEntity.map { (legalEntity) ->
                    buildOverviewState(legalEntity, list)
                }
            }.onErrorReturn { UiState.Hidden }
        }
    }
}
