/*
 * Decides whether a loading indicator should show by combining device connectivity, sign-in state,
 * Cow connection state and the vehicle presenter's loading state. observeLoadingState switches on
 * connectivity. When offline it yields DONE; when online it merges CowLoadingCombiner's result
 * with the shared vehicle state through LoadingStateCombiner. The vehicle stream is built once per
 * instance, while the Cow combination is rebuilt on every switch back online.
 */
package loading

import app.webview.login.LoginStateObservable
import androidUtils.LogScope
import app.config.EnabledStateSource
import cow.CowConnectionState
import app.privilor.CowConnectionObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import app.logging3.Logger2
import provider.vehicle.VehiclesPresenter
import provider.vehicle.loading.LoadingState
import rx.extensions.shareLatest as shareReplayLatest
import javax.inject.Singleton

@Singleton
class LoadingStateProvider(
    private val userAccountManager: LoginStateObservable,
    private val cowConnectivity: CowConnectionObserver,
    unfilteredCowVehicleProvider: VehiclesPresenter,
    private val connectivityProvider: EnabledStateSource,
) {

    /**
     * Created once per instance, so every switch back online combines against this same shared
     * stream.
     */
    private val loadingState: Observable<LoadingState> =
        unfilteredCowVehicleProvider.loadingStates.shareReplayLatest()

    private fun combineCowStates(): Observable<LoadingState> =
        Observable.combineLatest(
            userAccountManager.observe(),
            cowConnectivity.observe(),
            CowLoadingCombiner
        )

    /**
     * While online, nothing is emitted until the login, Cow and vehicle sources have each emitted
     * once, because combineLatest waits for all of its inputs.
     */
    fun observeLoadingState(): Observable<LoadingState> =
        connectivityProvider
            .enabledState()
            .switchMap { deviceOnline ->
                when {
                    // Going offline overrides everything else: switchMap disposes the online
                    // combination and a single DONE is emitted.
                    !deviceOnline -> {
                        Logger2.log(LogScope.LOG, "Stopping the loading indicator, because the phone is offline.")
                        Observable.just(LoadingState.DONE)
                    }
                    else -> Observable.combineLatest(
                        combineCowStates(),
                        loadingState,
                        LoadingStateCombiner
                    )
                }
            }
            .distinctUntilChanged()

    /** Loading until the Cow connection is authenticated, or anonymous while no user is signed in. */
    private object CowLoadingCombiner : BiFunction<Boolean, CowConnectionState, LoadingState> {
        override fun apply(isPosAvailable: Boolean, cowState: CowConnectionState): LoadingState =
            when {
                // Example: ANONYMOUSLY with isPosAvailable false gives DONE, and ANONYMOUSLY with
                // true gives LOADING. AUTHENTICATED gives DONE whatever the flag is, and every
                // other state gives LOADING.
                cowState != CowConnectionState.COW_CONNECTED_AUTHENTICATED &&
                    (cowState != CowConnectionState.COW_CONNECTED_ANONYMOUSLY || isPosAvailable) -> LoadingState.LOADING
                else -> LoadingState.DONE
            }
    }

    /** Done only when both the Cow state and the vehicle state are done. */
    private object LoadingStateCombiner :
        BiFunction<LoadingState, LoadingState, LoadingState> {
        override fun apply(cowState: LoadingState, vehicleState: LoadingState): LoadingState =
            if (cowState != LoadingState.DONE || vehicleState != LoadingState.DONE) {
                LoadingState.LOADING
            } else {
                LoadingState.DONE
            }
    }
}
