/*
 * Turns a stream of shell states into StartedState events driven by the CowFacade flow-inactive
 * signal. Each state is reduced to whether its stage is ConfigStage, and repeats are dropped, so
 * the inner subscription changes only when the shell enters or leaves that stage.
 */
package welroNia.shell.domain

import androidUtils.LogScope
import cow.CowFacade
import scopes.Injectable
import welroNia.shell.presentation.WelroNiaShellStage
import welroNia.shell.presentation.WelroNiaShellState
import app.logging3.Logger2 as Logger
import io.reactivex.rxjava3.core.Observable

@Injectable
class FuelingFlowInactiveHandler(private val cowClient: CowFacade) : Function1<Observable<WelroNiaShellState>, Observable<ShellEvent>> {
    // Listens for the flow-inactive signal only while the shell is in the config stage.
    override fun invoke(recursiveState: Observable<WelroNiaShellState>): Observable<ShellEvent> {
        return recursiveState
                .map { it.stage is WelroNiaShellStage.ConfigStage }
                .distinctUntilChanged()
                .switchMap { isConfigStage ->
                    if (isConfigStage) {
                        // switchMap disposes this subscription as soon as a non-config stage
                        // arrives, so later inactive signals produce no event; outside config the
                        // empty stream emits nothing.
                        cowClient.observeWelroNiaFlowInactive()
                                .map {
                                    Logger.debug(LogScope.DIGITAL_FUELING, "Force finishing digital fueling flow")
                                    ShellEvent.StartedState
                                }
                    } else Observable.empty()
                }
    }
}
