/*
 * Turns incoming server callbacks into three hot streams by pushing each callback's data into its
 * own PublishRelay, which the interface methods hand out as Observables. Subscribers see only
 * events accepted after they subscribe, since nothing is buffered or replayed.
 */
package cow.welroNia

import com.jakewharton.rxrelay3.PublishRelay
import cow.communication.events.fromServer.Q8WelroNiaStatusUpdateEvent
import io.reactivex.rxjava3.core.Observable

class WelroNiaResponsesImpl : WelroNiaResponses {

    private val digitalPaymentResultResponsesRelay = PublishRelay.create<WelroNiaPaymentResult>()
    private val welroNiaQ8ResultsRelay = PublishRelay.create<WelroNiaQ8Result>()
    private val welroNiaTimeoutEventsRelay = PublishRelay.create<Unit>()

    /**
     * Callers see only the Observable type, so they can subscribe but not emit.
     */
    override fun welroNiaQ8Events(): Observable<WelroNiaQ8Result> = welroNiaQ8ResultsRelay
    override fun digitalPaymentResultEvents(): Observable<WelroNiaPaymentResult> = digitalPaymentResultResponsesRelay
    override fun fuelingTimeoutEvents(): Observable<Unit> = welroNiaTimeoutEventsRelay

    /**
     * Wraps both arguments into one value so subscribers get the result and transaction id
     * together.
     */
    fun onDigitalPaymentResultEventArrived(result: WelroNiaResult, transactionId: String) {
        digitalPaymentResultResponsesRelay.accept(
            WelroNiaPaymentResult(
                result = result,
                transactionId = transactionId
            )
        )
    }

    fun onFuelingTimeoutEventArrived() {
        // Unit only marks that a timeout happened and carries no data.
        welroNiaTimeoutEventsRelay.accept(Unit)
    }

    /**
     * Copies three fields of the server event, so subscribers receive a WelroNiaQ8Result rather
     * than the server event type.
     */
    fun onQ8WelroNiaStatusUpdateEventArrived(event: Q8WelroNiaStatusUpdateEvent) {
        welroNiaQ8ResultsRelay.accept(
            WelroNiaQ8Result(
                authPartnerCode = event.authPartnerCode,
                paymentCode = event.paymentCode,
                paymentCodeStatus = event.paymentCodeStatus,
            )
        )
    }
}
