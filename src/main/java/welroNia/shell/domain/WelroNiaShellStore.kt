package welroNia.shell.domain

import welroNia.shell.presentation.WelroNiaShellStage
import welroNia.shell.presentation.WelroNiaShellState
import io.reactivex.rxjava3.core.Scheduler
import store.Store
import javax.inject.Singleton

/**
 * Store for the shell flow, starting in ActiveStage.IdleStage. It is built from the dispatcher's
 * mergeActions, an empty list, WelroNiaShellReducer, the injected scheduler and the name
 * "WelroNiaStore".
 */
@Singleton
public class WelroNiaShellStore(
  public val welroNiaShellDispatcher: FuelingStore,
  computationScheduler: Scheduler,
) : Store<WelroNiaShellState, ShellEvent>(
  WelroNiaShellState(stage = WelroNiaShellStage.ActiveStage.IdleStage),
  welroNiaShellDispatcher::mergeActions,
  emptyList(),
  WelroNiaShellReducer::invoke,
  computationScheduler,
  "WelroNiaStore",
)
