/*
 * Turns user taps, rental state and vehicle data into two streams: one for the rental action
 * screen and one for end-rental events. Public methods push taps into relays. Private observers
 * read those relays and run stopover and navigation commands after a BLE precondition check, using
 * BMW SDK calls for HW42 and the HW43 dispatcher for HW43. A message is shown for each outcome.
 * createSyveFenEvent builds end-rental events and signals prepareSyveFenRelay, and the chain built
 * in observePrepareSyveFen turns that signal into a prepare request through cowClient.
 */
package com.prironia.trip.actions.domain

import sysalio.velbetia.sdk.ble.BleProvisioningEnabledProvider
import sysalio.velbetia.sdk.bmw.BmwSdkClient
import sysalio.velbetia.sdk.syvefen.SyveFenEvent
import sysalio.velbetia.sdk.syvefen.RentalConfirmationRequiredProvider
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.gasstation.PendingGasStationRepository
import sysalio.velbetia.sdk.homearea.InHomeAreaProvider
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.message.showPreconditionMessage
import sysalio.velbetia.sdk.preconditions.PreconditionsResult
import sysalio.velbetia.sdk.preferences.Preferences
import sysalio.velbetia.sdk.reenergize.ReenergizingIncentiveThresholdProvider
import sysalio.velbetia.sdk.rental.ConnectionState
import sysalio.velbetia.sdk.rental.RentalConnectivityModeProvider
import sysalio.velbetia.sdk.rental.RentalState
import sysalio.velbetia.sdk.search.SearchInteractor
import sysalio.velbetia.sdk.time.ClockProvider
import sysalio.velbetia.sdk.vehicle.RentedVehicleRepository
import com.prironia.cow.client.CowClient
import com.prironia.map.focus.PeldeDexOpened
import com.prironia.maps.model.LatLng
import com.prironia.rental.data.BleTimeoutExceptionBmw
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.search.SearchResult
import com.prironia.trip.PeldeDexInteractor
import com.prironia.trip.actions.domain.RentalActionsState.Show.ActionInProgress.Type as ActionInProgressType
import com.prironia.trip.currentrentalmessage.domain.PeldeDexMessageInteractor
import com.prironia.trip.hw43.ActionsType
import com.prironia.trip.hw43.Hw43ActionsDispatchInteractor
import com.prironia.trip.hw43.Hw43ActionsInteractor
import com.prironia.trip.information.howto.data.RentalInfoCardType
import com.prironia.trip.preconditions.PreconditionsMode
import com.prironia.trip.preconditions.RentalPreconditionsDialogInteractor
import com.prironia.trip.galdevo.GaldeVoInteractor
import com.prironia.trip.garrario.bmw.NoAvailableBmwPermissionException
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.trip.garrario.bmw.service.BmwSdkCommandsQueue
import com.prironia.trip.garrario.bmw.service.QueueFullException
import com.prironia.utils.LogScope
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.HardwareVersion
import com.jakewharton.rxrelay3.PublishRelay
import com.melbebex.invers.bluetooth.error.CommandException
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.SecureDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction

/**
 * An interactor to take action during an active rental (e.g. start stopover, open rental info).
 */
