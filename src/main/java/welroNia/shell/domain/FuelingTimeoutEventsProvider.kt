/*
 * Maps each fueling timeout from CowFacade into a FuelingTimeoutState shell event and logs an
 * error for each one. The stream needs no input, and it completes or fails whenever the CowFacade
 * stream does.
 */
package welroNia.shell.domain

import androidUtils.LogScope
import cow.CowFacade
import scopes.Injectable
import app.logging3.Logger2 as Logger
import io.reactivex.rxjava3.core.Observable

@Injectable
class FuelingTimeoutEventsProvider(private val cowClient: CowFacade) : Function0<Observable<ShellEvent>> {
    override fun invoke(): Observable<ShellEvent> {
        return cowClient.fuelingTimeoutEvents()
                .map {
                    Logger.logError(LogScope.DIGITAL_FUELING, "Digital fueling failed with timeout error - user did not start fueling in time")
                    ShellEvent.FuelingTimeoutState
                }
    }
}
