/*
 * Turns user requests for stopovers, digital charging and ending the rental into asynchronous work
 * and folds that work, along with connectivity, vehicle data, feature flags and onboarding, into
 * one RentalActionsState stream. Public request methods push Unit into PublishRelays. The relays
 * are only read by the flows inside the state chain, so a request does something only while
 * `state` is subscribed. Stopover requests pass a preconditions check, dispatch a hardware
 * command, map its result or failure to an ActionOutcome and post a matching message. Each flow
 * emits true while running and false when done, which buildState turns into the ActionInProgress
 * variant.
 */
package trip.actions.domain

import androidUtils.LogScope
import vehicle2.BleConnectionSource
import charging.station.NearbyChargingStationsController
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.PublishRelay
import com.melbebex.invers.bluetooth.error.CommandException
import com.melbebex.invers.bluetooth.error.SequentialCommandsException
import app.config.AnalyticsTracker
import app.config.FeatureToggles
import app.config.FlagSource
import cow.cow_client.CowClient
import scopes.ApplicationScope as RentalScope
import quariVan.provider.data.ChargingRequestController
import app.focus.FocusChangeInteractor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.logging3.Logger2 as Logger
import app.rental.messages.postMessageFor
import navigation2.Navigator2 as Navigator
import velmetro.onboarding.VelmetroOnboardingState
import actions.MapSettings
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository
import app.trip.message.PeldeDexPresenter
import rx.model.Optional
import rx.model.toOptional
import searchresults.SearchResultMarkerInteractor
import app.station.api.StationActions
import toggle.data.Feature
import trip.ConnectionState
import trip.PeldeDexInteractor
import trip.RentalConnectivityMonitor
import trip.TripState
import trip.currentrentalmessage.domain.MessageType
import trip.hw43.ActionsType
import trip.hw43.BluetoothTimeoutException
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.hw43.Hw43ActionsInteractor
import trip.information.howto.data.RentalInfoCardType
import trip.preconditions.PreconditionsMode
import trip.preconditions.PreconditionsOutcome
import trip.preconditions.RentalPreconditionsDialogInteractor
import trip.galdevo.GaldeVoInteractor
import trip.garrario.bmw.UsageCorrelationIdProvider
import vehicle.FuelType
import trip.actions.domain.NoOpAction1 as BleTimeoutOutcome
import trip.actions.domain.NoOpAction2 as ConcurrentActionOutcome
import trip.actions.domain.NoOpAction3 as GeneralErrorOutcome
import trip.actions.domain.NoOpAction4 as OfflineNoAuthorizationOutcome
import trip.actions.domain.NoOpAction5 as BlockedByPhysicalKeyOutcome
import trip.actions.domain.NoOpAction6 as MayBeBlockedByPhysicalKeyOutcome
import trip.actions.domain.NoOpAction7 as StationFetchingFailedOutcome

/**
 * Owns a set of relays whose values are dropped when nobody is subscribed. Callers must observe
 * `state`, and `actionResults` for dismissal, before firing requests.
 */
