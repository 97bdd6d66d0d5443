/*
 * Maps the stream of digital payment results from the cow client into shell events, so the caller
 * gets an Observable of ShellEvent instead of raw payment results. One stateless mapping object is
 * shared by every stream that invoke returns.
 */
package welroNia.shell.domain

import androidUtils.LogScope
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import cow.CowFacade
import cow.welroNia.WelroNiaPaymentResult
import cow.welroNia.WelroNiaResult
import io.reactivex.rxjava3.functions.Function
import app.logging3.Logger2 as Logger

@Injectable
class PaymentResultActionsSupplier(
    private val cowClient: CowFacade,
) : Function0<Observable<ShellEvent>> {
    override operator fun invoke(): Observable<ShellEvent> =
        cowClient.digitalPaymentResultEvents()
            .map(PaymentResultToAction)

    private object PaymentResultToAction : Function<WelroNiaPaymentResult, ShellEvent> {
        override fun apply(it: WelroNiaPaymentResult): ShellEvent =
            if (it.result == WelroNiaResult.SUCCESS) {
                Logger.info(LogScope.DIGITAL_FUELING, "Digital fueling succeeded")
                ShellEvent.FuelingPaymentSuccess(it.transactionId)
            } else {
                Logger.error(LogScope.DIGITAL_FUELING, "Digital fueling failed due to failed payment")
                ShellEvent.FinishedState
            }
    }
}
