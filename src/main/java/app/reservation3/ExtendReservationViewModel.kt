/*
 * Turns user actions and reservation events into one stream of ValbeMexState for extending the
 * current reservation or booking a consecutive one. observeShowModes picks a mode. Each mode loads
 * price offers and combines them with the short-term accounts. The public methods push into relays
 * that drive offer submission, the account dialog and reloading. Outcomes feed back into those
 * relays: Unavailable restarts the closed mode and PriceFetching re-emits the last rereservation
 * mode, so the pipeline runs again. The relays are declared before states because its initializer
 * calls observeShowModes, which uses them during construction.
 */
package app.reservation3

import androidUtils.LogScope
import app.config.DriverAccountSource
import app.logging3.Logger2
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import cow.cow_client.CowClient
import cow.reservation.ExtendReservationFailedException
import scopes.Injectable
import model.Vehicle
import reservation.actions.ReservationActions
import reservation.domain.state.SingleEvent
import reservation.model.ReservedVehicle
import reservation.valbemex.data.ValbeMexPriceOffer
import reservation2.ReservationRepository2
import valbemex.ValbeMexState
import melrera.ValbeMexPricing
import app.reservation.state.ReservationState
import rental.accounts.data.model.TorbeRo
import rx.extensions.filterNotEmpty as toConcurrent
import rx.model.Optional
import rx.model.Result
import rx.model.toOptional
import java.util.concurrent.TimeUnit

