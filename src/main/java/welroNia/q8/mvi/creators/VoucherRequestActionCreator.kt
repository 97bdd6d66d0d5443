/*
 * Turns a stream of screen states into voucher actions. When a state's stage is completed, the
 * engine is off or its warning dialog is shown, and the voucher state changes to one that is
 * loading, it reads the selected station's id and fetches a voucher for it. The fetch result
 * becomes a loaded-code action with its remaining time, a too-far error carrying navigation data,
 * or a no-error action. Each switchMap drops the older inner stream when a newer value arrives.
 */
package welroNia.q8.mvi.creators

import app.info.display.ClockProvider
import scopes.Injectable
import welroNia.common.GasStationNavigationData
import welroNia.common.GasStationNavigationSource
import welroNia.common.SelectedGasStationStorage
import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.domain.ErrorCode
import welroNia.q8.domain.ExitOutcome
import welroNia.q8.domain.Q8VoucherViewState
import welroNia.q8.mvi.WelroNiaQ8Action
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import model.GasStation
import app.fueling.q8.FuelingRepository
import app.fueling.q8.Result2 as VoucherResult
import io.reactivex.rxjava3.core.Observable
import rx.extensions.mapNotEmpty as mapNotNull
import rx.extensions.filterNotEmpty as unwrapOptional
import rx.model.Optional
import rx.model.toOptional

/**
 * Requests the voucher code when conditions are met, e.g. the engine is off
 */
@Injectable
class VoucherRequestActionCreator(
    private val q8ApiClient: FuelingRepository,
    private val selectedGasStationRepository: SelectedGasStationStorage,
    private val gasStationNavigationDataProvider: GasStationNavigationSource,
    private val clockProvider: ClockProvider
) : (Observable<WelroNiaQ8State>) -> Observable<WelroNiaQ8Action> {

    override fun invoke(recursiveState: Observable<WelroNiaQ8State>): Observable<WelroNiaQ8Action> {

        return recursiveState
            .filter(StatusIdleFilter)
            .filter(NeedsVoucherFilter)
            .mapNotNull(StageSelector)
            .distinctUntilChanged()
            .filter(StageReadyFilter)
            .switchMap { selectedGasStationRepository.observableGet() }
            .map(StationIdMapper)
            .unwrapOptional()
            .switchMap {
                q8ApiClient.fetchVoucherForStation(it)
            }
            .switchMap { voucherResult -> voucherResult.toVoucherAction() }
    }

    private fun VoucherResult.toVoucherAction(): Observable<WelroNiaQ8Action> {
        return when (this) {
            is VoucherResult.Error -> when (errorCode) {
                // Only the first navigation value is used, so the action stream ends instead of
                // following later navigation updates.
                ErrorCode.UserTooFarAway -> gasStationNavigationDataProvider.observeNavigationData()
                    .take(1)
                    .map(NavigationActionMapper)
                else -> Observable.just(WelroNiaQ8Action.ErrorAction.NoError)
            }
            is VoucherResult.Success -> Observable.just(
                WelroNiaQ8Action.VoucherAction.CodeLoaded(
                    voucher = q8Voucher,
                    timeLeft = q8Voucher.timeRemaining(clockProvider.millis())
                )
            )
        }
    }

    private object StatusIdleFilter : Predicate<WelroNiaQ8State> {
        override fun test(t: WelroNiaQ8State): Boolean {
            return t.stage == ExitOutcome.Completed
        }
    }

    private object NeedsVoucherFilter : Predicate<WelroNiaQ8State> {
        override fun test(t: WelroNiaQ8State): Boolean {
            // A null isEngineOn does not count as off; only the warning dialog lets such a state
            // through.
            return t.isEngineWarningDialogShown || t.isEngineOn == false
        }
    }

    private object StageSelector : Function1<WelroNiaQ8State, Q8VoucherViewState> {
        override fun invoke(t: WelroNiaQ8State): Q8VoucherViewState {
            return t.voucherState
        }
    }

    private object StageReadyFilter : Predicate<Q8VoucherViewState> {
        override fun test(t: Q8VoucherViewState): Boolean {
            // Only loading voucher states pass, so a fetch starts when the voucher state turns
            // loading.
            return t.isLoading
        }
    }

    private object StationIdMapper : Function<Optional<GasStation>, Optional<String>> {
        override fun apply(t: Optional<GasStation>): Optional<String> {
            return t.value?.q8Data?.stationId.toOptional()
        }
    }

    private object NavigationActionMapper : Function<Optional<GasStationNavigationData>, WelroNiaQ8Action> {
        override fun apply(t: Optional<GasStationNavigationData>): WelroNiaQ8Action {
            // Empty navigation data yields NoError rather than a too-far error that has no data to
            // show.
            return when (val navigationData = t.component1()) {
                null -> WelroNiaQ8Action.ErrorAction.NoError
                else -> WelroNiaQ8Action.ErrorAction.UserTooFarFromGasStationError(navigationData)
            }
        }
    }
}
