package validation.internal.netverify.ui

import framework.SimpleStartStopPresenter
import framework.StateView
import io.reactivex.rxjava3.core.Scheduler
import validation.internal.netverify.data.NetverifyRefRepository
import validation.internal.netverify.domain.NetverifyPreparationInteractor
import validation.internal.netverify.domain.NetverifyPreparationInteractor.State

/**
 * Shows the preparation's states on the screen and passes the user's answers to the interactor;
 * the scan that starts keeps its customer reference for the result.
 */
internal class NetverifyPreparationPresenter(
    private val interactor: NetverifyPreparationInteractor,
    refRepository: NetverifyRefRepository,
    mainThreadScheduler: Scheduler,
) : SimpleStartStopPresenter<State>(
    interactor.state.doOnNext { state ->
        if (state is State.NavigateToNetverify) refRepository.set(state.netverifyConfiguration.merchantIdScanReference)
    },
    mainThreadScheduler,
) {

    fun attach(view: StateView<State>) = onStart(view)

    fun detach() = onStop()

    fun setCheckBoxState(checked: Boolean) = interactor.setCheckBoxState(checked)

    fun acceptConsents() = interactor.refreshConsents()

    fun denyPermission() = interactor.denyPermission()

    fun grantPermission() = interactor.grantPermission()

    fun startNetverify(refId: String, scanReference: String) = interactor.startNetverify(refId, scanReference)
}
