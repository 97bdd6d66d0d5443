package map.panel.ui.gasstation

import framework.SimpleStartStopPresenter

/**
 * State from the interactor is delivered on the main-thread scheduler given here.
 */
@p8.a_2
internal class GasStationPresenter(
    gasStationPanelInteractor: GasStationPanelInteractor,
    private val mainThread: fa.v_2
) : SimpleStartStopPresenter<GasStationPanelState>(
    stateRepository = gasStationPanelInteractor.state,
    scheduler = mainThread,
    false)
