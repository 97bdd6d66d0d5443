/*
 * A presenter that hands the interactor's panel state stream and the injected scheduler to
 * SimpleStartStopPresenter, together with a false flag.
 */
package map.panel.ui.gasstation

import framework.SimpleStartStopPresenter

@dagger.Reusable
internal class GasStationPresenter(
    gasStationPanelInteractor: GasStationPanelInteractor,
    private val mainThread: io.reactivex.rxjava3.core.Scheduler
) : SimpleStartStopPresenter<GasStationPanelState>(
    stateObservable = gasStationPanelInteractor.state,
    scheduler = mainThread,
    false)
