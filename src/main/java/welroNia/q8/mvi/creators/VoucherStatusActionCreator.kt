/*
 * Checks the status of the current voucher code through the API and turns the answer into voucher
 * actions. A check starts from requestVoucherStatus or from the network dropping, and in both
 * cases waits until the connection is enabled again before reading the latest state. Only a
 * present auth partner code is fetched; failures become UNKNOWN, and statuses without a mapped
 * action are dropped, so the stream keeps running.
 */
package welroNia.q8.mvi.creators

import androidUtils.LogScope
import app.config.EnabledStateSource
import app.fueling.q8.FuelingRepository
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import welroNia.q8.data.models.Q8CodeStatus
import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.domain.Q8VoucherViewState
import welroNia.q8.mvi.WelroNiaQ8Action
import welroNia.q8.mvi.WelroNiaQ8Action.VoucherAction.CodeUsed
import welroNia.q8.mvi.WelroNiaQ8Action.VoucherAction.VoucherLoading
import app.logging3.Logger2
import scopes.Injectable
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.mapNotEmpty as mapNotNull
import rx.model.Optional
import rx.model.toOptional

@Injectable
class VoucherStatusActionCreator(
    private val apiClient: FuelingRepository,
    private val networkConnection: EnabledStateSource
) : (Observable<WelroNiaQ8State>) -> Observable<WelroNiaQ8Action> {

    /**
     * As a PublishRelay it keeps nothing, so requests made while invoke's stream is not subscribed
     * are lost.
     */
    private val actionRelay = PublishRelay.create<Unit>()

    /**
     * Emits once each time the connection changes to disabled; repeated disabled values are
     * suppressed by distinctUntilChanged.
     */
    private val networkRetryTrigger = networkConnection.enabledState()
        .distinctUntilChanged()
        .filter { !it }
        .map {
            Logger2.debug(LogScope.DIGITAL_FUELING_Q8, "Network connection failed, pending status request via API")
        }

    override fun invoke(recursiveState: Observable<WelroNiaQ8State>): Observable<WelroNiaQ8Action> {
        // switchMap waits for the first enabled value, and a newer trigger replaces a wait still
        // pending, so several triggers while offline yield one request. withLatestFrom drops
        // triggers that arrive before any state.
        val voucherCode = Observable.merge(networkRetryTrigger, actionRelay)
            .map {
                Logger2.debug(LogScope.DIGITAL_FUELING_Q8, "Voucher status requested")
            }
            .switchMap { networkConnection.enabledState().distinctUntilChanged().filter { it }.take(1) }
            .filter { it }
            .map {
                Logger2.debug(LogScope.DIGITAL_FUELING_Q8, "Voucher status: network exist")
            }
            .withLatestFrom(recursiveState) { _, q8State -> q8State }
            .mapNotNull { viewState -> viewState.voucherState }
            .filter(::shouldRequestVoucher)
            .flatMapIterable { viewState ->
                listOfNotNull(viewState.voucher?.authPartnerCode)
            }

        // Errors become UNKNOWN, which maps to no action, so one failed request does not end the
        // action stream; flatMapSingle lets requests run concurrently.
        return voucherCode.flatMapSingle { authPartnerCode ->
            apiClient.fetchCodeStatus(authPartnerCode)
                .doOnSubscribe {
                    Logger2.debug(LogScope.DIGITAL_FUELING_Q8, "Voucher status request started")
                }
                .doOnSuccess { data ->
                    Logger2.debug(LogScope.DIGITAL_FUELING_Q8, "Voucher status request finished, data=$data")
                }
                .doOnError {
                    Logger2.error(LogScope.DIGITAL_FUELING_Q8, "Voucher status request failed!", it)
                }
                .onErrorReturnItem(Q8CodeStatus.UNKNOWN)
                .map { status ->
                    toOptionalVoucher(status, authPartnerCode)
                }
        }
            .filterPresent()
            .map { action ->
                Logger2.debug(LogScope.DIGITAL_FUELING_Q8, "Voucher status action=$action")
                action
            }
            .cast(WelroNiaQ8Action::class.java)
    }

    fun requestVoucherStatus() {
        Logger2.debug(LogScope.DIGITAL_FUELING_Q8, "Voucher status request from background")
        actionRelay.accept(Unit)
    }

    private fun shouldRequestVoucher(state: Q8VoucherViewState): Boolean {
        // Passes when a voucher is present, or when it is absent and not loading; the latter case
        // still yields no code downstream.
        return state.voucher != null || state.isLoading.not()
    }

    /**
     * USED gives CodeUsed for the same code, EXPIRED and ANNULLED give VoucherLoading, and any
     * other status, such as UNKNOWN, gives an empty Optional.
     */
    private fun toOptionalVoucher(status: Q8CodeStatus, authPartnerCode: String): Optional<WelroNiaQ8Action.VoucherAction> {
        val action = when (status) {
            Q8CodeStatus.USED -> CodeUsed(authPartnerCode = authPartnerCode)
            Q8CodeStatus.EXPIRED -> VoucherLoading
            Q8CodeStatus.ANNULLED -> VoucherLoading
            else -> null
        }

        return action.toOptional()
    }
}
