package welroNia.shell.domain

import androidUtils.LogScope
import cow.CowFacade
import scopes.Injectable
import app.logging3.Logger2 as Logger

/**
 * Turns each timeout signal from the client into FuelingTimeoutState, logging it as an error
 * first.
 */
@Injectable
class FuelingTimeoutEventsProvider(private val cowClient: CowFacade) : Function0<fa.o_2<ShellEvent>> {
    override fun invoke(): fa.o_2<ShellEvent> {
        return cowClient.fuelingTimeoutEvents()
                .H0 {
                    Logger.logError(LogScope.DIGITAL_FUELING, "Digital fueling failed with timeout error - user did not start fueling in time")
                    ShellEvent.FuelingTimeoutState
                }
    }
}