@RentalScope
class RentalActionsInteractor internal constructor(
    private val pendingGasStationRepository: StationActions,
    private val galdeVoInteractor: GaldeVoInteractor,
    private val rentalConnectivityModeProvider: RentalConnectivityMonitor,
    private val rentedVehicleRepository: RentedVehicleRepository,
    private val peldeDexInteractor: PeldeDexInteractor,
    private val inHomeAreaProvider: FlagSource,
    private val messageInteractor: PeldeDexPresenter,
    private val rentalPreconditionsDialogInteractor: RentalPreconditionsDialogInteractor,
    private val cowClient: CowClient,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val searchInteractor: SearchResultMarkerInteractor,
    private val rentedVehicleBleAvailabilityProvider: BleConnectionSource,
    private val hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
    private val lorleRexOnboardingInteractor: VelmetroOnboardingState,
    private val featureToggles: FeatureToggles,
    private val chargingStationsRequestedMemoryRepository: ChargingRequestController,
    private val chargingStationsProvider: NearbyChargingStationsController,
    private val analytics: AnalyticsTracker,
    private val screenFlow: Navigator
) {

    /**
     * Fired by emitSyveFen and read by syveFenCompletable to send the prepare-end-rental request.
     */
    private val syveFenRelay = PublishRelay.create<Unit>()
    private val endStopoverRelay = PublishRelay.create<Unit>()
    private val startStopoverRelay = PublishRelay.create<Unit>()
    private val quariVanRelay = PublishRelay.create<Unit>()
    private val destinationSelectedRelay = PublishRelay.create<Pair<LatLng, String>>()
    private val actionResultRelay = PublishRelay.create<MapSettings.ProceedToSyveFenCriteriaScreen>()
    private val dismissRelay = PublishRelay.create<Unit>()

    /**
     * Deferred so the flag source is only subscribed when buildState's combineLatest subscribes.
     */
    private val inHomeAreaObservable: Observable<Boolean> = Observable.defer { inHomeAreaProvider.observe() }

    /**
     * Returns the how-to card types to hide, not to show. buildState removes them from the map of
     * how-tos. The empty start item makes the first value Unplug, so combineLatest is not held
     * back waiting for vehicle info. Example: the charger is plugged in, so {Charge} is emitted
     * and the Charge how-to is dropped.
     */
    private fun howToCardsObservable(): Observable<Set<RentalInfoCardType>> =
        cowClient.vehicleInfoContinuousOptional
            .startWithItem(Optional.empty())
            .map { vehicleInfo ->
                val (event) = vehicleInfo
                event?.let {
                    if (it.chargerPluggedIn) {
                        setOf(RentalInfoCardType.Charge)
                    } else {
                        setOf(RentalInfoCardType.Unplug)
                    }
                } ?: setOf(RentalInfoCardType.Unplug)
            }

    /**
     * Maps the dispatcher's current hardware action to an in-progress type. No action gives an
     * empty Optional, and ReactivateEngine has no dedicated type, so it becomes OTHER.
     */
    private fun actionTypeObservable(): Observable<Optional<RentalActionsState.Show.ActionInProgress.Type>> {
        return hw43ActionsDispatchInteractor.observeState().map { hw43Action ->
            val (hw43Actions) = hw43Action
            when (hw43Actions) {
                null -> null
                ActionsType.StartStopover -> RentalActionsState.Show.ActionInProgress.Type.START_STOPOVER
                ActionsType.EndStopover -> RentalActionsState.Show.ActionInProgress.Type.END_STOPOVER
                ActionsType.ReactivateEngine -> RentalActionsState.Show.ActionInProgress.Type.OTHER
            }.toOptional()
        }
    }

    /**
     * Turns a flow's running flag into its type while true, and into an empty Optional once it
     * reports false.
     */
    private fun Observable<Boolean>.mapToActionType(
        type: RentalActionsState.Show.ActionInProgress.Type
    ): Observable<Optional<RentalActionsState.Show.ActionInProgress.Type>> {
        return map { isInProgress ->
            if (isInProgress) {
                type.toOptional()
            } else {
                Optional.empty()
            }
        }
    }

    /**
     * Whichever source emitted most recently decides the in-progress type. Example: the stopover
     * flow emits true (START_STOPOVER), then false (empty). Subscribing here also subscribes the
     * three request relays. The empty start item lets buildState emit before any action runs, and
     * distinctUntilChanged suppresses repeated identical values.
     */
    private fun actionInProgressObservable(): Observable<Optional<RentalActionsState.Show.ActionInProgress.Type>> {
        return Observable.merge(
            actionTypeObservable(),
            startStopoverFlow().mapToActionType(RentalActionsState.Show.ActionInProgress.Type.START_STOPOVER),
            endStopoverFlow().mapToActionType(RentalActionsState.Show.ActionInProgress.Type.END_STOPOVER),
            quariVanFlow().mapToActionType(RentalActionsState.Show.ActionInProgress.Type.DIGITAL_CHARGING)
        ).startWithItem(Optional.empty())
            .distinctUntilChanged()
    }

    /**
     * Runs the BLE preconditions dialog. Only CanProceedWithRentalActions lets the action
     * continue. A user decline posts a message for the failed precondition, and every other
     * outcome stops the action silently.
     */
    private fun checkPreconditions(): Single<Boolean> {
        return rentalPreconditionsDialogInteractor.preconditionsState(PreconditionsMode.BLE)
            .doOnSuccess {
                if (it is PreconditionsOutcome.DeclinedByUser) {
                    messageInteractor.postMessageFor(it.rentalPrecondition)
                }
            }
            .map { it is PreconditionsOutcome.CanProceedWithRentalActions }
    }

    /**
     * When preconditions fail, the filter leaves an empty Maybe, so flatMapObservable completes
     * without emitting. In that case no in-progress state is shown and no action message is
     * posted.
     */
    private fun runAction(
        actionSingleFactory: () -> Single<ActionOutcome>,
        generalErrorMessage: MessageType,
        bleTimeoutMessage: MessageType,
        successMessage: MessageType,
        offlineNoVehicleAuthorizationMessage: MessageType,
        blockedByPhysicalKeyMessage: MessageType,
        mayBeBlockedByPhysicalKeyMessage: MessageType
    ): Observable<Boolean> {
        return checkPreconditions()
            .filter { it }
            .flatMapObservable {
                runActionFlow(
                    actionSingleFactory,
                    generalErrorMessage,
                    bleTimeoutMessage,
                    successMessage,
                    offlineNoVehicleAuthorizationMessage,
                    blockedByPhysicalKeyMessage,
                    mayBeBlockedByPhysicalKeyMessage
                )
            }
    }

    /**
     * The getter returns a lambda, so the command is not submitted until runActionFlow invokes it
     * after preconditions pass.
     */
    private val startStopoverFactory: () -> Single<ActionOutcome>
        get() {
            return { hw43ActionsDispatchInteractor.submitAndObserve(ActionsType.StartStopover).mapActionSingle() }
        }

    private val endStopoverFactory: () -> Single<ActionOutcome>
        get() {
            return { hw43ActionsDispatchInteractor.submitAndObserve(ActionsType.EndStopover).mapActionSingle() }
        }

    /**
     * switchMap disposes the previous request's inner flow when a new request arrives, so only the
     * latest request's progress and outcome message are delivered.
     */
    private fun startStopoverFlow(): Observable<Boolean> {
        return startStopoverRelay.switchMap {
            runAction(
                startStopoverFactory,
                MessageType.StartStopoverFailed,
                MessageType.StartStopoverFailedBleTimeout,
                MessageType.StopoverStarted,
                MessageType.StartStopoverFailedOfflineNoAuthorization,
                MessageType.BlockedByPhysicalKey,
                MessageType.MayBeBlockedByPhysicalKey
            )
        }
    }

    private fun endStopoverFlow(): Observable<Boolean> {
        return endStopoverRelay.switchMap {
            runAction(
                endStopoverFactory,
                MessageType.EndingStopoverFailed,
                MessageType.EndingStopoverFailedBleTimeout,
                MessageType.StopoverEnded,
                MessageType.EndingStopoverFailedOfflineNoAuthorization,
                MessageType.BlockedByPhysicalKey,
                MessageType.MayBeBlockedByPhysicalKey
            )
        }
    }

    /**
     * Charging is requested once per tap, before the station lookup starts. The flow emits true at
     * once, then false for each station list received. An error also gives false but posts no
     * message. A null or empty list posts the fetching-failed message.
     */
    private fun quariVanFlow(): Observable<Boolean> {
        return quariVanRelay.doOnNext { chargingStationsRequestedMemoryRepository.requestCharging() }
            .switchMap {
                chargingStationsProvider.nearbyStations
                    .doOnNext {
                        if (it.value.isNullOrEmpty()) {
                            messageInteractor.postMessage(MessageType.QuariVanStationFetchingFailed)
                        }
                    }
                    .map { false }
                    .onErrorReturn { false }
                    .startWithItem(true)
            }
    }

    /**
     * Emits true before the command runs and false after its single outcome, which gives the
     * in-progress flag. mapActionSingle already turns command failures into outcomes. The error
     * branch posts the general error message for failures that still reach this point.
     */
    private fun runActionFlow(
        actionSingleFactory: () -> Single<ActionOutcome>,
        generalErrorMessage: MessageType,
        bleTimeoutMessage: MessageType,
        successMessage: MessageType,
        offlineNoVehicleAuthorizationMessage: MessageType,
        blockedByPhysicalKeyMessage: MessageType,
        mayBeBlockedByPhysicalKeyMessage: MessageType
    ): Observable<Boolean> = actionSingleFactory.invoke()
        .toObservable()
        .doOnError {
            messageInteractor.postMessage(generalErrorMessage)
        }
        .doOnNext { action ->
            messageInteractor.postMessage(
                when (action) {
                    ActionOutcome.Succeeded -> successMessage
                    BleTimeoutOutcome -> bleTimeoutMessage
                    ConcurrentActionOutcome -> MessageType.ActionFailedConcurrentActions
                    GeneralErrorOutcome -> generalErrorMessage
                    OfflineNoAuthorizationOutcome -> offlineNoVehicleAuthorizationMessage
                    BlockedByPhysicalKeyOutcome -> blockedByPhysicalKeyMessage
                    MayBeBlockedByPhysicalKeyOutcome -> mayBeBlockedByPhysicalKeyMessage
                    StationFetchingFailedOutcome -> MessageType.QuariVanStationFetchingFailed
                }
            )
        }
        .map { false }
        .startWithItem(true)

    /**
     * combineLatest emits only after all nine sources have emitted at least once. After that it
     * rebuilds the state on any change.
     */
    private fun buildState(): Observable<RentalActionsState> {
        return Observable.combineLatest(
            rentalConnectivityModeProvider.connectionStates,
            featureToggles.isEnabled(Feature.DIGITAL_CHARGING),
            inHomeAreaObservable,
            galdeVoInteractor.state.map { it.howTos },
            howToCardsObservable(),
            actionInProgressObservable(),
            rentedVehicleRepository.observe(),
            rentedVehicleBleAvailabilityProvider.isConnected(),
            lorleRexOnboardingInteractor.state
        ) { connectionState, featureQuariVan, inHomeArea, howTosUnfiltered, filteredOutHowTos, (type), (rentedVehicleInfo), bleConnectionSource, onboardingState ->
            val rentedPhevVehicle = rentedVehicleInfo?.fuelType == FuelType.ELECTRIC

            // Being out of the home area outranks connectivity. Out of area gives
            // VehicleOutOfHomeArea whatever the connection is. In area without ReliableState gives
            // NetworkConnectionIssue.
            val endTripState = when {
                connectionState == ConnectionState.ReliableState && inHomeArea ->
                    RentalActionsState.Show.EndingTripState.Ready
                !inHomeArea -> RentalActionsState.Show.EndingTripState.Blocked.VehicleOutOfHomeArea
                else -> RentalActionsState.Show.EndingTripState.Blocked.NetworkConnectionIssue
            }
            // howTosUnfiltered is a map keyed by card type; keys reported by howToCardsObservable
            // are removed.
            val allowedHowTos = howTosUnfiltered.filterKeys { !filteredOutHowTos.contains(it) }
            // The parking how-to is left out while the vehicle is reachable over BLE.
            val resultHowTosStates =
                if (bleConnectionSource) allowedHowTos - RentalInfoCardType.Park else allowedHowTos
            // The charging entry is shown only when the feature flag is on and the vehicle counts
            // as electric. Whether it is supported is passed separately.
            val showQuariVan = featureQuariVan && rentedPhevVehicle
            // A non-null in-progress type selects ActionInProgress. Note that Trip takes the BLE
            // flag and lists endTripState before connectionState, while ActionInProgress lists
            // them the other way round. Keep the argument order in step with each constructor.
            if (type != null) {
                val quariVanSupported = rentedVehicleInfo?.welroNiaSupported == true
                val isCharging = rentedVehicleInfo?.isCharging
                RentalActionsState.Show.ActionInProgress(
                    rentedPhevVehicle,
                    isCharging,
                    showQuariVan,
                    quariVanSupported,
                    resultHowTosStates,
                    connectionState,
                    endTripState,
                    onboardingState,
                    type
                )
            } else {
                val quariVanSupported = rentedVehicleInfo?.welroNiaSupported == true
                val isCharging = rentedVehicleInfo?.isCharging
                RentalActionsState.Show.Trip(
                    rentedPhevVehicle,
                    isCharging,
                    showQuariVan,
                    quariVanSupported,
                    resultHowTosStates,
                    bleConnectionSource,
                    endTripState,
                    connectionState,
                    onboardingState
                )
            }
        }
    }

    private val syveFenObservable: Observable<RentalActionsState>
        get() = syveFenCompletable().toObservable()

    /**
     * withLatestFrom drops dismiss events that arrive before the correlation id stream has
     * emitted. switchMapCompletable cancels a pending prepare call when a newer one starts. Errors
     * are logged and completed away, so one failed request does not end the stream or the state
     * chain it is merged into.
     */
    private fun syveFenCompletable(): Completable {
        return syveFenRelay.withLatestFrom(
            usageCorrelationIdProvider.correlationIdStream2
        ) { _, usageCorrelationId -> usageCorrelationId }
            .switchMapCompletable {
                cowClient.prepareSyveFen(it.value)
                    .doOnError { error ->
                        Logger.error(LogScope.END_RENTAL, "Send prepare end rental failed", error)
                    }
                    .onErrorComplete()
            }
    }

    /**
     * Fires the prepare request as a side effect, then returns the navigation result for
     * actionResults.
     */
    private fun emitSyveFen(): MapSettings.ProceedToSyveFenCriteriaScreen {
        syveFenRelay.accept(Unit)
        return MapSettings.ProceedToSyveFenCriteriaScreen
    }

    /**
     * A completed command becomes Succeeded, and any error is classified by toActionOutcome. The
     * returned Single therefore fails only if the classification itself throws.
     */
    private fun Completable.mapActionSingle(): Single<ActionOutcome> =
        andThen(Single.just<ActionOutcome>(ActionOutcome.Succeeded))
            .onErrorReturn(::toActionOutcome)

    /**
     * Online and Offline vehicle trip states build the full action state; every other remaining
     * state yields Idle. The first distinctUntilChanged works on the boolean. Example: a change
     * from Online to Offline stays true, so the running combineLatest and its action flows are not
     * resubscribed. The last distinctUntilChanged drops equal consecutive states.
     */
    private fun rentalStateObservable(): Observable<RentalActionsState> =
        peldeDexInteractor.rentalState
            .filter { state -> state !is TripState.Trip.PendingTrip }
            .map {
                it is TripState.Trip.VehicleTripState.Online ||
                    it is TripState.Trip.PendingTrip ||
                    it is TripState.Trip.VehicleTripState.Offline
            }
            .distinctUntilChanged()
            .switchMap {
                if (it) {
                    buildState()
                } else {
                    Observable.just<RentalActionsState>(RentalActionsState.Idle)
                }
            }
            .distinctUntilChanged()

    /**
     * Dismissing emits SyveFen on this stream and also fires the end-rental relay as a side
     * effect of the map. That means a prepare request is only sent while state is also being
     * observed.
     */
    private val actionResultObservable: Observable<MapSettings> =
        Observable.merge(
            actionResultRelay,
            dismissRelay.map { emitSyveFen() }
        )

    /**
     * Merging the prepare-end-rental completable keeps its relay handled for as long as state is
     * observed; it adds no items. defer builds a separate chain per subscriber, so each subscriber
     * reacts to every request on its own.
     */
    private val stateObservable: Observable<RentalActionsState> =
        Observable.defer {
            rentalStateObservable().mergeWith(syveFenObservable)
        }

    fun selectDestination(latLng: LatLng, title: String) {
        destinationSelectedRelay.accept(latLng to title)
    }

    /**
     * Has an effect only while `state` is observed, because PublishRelay does not buffer.
     */
    fun requestStartStopover() {
        startStopoverRelay.accept(Unit)
    }

    /**
     * Records the analytics event first, then navigates.
     */
    fun openScreen() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.StopQuariVan)
        screenFlow.open(Navigator.Destination.StopQuariVan)
    }

    /**
     * Triggers the prepare request only while actionResults is subscribed, since the map that
     * fires it runs inside that stream.
     */
    fun requestRequestDismiss() {
        dismissRelay.accept(Unit)
    }

    fun requestEndStopover() {
        endStopoverRelay.accept(Unit)
    }

    fun clearPendingGasStation() {
        pendingGasStationRepository.close()
    }

    val actionResults: Observable<MapSettings>
        get() = actionResultObservable

    val state: Observable<RentalActionsState>
        get() = stateObservable

    fun requestQuariVan() {
        quariVanRelay.accept(Unit)
    }

    /**
     * Succeeded is the only outcome declared here. The failure outcomes used in runActionFlow are
     * the aliased NoOpAction imports.
     */
    internal sealed interface ActionOutcome {
        /** The action succeeded. */
        object Succeeded : ActionOutcome
    }

    /**
     * A failed command sequence is unwrapped to the command that failed, so its exception type
     * decides the outcome. Disconnection, connection timeout and Bluetooth timeout all map to
     * BleTimeoutOutcome. NoSuccessConfirmationException is split by its own flag. Example: a
     * sequence that failed with NoSuccessConfirmationException where mayBeBlockedByPhysicalKey is
     * true gives MayBeBlockedByPhysicalKeyOutcome. Any unlisted exception gives
     * GeneralErrorOutcome.
     */
    private fun toActionOutcome(throwable: Throwable): ActionOutcome {
        val exception = if (throwable is SequentialCommandsException) {
            throwable.failedCommandException
        } else {
            throwable
        }
        return when (exception) {
            is Hw43ActionsInteractor.OfflineWithNoAuthDataException -> OfflineNoAuthorizationOutcome
            is CommandException.UnexpectedDisconnectionException,
            is CommandException.ConnectionTimeoutException,
            is BluetoothTimeoutException -> BleTimeoutOutcome
            is CommandException.BlockedByPhysicalKeyException -> BlockedByPhysicalKeyOutcome
            is CommandException.NoSuccessConfirmationException ->
                if (exception.mayBeBlockedByPhysicalKey) MayBeBlockedByPhysicalKeyOutcome else GeneralErrorOutcome
            is Hw43ActionsDispatchInteractor.ConcurrentActionException -> ConcurrentActionOutcome
            else -> GeneralErrorOutcome
        }
    }
}
