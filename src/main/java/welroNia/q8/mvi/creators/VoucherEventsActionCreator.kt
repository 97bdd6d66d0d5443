/*
 * Turns server payment-code results into voucher actions for the store. The state stream is
 * narrowed to voucher sub-states that hold a loaded voucher. Each result from cowFacade is paired
 * with the latest such sub-state, results for another voucher are dropped, and the status of each
 * remaining result is mapped to an action or dropped.
 */
package welroNia.q8.mvi.creators

import cow.CowFacade
import cow.communication.events.fromServer.PaymentCodeStatus
import cow.welroNia.WelroNiaQ8Result
import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.domain.Q8VoucherViewState
import welroNia.q8.mvi.WelroNiaQ8Action
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import rx.extensions.filterNotEmpty as unwrapOptional
import rx.model.Optional
import rx.model.toOptional

@dagger.Reusable
class VoucherEventsActionCreator(
    private val cowFacade: CowFacade
) : (Observable<WelroNiaQ8State>) -> Observable<WelroNiaQ8Action> {
    override fun invoke(recursiveState: Observable<WelroNiaQ8State>): Observable<WelroNiaQ8Action> {
        // withLatestFrom emits only on server events, so events that arrive before any voucher
        // state has passed the filter are discarded. The last state that passed stays the match
        // target even after later states fail the filter.
        val result = recursiveState.map { it.voucherState }
            .filter(ActivePaymentCodePredicate)
            .let { voucher -> cowFacade.welroNiaQ8Events().withLatestFrom(voucher, PaymentCodeMatcher) }
            .unwrapOptional()
            .map(PaymentCodeStatusMapper)
            .unwrapOptional()
            .cast(WelroNiaQ8Action::class.java)
        return result
    }

    private object ActivePaymentCodePredicate : Predicate<Q8VoucherViewState> {
        override fun test(t: Q8VoucherViewState): Boolean {
            // Both a voucher and isLoading false are required; for example, CodeCleared sets
            // isLoading, so states after it do not pass.
            return t.voucher != null && !t.isLoading
        }
    }

    // Passes a result on only when it belongs to the voucher currently held in the state.
    private object PaymentCodeMatcher : BiFunction<WelroNiaQ8Result, Q8VoucherViewState, Optional<WelroNiaQ8Result>> {
        override fun apply(outerState: WelroNiaQ8Result, innerState: Q8VoucherViewState): Optional<WelroNiaQ8Result> {
            // The voucher code is compared as a string, and authPartnerCode must also match; a
            // null voucher yields false.
            return if (innerState.voucher?.let { v ->
                 v.code.toString() == outerState.paymentCode && v.authPartnerCode == outerState.authPartnerCode
                } == true) {
                   outerState.toOptional()
            } else {
                Optional.empty()
            }
        }
    }

    private object PaymentCodeStatusMapper : Function<WelroNiaQ8Result, Optional<WelroNiaQ8Action.VoucherAction>> {
        override fun apply(outerState: WelroNiaQ8Result): Optional<WelroNiaQ8Action.VoucherAction> {
            // EXPIRED and ANNULLED both become VoucherLoading and USED becomes CodeUsed; any other
            // status maps to null, which the following unwrapOptional drops.
            return when(outerState.paymentCodeStatus) {
                PaymentCodeStatus.EXPIRED, PaymentCodeStatus.ANNULLED -> WelroNiaQ8Action.VoucherAction.VoucherLoading
                PaymentCodeStatus.USED -> WelroNiaQ8Action.VoucherAction.CodeUsed(outerState.authPartnerCode)
                else -> null
            }.toOptional()
        }
    }
}
