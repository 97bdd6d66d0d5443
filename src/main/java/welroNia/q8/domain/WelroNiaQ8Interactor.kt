/*
 * Translates UI callbacks of the fueling flow into actions dispatched on the shared store, plus
 * side effects. Most methods dispatch a single action. navigateToScreen reports an audit entry and
 * then navigates. onFinished tracks analytics before setting the voucher to Idle.
 * navigateToMainScreen saves the don't-show-again flag on the scheduler before dispatching
 * SessionStarted.
 */
package welroNia.q8.domain

import androidUtils.LogScope
import app.audit4.BaseAuditData
import app.fueling.q8.SkipInstructionStorage
import app.logging3.Logger2
import audit.AuditReporter
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import scopes.Injectable
import welroNia.common.GasStationNavigationData
import welroNia.q8.mvi.WelroNiaQ8Action
import welroNia.q8.mvi.WelroNiaQ8Store
import welroNia.q8.mvi.creators.VoucherStatusActionCreator
import navigation2.Navigator2
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable

@Injectable
class WelroNiaQ8Interactor(
  private val shouldSkipInstructionRepository: SkipInstructionStorage,
  private val voucherStatusActionCreator: VoucherStatusActionCreator,
  private val store: WelroNiaQ8Store,
  private val analytics: AnalyticsTracker,
  private var auditSupervisor: AuditReporter,
  private var screenFlow: Navigator2,
  private val scheduler: Scheduler
) {

  fun onBackClicked() {
    store.dispatcher.dispatch(WelroNiaQ8Action.Dismiss)
  }

  fun onHelpClicked() {
    store.dispatcher.dispatch(WelroNiaQ8Action.Initialize)
  }

  fun onTooFarFromGasStation(gasStationInfo: GasStationNavigationData) {
    store.dispatcher.dispatch(WelroNiaQ8Action.NavigateToGasStation(gasStationInfo))
  }

  fun navigateToScreen() {
    auditSupervisor.report(BaseAuditData.VelmetroHelp)
    screenFlow.open(Navigator2.Destination.PlainDestinationX)
  }

  fun navigateToMainScreen(isDontShowAgain: Boolean) {
    // The write runs on the injected scheduler, and the debug log fires in doOnComplete once it
    // completes.
    shouldSkipInstructionRepository.completablePut(isDontShowAgain)
        .doOnComplete {
          Logger2.debug(LogScope.DIGITAL_FUELING_Q8, "Don't show again set setting: $isDontShowAgain")
        }
        .subscribeOn(scheduler)
        .subscribeStrictlyCompletable {
          store.dispatcher.dispatch(WelroNiaQ8Action.SessionAction.SessionStarted)
        }
  }

  fun onRetry() {
    // Refresh is dispatched before CodeCleared, so the store receives the reload request first and
    // then clears any entered code.
    store.dispatcher.dispatch(WelroNiaQ8Action.Refresh)
    store.dispatcher.dispatch(WelroNiaQ8Action.VoucherAction.CodeCleared)
  }

  /**
   * Delegates to the action creator instead of dispatching directly on the store.
   */
  fun onVoucherStatusRequested() {
    voucherStatusActionCreator.requestVoucherStatus()
  }

  fun onFinished() {
    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SupportChatOpened)
    store.dispatcher.dispatch(WelroNiaQ8Action.VoucherAction.Idle)
  }

}
