/*
 * Hands the store's state stream and the main-thread scheduler to ComposeViewModel for rendering.
 * Each UI event method forwards to exactly one interactor call and returns its result.
 */
package welroNia.q8.presentation

import io.reactivex.rxjava3.core.Scheduler
import welroNia.common.GasStationNavigationData
import welroNia.q8.domain.WelroNiaQ8Interactor
import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.mvi.WelroNiaQ8Store
import framework.compose.ComposeViewModel
import scopes.Injectable

/**
 * The store is read only for its states stream and is not kept as a field, while the interactor is
 * retained for the event handlers.
 */
@Injectable
class WelroNiaQ8ViewModel(
    mainThreadScheduler: Scheduler,
    private val interactor: WelroNiaQ8Interactor,
    store: WelroNiaQ8Store
) : ComposeViewModel<WelroNiaQ8State>(
    store.states,
    mainThreadScheduler
) {

    fun onDismiss() =
        interactor.onFinished()

    fun onStart() =
        interactor.onBackClicked()

    fun onStop() =
        interactor.onHelpClicked()

    fun onGasStationSelected(gasStationInfo: GasStationNavigationData) =
        interactor.onTooFarFromGasStation(gasStationInfo)

    fun onConfirm() =
        interactor.navigateToScreen()

    fun onDontShowAgainChanged(isDontShowAgain: Boolean) =
        interactor.navigateToMainScreen(isDontShowAgain)

    fun onBackPressed() =
        interactor.onRetry()

    fun onCancel() =
        interactor.onVoucherStatusRequested()
}
