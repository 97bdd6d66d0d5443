/*
 * Turns the stream of balance lists into view states for the balances screen. Each list is
 * reordered so the current legal entity's balances come first. The lists are then paired with a
 * flag for whether a legal tip should show. That flag is itself derived from the same balance
 * stream. State starts at IdleState, and refreshEvents is handed to the refreshable wrapper around
 * the combined pipeline.
 */
package credits.ui.balances

import credits.balances.BalancesProvider
import dagger.Reusable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import app.legalentity.LegalEntityProvider
import model.Balance
import payment.ui.refresh.RefreshableView
import app.offers.model.PaymentProfileSource
import rx.extensions.shareReplay
import rx.observables.RefreshableObservable

@Reusable
class BalancesInteractor(
    private val balancesProvider: BalancesProvider,
    private val currentLegalEntityProvider: LegalEntityProvider,
    private val paymentProfilesProvider: PaymentProfileSource
): RefreshableView {

    /**
     * Deferred so the providers are only queried on subscription; one fetched list of balances
     * becomes one reordered emission.
     */
    private val balances = Observable.defer {
        balancesProvider.balances
            .flatMap { it.balancesForCurrentEntity() }
            .toObservable()
    }.shareReplay()

    private val showLegalTip = Observable.defer { legalTipVisibility() }

    private val refreshableState = with(RefreshableObservable) {
        Observable.defer { combineState() }.create()
    }

    /**
     * Show is a data class, so a repeat with an equal list and flag is dropped.
     */
    val state = refreshableState.distinctUntilChanged()

    override fun refreshEvents() = refreshableState.refresh()

    // Puts the current legal entity's balances first, adding an empty balance for it when it has none.
    private fun List<Balance>.balancesForCurrentEntity(): Single<List<Balance>> {
        return currentLegalEntityProvider.getRequiredLegalEntity()
            .firstOrError()
            .map { country ->
                val balancesForEntity = this@balancesForCurrentEntity.filter { it.legalEntity.id == country.id }
                // Example: current entity id 7 and list [A(id 3), B(id 7)] gives [B, A]; list
                // [A(id 3)] gives [empty balance for 7, A].
                if (balancesForEntity.isEmpty()) {
                    listOf(country.emptyBalance()) + this@balancesForCurrentEntity
                } else {
                    balancesForEntity + this@balancesForCurrentEntity.filter { it.legalEntity.id !=  country.id }
                }
            }
    }

    private fun combineState(): ObservableSource<BalancesViewState> {
        // combineLatest emits nothing until both inputs have produced a value, so IdleState stays
        // visible until then.
        return Observable
            .combineLatest<List<Balance>, Boolean, BalancesViewState>(
                balances,
                showLegalTip,
            ) { balances, shouldShowLegalTip -> BalancesViewState.Show(balances, shouldShowLegalTip) }
            .startWithItem(BalancesViewState.IdleState)
    }


    /**
     * The tip shows only with a non-empty list and more than one payment profile; false comes
     * first so state isn't blocked by the profile fetch, and switchMap drops a pending fetch when
     * a new list arrives.
     */
    private fun legalTipVisibility() = balances
        .map { it.isNotEmpty() }
        .switchMap { hasBalances ->
            if (hasBalances) paymentProfilesProvider.fetchPaymentProfiles()
                .map { it.size > 1 }
                .startWithItem(false)
            else Observable.just(false)
        }
}
