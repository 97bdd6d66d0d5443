/*
 * Reacts to the app moving between foreground and background. On foreground it reads the login
 * state once, and for a signed-in user it asks, for each connection state, whether a rental is
 * running; on true it dispatches the focus event that opens the rental view. On background it
 * closes the station actions and drops the foreground subscription. The two Singles at the bottom
 * are the answers that CowStateRouter chooses between.
 */
package trip

import androidUtils.LogScope
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowDriverStateRepository
import scopes.ApplicationScope as AppScope
import ui.contracts.FocusChangeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import lifecycle.AppLifecycleListener
import app.logging3.Logger2 as Logger
import app.webview.login.LoginStateObservable
import map.focus.PeldeDexOpened
import rx.extensions.filterNotEmpty as toObservable
import rx.observers.subscribeStrictly
import app.station.api.StationActions

@AppScope
class FocusRentalForegroundPresenter(
  private val pendingGasStationRepository: StationActions,
  private val userAccountManager: LoginStateObservable,
  private val cowDriverStateRepository: CowDriverStateRepository,
  private val focusChangeInteractor: FocusChangeSource,
  private val rentalConnectivityModeProvider: RentalConnectivityMonitor,
  private val offlineDriverStateRepository: OfflineDriverStateRepository
) : AppLifecycleListener {

  /**
   * Holds the foreground subscription. clear in onBackground disposes it but leaves the container
   * usable for the next foreground.
   */
  private val disposables = CompositeDisposable()

  override fun onBackground() {
    pendingGasStationRepository.close()
    disposables.clear()
  }

  override fun onForeground() {
    // Only a signed-in user with a running rental gets the rental expanded again.
    disposables += userAccountManager
      .observe()
      .firstOrError()
      .flatMapObservable {
        // A signed-out user yields a single false, which the subscriber ignores, and the stream
        // then completes.
        if (!it) {
          Observable.just(false)
        } else {
          // Each emitted connection state starts a fresh rental lookup, and this continues until
          // onBackground disposes the subscription.
          rentalConnectivityModeProvider.connectionStates.flatMapSingle(CowStateRouter(this))
        }
      }
      .subscribeStrictly(allowCompletion = true) {
        if (!it) {
          return@subscribeStrictly
        }
        Logger.log(LogScope.LOGIC, "Expanding rental after coming back into foreground.")
        focusChangeInteractor.dispatchFocus(PeldeDexOpened)
      }
  }

  internal val offlineTripState: Single<Boolean>
    get() = offlineDriverStateRepository.observeModel()
      .toObservable()
      .firstOrError()
      .map(TripStateMapper.instance)

  internal val inRentalState: Single<Boolean>
    get() = cowDriverStateRepository.driverState
      .filter(UndefinedStateFilter.instance)
      .firstOrError()
      .map(RentalStateMapper.instance)
}