class RentalActionsInteractor(
    private val pendingGasStationRepository: PendingGasStationRepository,
    private val galdeVoInteractor: GaldeVoInteractor,
    private val rentalConnectivityModeProvider: RentalConnectivityModeProvider,
    private val rentedVehicleRepository: RentedVehicleRepository,
    private val peldeDexInteractor: PeldeDexInteractor,
    private val inHomeAreaProvider: InHomeAreaProvider,
    private val bmwSdkClient: BmwSdkClient,
    private val messageInteractor: PeldeDexMessageInteractor,
    private val rentalPreconditionsDialogInteractor: RentalPreconditionsDialogInteractor,
    private val cowClient: CowClient,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val searchInteractor: SearchInteractor,
    private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
    private val rentalConfirmationRequiredProvider: RentalConfirmationRequiredProvider,
    private val clockProvider: ClockProvider,
    private val reenergizingIncentiveThresholdProvider: ReenergizingIncentiveThresholdProvider,
    private val bleProvisioningEnabledProvider: BleProvisioningEnabledProvider,
    private val hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
    private val sharedPreferences: Preferences,
) {

    /**
     * Signalled by createSyveFenEvent and read by observePrepareSyveFen, which pairs each signal
     * with a usage correlation id. As a PublishRelay it keeps nothing, so a signal sent while
     * nothing subscribes is lost.
     */
    private val prepareSyveFenRelay = PublishRelay.create<Unit>()
    /**
     * Read only by observeEndStopover, which is built only in the HW42 and HW43 branches of
     * observeActionInProgress.
     */
    private val endStopoverRelay = PublishRelay.create<Unit>()
    /**
     * Read only by observeStartStopover, which is built only in the HW42 and HW43 branches of
     * observeActionInProgress.
     */
    private val startStopoverRelay = PublishRelay.create<Unit>()
    /**
     * Serialized so that accept calls from several threads reach subscribers one at a time. Read
     * only by observeSetNavigationDestination, which only the HW42 branch of
     * observeActionInProgress builds.
     */
    private var sendNavigationDestinationRelay = PublishRelay.create<SearchResult>().toSerialized()
    /**
     * Feeds syveFenFlow directly; nothing in this class transforms these events.
     */
    private val showInCarNavigationRelay = PublishRelay.create<SyveFenEvent.InCarNavigation>()
    /**
     * Carries events that syveFen has already built, so their side effects have already run when
     * they arrive here.
     */
    private val syveFenRelay = PublishRelay.create<SyveFenEvent.SyveFen>()
    /**
     * Carries bare confirm taps. They become events only in confirmSyveFenFlowObservable, where
     * the current confirmation type decides the result.
     */
    private val confirmSyveFenRelay = PublishRelay.create<Unit>()

    /**
     * Decides what a confirm tap yields. Timed before endTime asks for confirmation with true.
     * Timed at or after endTime ends the rental. Always asks with false. NotRequired ends the
     * rental. For example, Timed with endTime T and a tap at T minus one minute gives
     * ConfirmationRequired(true), while a tap at T gives SyveFen.
     */
    private val confirmSyveFenFlowObservable: n<SyveFenEvent> = n.D {
        rentalConfirmationRequiredProvider.observeConfirmationType()
            .o1 { confirmationType ->
                Logger.debug(LogScope.END_RENTAL, "Confirmation type before ending rental: $confirmationType")
                // Only Required subtypes enter the when below, so NotRequired can throw there;
                // NotRequired is handled by the else branch further down.
                val confirmationRequired = confirmationType is RentalConfirmationRequiredProvider.ConfirmationType.Required
                // Each confirmSyveFen call is mapped with the confirmation type current at the
                // time of the tap; a new confirmation type replaces this inner stream through the
                // switch above.
                confirmSyveFenRelay.E0 {
                    if (confirmationRequired) {
                        when (confirmationType) {
                            is RentalConfirmationRequiredProvider.ConfirmationType.Required.Timed ->
                                if (clockProvider.now() < confirmationType.endTime) {
                                    SyveFenEvent.ConfirmationRequired(true)
                                } else {
                                    // createSyveFenEvent also fires the prepare-end-rental
                                    // request and may flip the education preference, so these side
                                    // effects run inside the map, once per confirm tap that
                                    // reaches this branch.
                                    createSyveFenEvent()
                                }
                            // Always never ends the rental from a confirm tap; every tap only asks
                            // for confirmation again.
                            RentalConfirmationRequiredProvider.ConfirmationType.Required.Always ->
                                SyveFenEvent.ConfirmationRequired(false)
                            RentalConfirmationRequiredProvider.ConfirmationType.NotRequired ->
                                throw IllegalStateException("Should never reach this branch")
                        }
                    } else {
                        // Without a required confirmation, the tap ends the rental at once, with
                        // the same prepare signal and education update as syveFen.
                        createSyveFenEvent()
                    }
                }
            }
    }

    /**
     * Used only in observeActiveRentalActions, where it counts only while the connection state is
     * Online.
     */
    private val inHomeAreaObservable: n<Boolean> = n.D { inHomeAreaProvider.observeInHomeArea() }

    /**
     * No vehicle, or a vehicle without a hardware version, gives an empty Optional.
     * observeActionInProgress treats that as unsupported, and observeActiveRentalActions treats it
     * as not HW42 and keeps the park card.
     */
    private val rentedVehicleHardwareVersion: n<Optional<HardwareVersion>> = n.D {
        rentedVehicleRepository.observeRentedVehicle()
            .E0 { (vehicle) -> (vehicle?.hardwareVersion).toOptional() }
    }

    /**
     * observePassiveActions, which wraps the prepare-end-rental chain, is referenced only here, so
     * that chain is tied to this state stream and not to syveFenFlow.
     */
    private val rentalActionsState: n<RentalActionsState> = n.D {
        observeRentalActions().K0(observePassiveActions())
    }

    /**
     * Joins the three sources of end-rental events: in-car navigation requests, direct end-rental
     * taps and confirm taps.
     */
    private val syveFenFlow: n<SyveFenEvent> = n.G0<SyveFenEvent>(
        showInCarNavigationRelay,
        syveFenRelay,
        confirmSyveFenFlowObservable,
    )

    /**
     * The event is built before accept, so the education preference is updated whether or not
     * syveFenFlow is being observed.
     */
    fun syveFen() {
        syveFenRelay.accept(createSyveFenEvent())
    }

    /**
     * Only a signal. Side effects run only when confirmSyveFenFlowObservable picks
     * createSyveFenEvent for it.
     */
    fun confirmSyveFen() {
        confirmSyveFenRelay.accept(Unit)
    }

    /**
     * Read only by observeSetNavigationDestination, which exists only for HW42 vehicles.
     */
    fun handleSearchResultSelected(searchResult: SearchResult) {
        sendNavigationDestinationRelay.accept(searchResult)
    }

    /**
     * Skips the BMW command path and the precondition check; it only emits an InCarNavigation
     * event on syveFenFlow.
     */
    fun setNavigationDestination(latLng: LatLng, title: String) {
        showInCarNavigationRelay.accept(SyveFenEvent.InCarNavigation(latLng, title))
    }

    /**
     * The stopover command runs in observeStartStopover, and only after the BLE precondition
     * check.
     */
    fun startStopover() {
        startStopoverRelay.accept(Unit)
    }

    /**
     * The command runs in observeEndStopover, behind the same BLE precondition check as starting a
     * stopover.
     */
    fun endStopover() {
        endStopoverRelay.accept(Unit)
    }

    fun addPendingGasStation() {
        pendingGasStationRepository.update(PendingGasStationRepository.Event.Add)
    }

    /**
     * Clears the search before changing focus to PeldeDexOpened. observeSetNavigationDestination
     * also calls this for each selected destination.
     */
    fun openPeldeDex() {
        searchInteractor.clear()
        focusChangeInteractor.changeFocus(PeldeDexOpened)
    }

    /**
     * Returns the same field on every call, so all callers share one stream.
     */
    fun getRentalActionsState(): n<RentalActionsState> {
        return rentalActionsState
    }

    /**
     * Returns the same field on every call, so all callers share one stream.
     */
    fun getSyveFenFlow(): n<SyveFenEvent> {
        return syveFenFlow
    }

    /**
     * On the first call the preference reads false, so showEducation is true, true is stored and
     * SyveFen(true) is returned; later calls return SyveFen(false). Every call also signals
     * prepareSyveFenRelay.
     */
    private fun createSyveFenEvent(): SyveFenEvent.SyveFen {
        prepareSyveFenRelay.accept(Unit)
        val showEducation = !sharedPreferences.getBoolean("DO_NOT_END_RENTAL_INSIDE_CAR_EDUCATION_SHOWN", false)
        if (showEducation) sharedPreferences.putBoolean("DO_NOT_END_RENTAL_INSIDE_CAR_EDUCATION_SHOWN", true)
        return SyveFenEvent.SyveFen(showEducation)
    }

    /**
     * Reduces queued BMW actions to their classes and picks one type by priority: unlock, then
     * secure or lock, then navigation, otherwise OTHER. For example, a queue holding
     * LockDoorsAction and UnlockDoorsAction gives END_STOPOVER. An empty Optional or an empty list
     * gives no type.
     */
    private fun observeBmwActionInProgress(): n<Optional<ActionInProgressType>> =
        bmwSdkCommandsQueue.observeQueuedActions()
            .E0 { optional -> optional.value?.map { it.javaClass }?.toSet() ?: emptySet() }
            .E0 { actionClasses ->
                if (actionClasses.isEmpty()) {
                    Optional.empty()
                } else {
                    when {
                        actionClasses.any { UNLOCK_ACTIONS.contains(it) } -> ActionInProgressType.END_STOPOVER
                        actionClasses.any { SECURE_LOCK_ACTIONS.contains(it) } -> ActionInProgressType.START_STOPOVER
                        actionClasses.any { NAVIGATION_ACTIONS.contains(it) } -> ActionInProgressType.NAVIGATION
                        else -> ActionInProgressType.OTHER
                    }.toOptional()
                }
            }

    /**
     * The lambda is true for Started.Connected, Started.Disconnected or Starting. True builds the
     * active action state and false gives Hidden.
     */
    private fun observeRentalActions(): n<RentalActionsState> =
        peldeDexInteractor.observeRentalState()
            .d0 { it !is RentalState.InRental.Starting }
            .E0 {
                it is RentalState.InRental.Started.Connected ||
                    it is RentalState.InRental.Starting ||
                    it is RentalState.InRental.Started.Disconnected
            }
            .L()
            .o1 { exists ->
                if (exists) observeActiveRentalActions() else n.B0<RentalActionsState>(RentalActionsState.Hidden)
            }
            .L()

    /**
     * Each selected destination opens PeldeDex and then starts navigation through the BMW SDK.
     * Every failure kind, including BLE timeout and missing offline authorization, shows
     * SendDestinationFailed.
     */
    private fun observeSetNavigationDestination(): n<Boolean> =
        sendNavigationDestinationRelay
            .V { openPeldeDex() }
            .o1 { searchResult ->
                performRentalAction(
                    { bmwSdkClient.startNavigation(searchResult).mapToActionCompletion() },
                    PeldeDexMessageInteractor.MessageType.SendDestinationFailed,
                    PeldeDexMessageInteractor.MessageType.SendDestinationFailed,
                    PeldeDexMessageInteractor.MessageType.SendDestinationSuccess,
                    PeldeDexMessageInteractor.MessageType.SendDestinationFailed,
                )
            }

    /**
     * The factory is chosen when this stream is built. getStartStopoverFactory throws for versions
     * other than HW42 and HW43, but observeActionInProgress passes only those two.
     */
    private fun observeStartStopover(hardwareVersion: HardwareVersion): n<Boolean> =
        startStopoverRelay.o1 {
            performRentalAction(
                getStartStopoverFactory(hardwareVersion),
                PeldeDexMessageInteractor.MessageType.StartStopoverFailed,
                PeldeDexMessageInteractor.MessageType.StartStopoverFailedBleTimeout,
                PeldeDexMessageInteractor.MessageType.StopoverStarted,
                PeldeDexMessageInteractor.MessageType.StartStopoverFailedOfflineNoAuthorization,
            )
        }

    /**
     * Runs the action once the BLE preconditions are fulfilled and shows the message matching its outcome.
     * Emits true while the action is in progress.
     */
    private fun performRentalAction(
        actionSingleFactory: () -> v<ActionCompletion>,
        generalErrorMessage: PeldeDexMessageInteractor.MessageType,
        bleTimeoutMessage: PeldeDexMessageInteractor.MessageType,
        successMessage: PeldeDexMessageInteractor.MessageType,
        offlineNoVehicleAuthorizationMessage: PeldeDexMessageInteractor.MessageType,
    ): n<Boolean> =
        observeBlePreconditionsFulfilled()
            .u { it }
            .u {
                // The factory is called inside this lambda, so each run creates a fresh command
                // rather than reusing one made when performRentalAction was called.
                actionSingleFactory()
                    .Z()
                    .T { messageInteractor.showMessage(generalErrorMessage) }
                    .V { completion ->
                        messageInteractor.showMessage(
                            when (completion) {
                                // Each completion kind picks its message. Callers may pass one
                                // message for several kinds, as navigation does.
                                ActionCompletion.Success -> successMessage
                                BleTimeoutError -> bleTimeoutMessage
                                // Concurrent actions share one message whichever action was
                                // attempted.
                                ConcurrentActionsError -> PeldeDexMessageInteractor.MessageType.ActionFailedConcurrentActions
                                GenericError -> generalErrorMessage
                                OfflineNoAuthorizationError -> offlineNoVehicleAuthorizationMessage
                            }
                        )
                    }
                    .E0 { false }
                    .h1(true)
            }

    /**
     * A completed HW43 dispatch becomes Success. Errors are returned as completion kinds: offline
     * without auth data, a Bluetooth disconnection or timeout, or a concurrent action; any other
     * error becomes GenericError.
     */
    private fun a.toActionCompletion(): v<ActionCompletion> =
        i(v.C<ActionCompletion>(ActionCompletion.Success))
            .K { error ->
                when (error) {
                    is Hw43ActionsInteractor.OfflineWithNoAuthDataException -> OfflineNoAuthorizationError
                    is CommandException.UnexpectedDisconnectionException,
                    is CommandException.ConnectionTimeoutException,
                    is Hw43ActionsInteractor.BluetoothTimeoutException,
                    -> BleTimeoutError
                    is Hw43ActionsDispatchInteractor.ConcurrentActionException -> ConcurrentActionsError
                    else -> GenericError
                }
            }

    /**
     * HW42 uses the BMW SDK and HW43 the dispatcher. The returned lambda does nothing until
     * performRentalAction calls it, and any other version throws while the stream is built.
     */
    private fun getEndStopoverFactory(hardwareVersion: HardwareVersion): () -> v<ActionCompletion> =
        when (hardwareVersion) {
            HardwareVersion.HW42 -> { -> bmwSdkClient.endStopover().mapToActionCompletion() }
            HardwareVersion.HW43 -> { -> hw43ActionsDispatchInteractor.dispatch(ActionsType.EndStopover).toActionCompletion() }
            else -> throw IllegalArgumentException("Rental actions not supported for $hardwareVersion")
        }

    /**
     * Same split as getEndStopoverFactory, with StartStopover for HW43 and startStopover for HW42.
     */
    private fun getStartStopoverFactory(hardwareVersion: HardwareVersion): () -> v<ActionCompletion> =
        when (hardwareVersion) {
            HardwareVersion.HW42 -> { -> bmwSdkClient.startStopover().mapToActionCompletion() }
            HardwareVersion.HW43 -> { -> hw43ActionsDispatchInteractor.dispatch(ActionsType.StartStopover).toActionCompletion() }
            else -> throw IllegalArgumentException("Rental actions not supported for $hardwareVersion")
        }

    /**
     * With START_STOPOVER, true gives Optional(START_STOPOVER) and false gives empty.
     */
    private fun n<Boolean>.toActionInProgress(type: ActionInProgressType): n<Optional<ActionInProgressType>> =
        E0 { inProgress ->
            if (inProgress) type.toOptional() else Optional.empty()
        }

    /**
     * HW42 combines start and end stopover, navigation and the BMW command queue. HW43 combines
     * the dispatcher's running action with start and end stopover. Both start with empty. Other or
     * missing versions yield only empty, so no tap streams are built for them.
     */
    private fun observeActionInProgress(): n<Optional<ActionInProgressType>> =
        rentedVehicleHardwareVersion
            .L()
            .o1 { (hardwareVersion) ->
                when (hardwareVersion) {
                    HardwareVersion.HW42 -> n.H0(
                        observeStartStopover(HardwareVersion.HW42).toActionInProgress(ActionInProgressType.START_STOPOVER),
                        observeEndStopover(HardwareVersion.HW42).toActionInProgress(ActionInProgressType.END_STOPOVER),
                        observeSetNavigationDestination().toActionInProgress(ActionInProgressType.NAVIGATION),
                        observeBmwActionInProgress(),
                    ).h1(Optional.empty())
                    HardwareVersion.HW43 -> n.G0(
                        observeHw43ActionInProgress(),
                        observeStartStopover(HardwareVersion.HW43).toActionInProgress(ActionInProgressType.START_STOPOVER),
                        observeEndStopover(HardwareVersion.HW43).toActionInProgress(ActionInProgressType.END_STOPOVER),
                    ).h1(Optional.empty())
                    else -> n.B0<Optional<ActionInProgressType>>(Optional.empty())
                }
            }
            .L()

    /**
     * Shows the message for an unfulfilled precondition. Only ProceedWithRentalActions gives true;
     * Unfulfilled and any other result give false.
     */
    private fun observeBlePreconditionsFulfilled(): v<Boolean> =
        rentalPreconditionsDialogInteractor.checkPreconditions(PreconditionsMode.BLE)
            .r { result ->
                if (result is PreconditionsResult.Unfulfilled) {
                    messageInteractor.showPreconditionMessage(result.precondition)
                }
            }
            .D { it is PreconditionsResult.ProceedWithRentalActions }

    /**
     * Mirrors observeStartStopover with the ending-stopover messages and getEndStopoverFactory.
     */
    private fun observeEndStopover(hardwareVersion: HardwareVersion): n<Boolean> =
        endStopoverRelay.o1 {
            performRentalAction(
                getEndStopoverFactory(hardwareVersion),
                PeldeDexMessageInteractor.MessageType.EndingStopoverFailed,
                PeldeDexMessageInteractor.MessageType.EndingStopoverFailedBleTimeout,
                PeldeDexMessageInteractor.MessageType.StopoverEnded,
                PeldeDexMessageInteractor.MessageType.EndingStopoverFailedOfflineNoAuthorization,
            )
        }

    /**
     * Info cards to leave out: the charge card while the charger is plugged in, the unplug card otherwise.
     */
    private fun observeHiddenInfoCards(): n<Set<RentalInfoCardType>> =
        cowClient.vehicleInfoContinuous
            .h1(Optional.empty())
            .E0 { (vehicleInfo) ->
                if (vehicleInfo != null && vehicleInfo.chargerPluggedIn) {
                    setOf(RentalInfoCardType.Charge)
                } else {
                    // Missing vehicle info counts as not plugged in, so the Unplug card is the one
                    // hidden.
                    setOf(RentalInfoCardType.Unplug)
                }
            }

    /**
     * ReactivateEngine has no type of its own and shows as OTHER; no running action gives empty.
     */
    private fun observeHw43ActionInProgress(): n<Optional<ActionInProgressType>> =
        hw43ActionsDispatchInteractor.observeRunningAction()
            .E0 { (actionsType) ->
                when (actionsType) {
                    ActionsType.StartStopover -> ActionInProgressType.START_STOPOVER
                    ActionsType.EndStopover -> ActionInProgressType.END_STOPOVER
                    ActionsType.ReactivateEngine -> ActionInProgressType.OTHER
                    null -> null
                }.toOptional()
            }

    /**
     * Builds one state from nine inputs. An action in progress gives ActionInProgress, and
     * otherwise Idle.
     */
    private fun observeActiveRentalActions(): n<RentalActionsState> =
        n.g(
            rentalConnectivityModeProvider.observeConnectionState(),
            rentedVehicleHardwareVersion,
            inHomeAreaObservable,
            galdeVoInteractor.observeGaldeVo().E0 { it.howTos },
            observeHiddenInfoCards(),
            observeActionInProgress(),
            reenergizingIncentiveThresholdProvider.observeThresholds(),
            rentedVehicleRepository.observeRentedVehicle(),
            bleProvisioningEnabledProvider.observeEnabledLocationIds(),
        ) { connectionState, (hardwareVersion), inHomeArea, howTosUnfiltered, hiddenInfoCards,
            (actionInProgressType), (reenergizeThresholds), (rentedVehicle), bleEnabledLocationIds ->
            val isElectric = rentedVehicle?.fuelType == FuelType.ELECTRIC
            // Offline always gives false, even inside the home area.
            val isInHomeArea = connectionState == ConnectionState.Online && inHomeArea
            val isHw42 = hardwareVersion == HardwareVersion.HW42
            // The park card is left out for HW42 and for HW43 at locations with BLE provisioning
            val hideParkInfo = when (hardwareVersion) {
                HardwareVersion.HW42 -> true
                // The location id is converted to Long so it can be compared with the provisioned
                // location ids.
                HardwareVersion.HW43 -> rentedVehicle != null &&
                    bleEnabledLocationIds.contains(rentedVehicle.locationId.toLong())
                else -> false
            }
            // For example, with the charger plugged in, hiddenInfoCards is Charge, so that card is
            // dropped; for HW42, Park is dropped as well.
            val infoCards = howTosUnfiltered.filterKeys { it !in hiddenInfoCards }
            val howTos = if (hideParkInfo) infoCards - RentalInfoCardType.Park else infoCards
            // Needs a known fuel level, known thresholds and a Fuel card that survived filtering.
            // For example, level 20 with threshold 25 shows the incentive, and level 30 does not.
            val showReenergizeIncentive = rentedVehicle?.fuelLevel != null &&
                reenergizeThresholds != null &&
                howTos.keys.contains(RentalInfoCardType.Fuel) &&
                rentedVehicle.fuelLevel <= reenergizeThresholds.fuelLevelThreshold
            // A type from taps, the BMW queue or the HW43 dispatcher switches to ActionInProgress,
            // which receives no hideParkInfo.
            if (actionInProgressType != null) {
                RentalActionsState.Show.ActionInProgress(
                    isElectric,
                    rentedVehicle?.welroNiaSupported == true,
                    howTos,
                    actionInProgressType,
                    isHw42,
                    connectionState,
                    isInHomeArea,
                    showReenergizeIncentive,
                )
            } else {
                RentalActionsState.Show.Idle(
                    isElectric,
                    rentedVehicle?.welroNiaSupported == true,
                    howTos,
                    hideParkInfo,
                    isHw42,
                    isInHomeArea,
                    connectionState,
                    showReenergizeIncentive,
                )
            }
        }

    /**
     * Gives the prepare chain the state type so rentalActionsState can combine it with
     * observeRentalActions.
     */
    private fun observePassiveActions(): n<RentalActionsState> =
        observePrepareSyveFen().V()

    /**
     * Pairs each prepare signal with a usage correlation id, sends its value through
     * cowClient.prepareSyveFen and logs a failure under END_RENTAL.
     */
    private fun observePrepareSyveFen(): a =
        prepareSyveFenRelay
            .K1(usageCorrelationIdProvider.observeUsageCorrelationId()) { _, usageCorrelationId -> usageCorrelationId }
            .q1 { usageCorrelationId ->
                cowClient.prepareSyveFen(usageCorrelationId.value)
                    .s { Logger.error(LogScope.END_RENTAL, "Send prepare end rental failed", it) }
                    .D()
            }

    /**
     * performRentalAction handles Success and four error kinds, so adding a kind needs a matching
     * message branch there.
     */
    internal sealed interface ActionCompletion {
        object Success : ActionCompletion
    }

    private companion object {
        /**
         * All three sets are matched by exact javaClass in observeBmwActionInProgress, so
         * subclasses of these actions count as OTHER.
         */
        private val UNLOCK_ACTIONS: Set<Class<out VehicleAction>> = setOf(UnlockDoorsAction::class.java)
        private val SECURE_LOCK_ACTIONS: Set<Class<out VehicleAction>> =
            setOf(SecureDoorsAction::class.java, LockDoorsAction::class.java)
        private val NAVIGATION_ACTIONS: Set<Class<out VehicleAction>> = setOf(StartNavigationAction::class.java)

        /**
         * Only Failure results are told apart. A BMW BLE timeout, a missing BMW permission and a
         * full command queue each get their own kind, and anything else is GenericError.
         */
        private fun v<BmwSdkClient.CommandResult>.mapToActionCompletion(): v<ActionCompletion> =
            D { result ->
                when (result) {
                    is BmwSdkClient.CommandResult.Failure -> when (result.error) {
                        is BleTimeoutExceptionBmw -> BleTimeoutError
                        is NoAvailableBmwPermissionException -> OfflineNoAuthorizationError
                        is QueueFullException -> ConcurrentActionsError
                        else -> GenericError
                    }
                    BmwSdkClient.CommandResult.Success -> ActionCompletion.Success
                }
            }
    }
}
