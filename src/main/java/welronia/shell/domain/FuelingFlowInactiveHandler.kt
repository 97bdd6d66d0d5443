package welroNia.shell.domain

import androidUtils.LogScope
import cow.CowFacade
import scopes.Injectable
import welroNia.shell.presentation.WelroNiaShellStage
import welroNia.shell.presentation.WelroNiaShellState
import app.logging3.Logger2 as Logger

@Injectable
class FuelingFlowInactiveHandler(private val cowClient: CowFacade) : Function1<fa.o_2<WelroNiaShellState>, fa.o_2<ShellEvent>> {
    // Listens for the flow-inactive signal only while the shell is in the config stage.
    override fun invoke(recursiveState: fa.o_2<WelroNiaShellState>): fa.o_2<ShellEvent> {
        // The distinct filter means the inner subscription restarts only when the stage enters or
        // leaves the config stage, not on every state update.
        return recursiveState
                .H0 { it.stage is WelroNiaShellStage.ConfigStage }
                .L()
                .A1 { isConfigStage ->
                    if (isConfigStage) {
                        cowClient.observeWelroNiaFlowInactive()
                                .H0 {
                                    Logger.logDebug(LogScope.DIGITAL_FUELING, "Force finishing digital fueling flow")
                                    ShellEvent.StartedState
                                }
                    } else fa.o_2.b0()
                }
    }
}
