package welroNia.shell.domain

import welroNia.shell.presentation.WelroNiaShellStage
import welroNia.shell.presentation.WelroNiaShellState
import io.reactivex.rxjava3.core.Scheduler
import store.Store

/**
 * Starts in IdleStage with no middleware; the reducer runs on the given computation scheduler, and
 * actions come from the dispatcher's merged stream.
 */
@p8.a_2
public class WelroNiaShellStore(
  public val welroNiaShellDispatcher: FuelingStore,
  computationScheduler: Scheduler,
) : Store<WelroNiaShellState, WelroNiaShellAction>(
  WelroNiaShellState(stage = WelroNiaShellStage.Initial.IdleStage),
  welroNiaShellDispatcher::mergedActions,
  emptyList(),
  WelroNiaShellReducer::invoke,
  computationScheduler,
  "WelroNiaStore",
)