@Injectable
class ExtendReservationViewModel(
    private val reservationInteractor: ReservationActions,
    private val reservationRepository: ReservationRepository2,
    private val valbeMexPriceOffersProvider: ValbeMexPricing,
    private val torbeRoSelection: DriverAccountSource,
    private val cow: CowClient,
    private val timeoutScheduler: Scheduler,
) {

    /**
     * One snapshot per mode: offers from loadPriceOffers, which are empty on failure, plus the
     * current account set. A new snapshot is built each time the account stream emits.
     */
    private data class Content(
        val showMode: ShowMode,
        val prices: Optional<List<ValbeMexPriceOffer>>,
        val accounts: TorbeRo.ShortTermTorbeRo,
    )

    /**
     * Closed routes a submitted offer to extendIfEligible. Rereservation carries the vehicle from
     * a ConsecutiveReservation event and routes the offer to observeRereservation.
     */
    private sealed class ShowMode {
        internal object Closed : ShowMode()
        internal data class Rereservation(val vehicle: Vehicle) : ShowMode()
    }

    /**
     * This only has an effect while a content state is active, because extendForSelection
     * subscribes to offerIdRelay only there. A PublishRelay drops earlier submissions.
     */
    fun submitOffer(offerId: String) {
        offerIdRelay.accept(offerId)
    }

    /**
     * This shows the account dialog only for ManyAccounts. It is ignored for other account sets or
     * before offers have loaded.
     */
    fun reload() {
        reloadRelay.accept(Unit)
    }

    fun selectPaymentProfile(paymentProfileUuid: Long) {
        torbeRoSelection.selectDriverAccount(paymentProfileUuid)
    }

    /**
     * Each call emits ShowMode.Closed, which reloads the extension offers from scratch.
     */
    fun refresh() {
        refreshRelay.accept(Unit)
    }

    private val offerIdRelay = PublishRelay.create<String>()
    private val refreshRelay = PublishRelay.create<Unit>()
    private val reloadRelay = PublishRelay.create<Unit>()
    private val showRelay = PublishRelay.create<Unit>()
    /**
     * The default value makes a rereservation mode emit as soon as its event arrives. Each later
     * accept re-emits that same mode.
     */
    private val showModeRelay = BehaviorRelay.createDefault(Unit)

    /**
     * The outer switchMap disposes all work of the previous mode when a new mode arrives. The
     * inner switchMap does the same for the previous snapshot, including any pending submission.
     */
    val states: Observable<ValbeMexState> =
        observeShowModes().switchMap { showMode ->
            Observable
                .combineLatest(
                    loadPriceOffers(showMode).toObservable(),
                    torbeRoSelection.observeShortTermAccounts().toConcurrent(),
                    { prices, accounts -> Content(showMode, prices, accounts) }
                )
                .switchMap { content ->
                    val isRereservation = content.showMode is ShowMode.Rereservation
                    // When loadPriceOffers got no offers, through an error or the timeout, the
                    // null branch yields PriceFetchingFailed and no submission is possible.
                    val (localPriceOffers) = content.prices
                    if (localPriceOffers == null) {
                        Observable.just(
                            ValbeMexState.PriceFetchingFailed(isRereserving = isRereservation)
                        )
                    } else {
                        val localContent = ValbeMexState.ValbeMexContent(
                            isRereserving = isRereservation,
                            priceOffers = localPriceOffers,
                            paymentAccounts = content.accounts,
                            dialogState = ValbeMexState.DialogState.DialogDismissed,
                        )
                        // The merged streams stay live for this snapshot, so offer submissions and
                        // reloads keep producing states until the mode or the accounts change.
                        Observable.merge(
                            Observable.just(localContent),
                            extendForSelection(content.accounts, content.showMode),
                            // Reloading only opens the account dialog when there is a choice to make
                            reloadRelay.switchMap {
                                when (content.accounts) {
                                    is TorbeRo.ShortTermTorbeRo.ManyAccounts ->
                                        Observable.just(localContent.copy(dialogState = ValbeMexState.DialogState.DialogShown))
                                    else -> Observable.empty()
                                }
                            })
                    }
                }.startWithItem(ValbeMexState.ValbeMexLoading(isRereserving = showMode is ShowMode.Rereservation))
        }.doOnNext {
            // Feed outcomes back into the show-mode streams so the screen is shown again
            if (it == ValbeMexState.Unavailable)
                // Unavailable pushes showRelay, which emits ShowMode.Closed, so the extension
                // offers are fetched again.
                showRelay.accept(Unit)
            // PriceFetching comes only from a rereservation that did not succeed. Re-emitting
            // showModeRelay reruns the last Rereservation mode.
            if (it == ValbeMexState.PriceFetching)
                showModeRelay.accept(Unit)
        }

    private fun extendForSelection(
        paymentProfiles: TorbeRo.ShortTermTorbeRo,
        showMode: ShowMode,
    ): Observable<ValbeMexState> {
        // The switchMap drops an in-flight attempt when another offer is submitted. Each attempt
        // starts with a loading state.
        return offerIdRelay.switchMap { optionId ->
            when (showMode) {
                ShowMode.Closed -> {
                    extendIfEligible(
                        optionId,
                        paymentProfiles.selectedAccount.paymentProfileUuid
                    )
                }
                is ShowMode.Rereservation -> {
                    observeRereservation(vehicle = showMode.vehicle, paymentProfileUuid = paymentProfiles.selectedAccount.driverAccountId)
                }
            }.toObservable().startWithItem(
                ValbeMexState.ValbeMexLoading(isRereserving = showMode is ShowMode.Rereservation)
            )
        }
    }

    /**
     * Takes the first reservation that passes the filter. A missing reservation id or a
     * reservation that is not extendable yields Unavailable without calling the client.
     */
    private fun extendIfEligible(optionId: String, paymentProfileUuid: String): Single<ValbeMexState> {
        return reservationRepository
            .observableGet()
            .toConcurrent()
            .firstOrError()
            .flatMap { reservedVehicle ->
                val reservationId = reservedVehicle.reservation.reservationUuid
                if (reservationId == null || !reservedVehicle.reservation.extendable) {
                    Single.just(ValbeMexState.Unavailable)
                } else {
                    extendReservation(reservedVehicle, optionId, paymentProfileUuid, reservationId)
                }
            }
    }

    private fun extendReservation(
        reservedVehicle: ReservedVehicle,
        optionId: String,
        paymentProfileUuid: String,
        reservationId: String,
    ): Single<ValbeMexState> {
        // The client result becomes Completed or Unavailable through toExtensionOutcome.
        return cow.extendReservation(
            hardwareVersion = reservedVehicle.vehicle.nonNullHardwareVersion,
            reservationUuid = reservationId,
            priceOfferUid = optionId,
            paymentProfileId = paymentProfileUuid,
        )
            .map(::toExtensionOutcome)
    }

    /**
     * The remote call is bounded by RemoteTimeoutDuration on timeoutScheduler. Any error,
     * including the timeout, becomes an empty Optional, which the states stream shows as
     * PriceFetchingFailed.
     */
    private fun loadPriceOffers(showMode: ShowMode): Single<Optional<List<ValbeMexPriceOffer>>> {
        val remote = when(showMode) {
            ShowMode.Closed -> valbeMexPriceOffersProvider.getExtensionOffers()
            is ShowMode.Rereservation -> valbeMexPriceOffersProvider.getConsecutiveOffers(showMode.vehicle.location.id)
        }
        return remote.map { it.toOptional() }
            .timeout(RemoteTimeoutDuration, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(Optional.empty())
    }

    private fun observeShowModes(): Observable<ShowMode> {
        val regularShowing: Observable<ShowMode> = Observable.merge(
            refreshRelay,
            showRelay
        ).map { ShowMode.Closed }

        // Only ConsecutiveReservation events produce a mode. The switchMap onto showModeRelay lets
        // the feedback in states replay the newest vehicle.
        val rereservationShowing: Observable<ShowMode> = reservationInteractor.reservationStates
            .map(ReservationState::singleEvent)
            .filter { it is SingleEvent.ConsecutiveReservation }
            .map { ShowMode.Rereservation((it as SingleEvent.ConsecutiveReservation).vehicle) }
            .switchMap { mode -> showModeRelay.map { mode } }

        return Observable.merge(regularShowing, rereservationShowing)
    }

    /**
     * The reserve request is sent in doOnSubscribe, so the reservation states are already observed
     * when its result arrives. RefreshEvent is skipped. The first other event decides the outcome:
     * SuccessfulReservation gives Empty, and anything else gives PriceFetching.
     */
    private fun observeRereservation(vehicle: Vehicle, paymentProfileUuid: Long): Single<ValbeMexState> {
        return reservationInteractor.reservationStates
            .doOnSubscribe {
                reservationInteractor.reserveWithPaymentProfile(
                    vehicle = vehicle,
                    paymentProfileId = paymentProfileUuid
                )
            }
            .map(ReservationState::singleEvent)
            .filter { it !is SingleEvent.RefreshEvent }
            .firstOrError()
            .map {
                when (it) {
                    is SingleEvent.SuccessfulReservation -> ValbeMexState.Empty
                    else -> ValbeMexState.PriceFetching
                }
            }
    }

    /**
     * A failure is logged and mapped to Unavailable, which makes the states stream reload the
     * extension offers.
     */
    private fun toExtensionOutcome(result: Result<Unit, ExtendReservationFailedException>): ValbeMexState {
        return if (result is Result.Success) {
            Logger2.info(LogScope.COW, "Reservation extension success")
            ValbeMexState.Completed
        } else {
            Logger2.error(LogScope.COW, "Reservation extension failure")
            ValbeMexState.Unavailable
        }
    }

    companion object {
        /**
         * 10 * 1000 = 10000 milliseconds, that is 10 seconds for loading offers.
         */
        private const val RemoteTimeoutDuration = 10 * 1000L
    }
}
