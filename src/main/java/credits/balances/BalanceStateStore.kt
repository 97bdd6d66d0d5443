/*
 * Builds an observable balance state for the selected legal entity. selectLegalEntity pushes an id
 * into a behavior subject, and the balance and card type streams each switch to fresh requests for
 * that id and drop errors. combineLatest then pairs the results into ShowBalance, with Empty
 * emitted first.
 */
package credits.balances

import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import credits.ui.records.HowToCardTypes
import io.reactivex.rxjava3.subjects.BehaviorSubject
import model.Balance

@Injectable
class BalanceStateStore(
    private val balancesProvider: BalancesProvider,
    private val howToEarnCreditsProvider: HowToEarnCreditsProvider
) {
    /**
     * A BehaviorSubject replays the last id, so a subscriber that arrives after a selection still
     * loads that entity.
     */
    private val legalEntityIdSubject = BehaviorSubject.create<Int>()
    /**
     * switchMap drops the previous entity's request when a new id arrives. A failed balance load
     * completes empty, so state keeps its last value, which is Empty or the earlier balance.
     */
    private val balances: Observable<Balance> = legalEntityIdSubject.switchMap { id ->
        Observable.defer { balancesProvider.balanceFor(id).toObservable() }
            .onErrorResumeNext { Observable.empty<Balance>() }
    }
    /**
     * Starts with an empty list so combineLatest can emit a balance before card types arrive, or
     * when they fail to load.
     */
    private val howToCardTypes: Observable<List<HowToCardTypes>> =
        legalEntityIdSubject.switchMap {
            howToEarnCreditsProvider.howToCardTypesFor(it).toObservable()
                .onErrorResumeNext { Observable.empty<List<HowToCardTypes>>() }
        }.startWithItem(
            emptyList()
        )

    val state: Observable<BalanceState> =
        Observable.combineLatest(
            balances,
            howToCardTypes,
            BiFunction<Balance, List<HowToCardTypes>, BalanceState> { balance, howToCardTypes ->
                BalanceState.ShowBalance(balance, howToCardTypes)
            })
            .startWithItem(BalanceState.Empty)

    /**
     * Every call, including one that repeats the same id, starts new loads.
     */
    fun selectLegalEntity(legalId: Int) {
        legalEntityIdSubject.onNext(legalId)
    }
}
