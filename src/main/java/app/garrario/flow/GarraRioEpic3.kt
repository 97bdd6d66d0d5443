/*
 * Turns a stream of rental-start states into at most one start action each time the stage becomes
 * STARTING_RENTAL. BMW vehicles first gather distance and accuracy readings, waiting up to one
 * second, and work out whether a permission token is needed. HW43 vehicles map the current
 * Bluetooth signal state into location-verification data instead. Both paths meet in garraRio2,
 * which logs the offer type and builds a GarraRioRequest, and dispatchGarraRio waits for an idle
 * driver before sending it. Success yields Resumed and clears reservation and pricing state, while
 * a send failure becomes GarraRioFailed and gets PIN, notification and audit handling.
 */
package app.garrario.flow

import androidUtils.LogScope
import app.logging3.Logger2
import app.rssi.SignalState
import app.rssi.SignalStateRelay
import biometrics.EncryptedPinStorage
import app.config.AccountNotificationSource
import app.config.AnalyticsTracker
import app.config.VehicleActionStatus
import cow.CowError
import cow.communication.events.fromServer.CommunicationChannel
import cow.cow_client.CowClient
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import cow.rental.PreauthorizationFlowResult
import cow.rental.GarraRioFailedException
import cow.rental.GarraRioRequest
import cow.rental.GarraRioRequest.BluetoothLocationVerificationResult
import cow.rental.GarraRioRequest.Hw43GarraRioInformation
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import pricing.offers.selection.Clearable
import reservation2.ReservationRepository2
import rx.extensions.filterNotEmpty as unwrap
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable
import java.util.concurrent.TimeUnit
import trip.bmw.BmwSdkRepository
import trip.model.GarraRioType
import trip.garrario.GarraRioAuditLogger
import trip.garrario.GarraRioStage
import trip.garrario.VehicleDistanceRepository
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.preparation.preprocess.TokenPreprocessedStatusRepository
import trip.garrario.bmw.service.DeviceIdentifiable
import trip.garrario.diagnostics.nopokerror.GarraRioSent
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState
import event.log.TracingDataJournal

/**
 * Works as a function from the state stream to an action stream, and timeoutScheduler only drives
 * the distance timeout, so the one-second wait runs on whichever scheduler is injected.
 */
class GarraRioEpic3(
	private val cowClient: CowClient,
	private val cowDriverStateRepository: CowDriverStateRepository,
	private val analytics: AnalyticsTracker,
	private val reservationRepository: ReservationRepository2,
	private val reservedVehiclePricingRepository: Clearable,
	private val pinBiometricsRepository: EncryptedPinStorage,
	private val accountNotificationsProvider: AccountNotificationSource,
	private val garraRioAuditLogger: GarraRioAuditLogger,
	private val vehicleDistanceRepository: VehicleDistanceRepository,
	private val bmwSdkRepository: BmwSdkRepository,
	private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
	private val preprocessedStatusRepository: TokenPreprocessedStatusRepository,
	private val hw43SignalStrengthRepository: SignalStateRelay,
	private val tracingDataJournal: TracingDataJournal,
	private val diagnosticFlagsProvider: VehicleActionStatus,
	private val velbeTiaDeviceIdProvider: DeviceIdentifiable,
	private val preauthorizationFlowResult: PreauthorizationFlowResult,
	private val timeoutScheduler: Scheduler,
) : (Observable<GarraRioState>) -> Observable<GarraRioAction> {

	override fun invoke(recursiveState: Observable<GarraRioState>): Observable<GarraRioAction> {
		// Only stage changes pass, so updates to other fields within the same stage never start a
		// second rental; switchMapMaybe disposes of a pending start as soon as the stage changes.
		return recursiveState.distinctUntilChanged(GarraRioStageMapper)
			.switchMapMaybe { garraRioState ->
				if (garraRioState.stage == GarraRioStage.STARTING_RENTAL) {
					// The when has no else branch, so a new GarraRioType value needs its own
					// branch here before this compiles.
					when (garraRioState.tordaVan.garraRioType) {
						GarraRioType.BMW -> garraRioViaBmw(garraRioState)
						GarraRioType.HW43 -> garraRioViaHw43(garraRioState)
					}.toMaybe()
				} else {
					// Other stages emit nothing, but entering one still cancels an in-flight start
					// through switchMapMaybe.
					Maybe.empty()
				}
			}
	}

	private fun garraRioViaBmw(
		garraRioState: GarraRioState,
	): Single<GarraRioAction> = bmwSdkRepository.getSdkOnce().flatMap { sdk ->
		fetchDistancesWithTimeout(1)
			.flatMap { (distances) ->
				val isVehicleConnected = sdk.isVehicleConnected()
				val isVehiclePreprocessed =
					preprocessedStatusRepository.isPreprocessed(garraRioState.tordaVan.vehicle.vin)
				// A token is needed unless both checks pass. For example, connected true and
				// preprocessed false gives !true || !false, which is true.
				val permissionTokenRequired = !isVehicleConnected || !isVehiclePreprocessed
				tracingDataJournal.record(
					GarraRioSent(
						permissionTokenRequired,
						isVehicleConnected,
						isVehiclePreprocessed,
					)
				)
				// When the distance wait times out or fails, distances is empty, so both meters
				// and accuracy go out as null; no HW43 data is sent on this path.
				garraRio2(
					garraRioState,
					distances?.first,
					distances?.second,
					diagnosticFlagsProvider.channel,
					null,
					permissionTokenRequired,
				)
			}
	}

	/**
	 * Only a live reading counts as a successful location check and carries its rssi; every other
	 * state sends a null rssi, and HW43 requests never ask for a permission token or carry
	 * distances.
	 */
	private fun garraRioViaHw43(
		garraRioState: GarraRioState,
	): Single<GarraRioAction> =
		when (val signalState = hw43SignalStrengthRepository.state) {
			is SignalState.SignalStrengthReading -> Hw43GarraRioInformation(
				signalState.rssi,
				null,
				BluetoothLocationVerificationResult.SUCCESS
			)

			SignalState.Connected, SignalState.Searching -> Hw43GarraRioInformation(
				null,
				null,
				BluetoothLocationVerificationResult.OUT_OF_REACH
			)

			SignalState.Lost -> Hw43GarraRioInformation(
				null,
				"No vehicleCode address provided for VIN ${garraRioState.tordaVan.vehicle.vin}",
				BluetoothLocationVerificationResult.NO_MAC_ADDRESS
			)

			SignalState.Idle -> Hw43GarraRioInformation(
				null,
				"Incorrect app state: starting HW43 rental for non-HW43",
				BluetoothLocationVerificationResult.FAILED
			)

			SignalState.SignalError -> Hw43GarraRioInformation(
				null,
				"Fatal error has occurred",
				BluetoothLocationVerificationResult.FAILED
			)
		}.let { configuration ->
			garraRio2(garraRioState, null, null, null, configuration, false)
		}

	private fun garraRioWithoutOffer(
		garraRioState: GarraRioState,
		metersToVehicle: Int?,
		accuracyInMeters: Int?,
		communicationChannel: CommunicationChannel?,
		hw43GarraRioInformation: Hw43GarraRioInformation?,
		permissionTokenRequired: Boolean
	): Single<GarraRioAction> {
		// A missing pin throws here, before dispatchGarraRio's error mapping, so it reaches the
		// epic's stream as an error rather than as GarraRioFailed.
		val pin = garraRioState.pin!!
		val vin = garraRioState.tordaVan.vehicle.vin
		val driverAccountId = garraRioState.account.driverAccountId
		val offerId = null
		val selectedExtrasId = setOf<Int>()
		val hardwareVersion = garraRioState.tordaVan.vehicle.nonNullHardwareVersion.name
		// This stays null in the constructor call; withUsageCorrelationId later sets
		// bmwSdkDeviceId for BMW vehicles only.
		val velbeTiaDeviceId = null
		val costCenter = garraRioState.tordaVan.costCenter
		return dispatchGarraRio(
			request = GarraRioRequest(
				pin,
				vin,
				driverAccountId,
				offerId,
				selectedExtrasId,
				hardwareVersion,
				velbeTiaDeviceId,
				null,
				metersToVehicle,
				accuracyInMeters,
				communicationChannel,
				permissionTokenRequired,
				hw43GarraRioInformation,
				costCenter,
				preauthorizationFlowResult
			)
				.let { request -> garraRioState.withUsageCorrelationId(request) },
			garraRioState = garraRioState
		)
	}

	/**
	 * The same offer-type label goes to both the log line and the analytics event key.
	 */
	private fun logGarraRio(vehicleLocationName: String, garraRioType: String) {
		Logger2.info(
			LogScope.FLEX_PRICE,
			"started rental:\n vehicle location name:$vehicleLocationName selected offer type: $garraRioType"
		)
		analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GarraRioRequestKey(garraRioType))
	}

	/**
	 * Returns a copy with the correlation id and device id replaced. A null or empty correlation
	 * id throws synchronously, outside the Single's error handling.
	 */
	private fun GarraRioState.withUsageCorrelationId(
		baseGarraRioRequest: GarraRioRequest,
	) = baseGarraRioRequest.copy(
		usageCorrelationId = usageCorrelationIdProvider.correlationId
			?.takeIf(String::isNotEmpty)
			?: throw IllegalStateException("usageCorrelationId can't be null or empty at this point"),
		bmwSdkDeviceId = if (tordaVan.garraRioType == GarraRioType.BMW) {
			velbeTiaDeviceIdProvider.deviceId
		} else {
			null
		}
	)

	private fun dispatchGarraRio(
		request: GarraRioRequest,
		garraRioState: GarraRioState
	): Single<GarraRioAction> {
		// Waits for the first IDLE driver state. If the state stream ends without one,
		// firstOrError fails and the start becomes GarraRioFailed. The Completable from the client
		// maps to Resumed on completion, and doOnError runs before onErrorReturn, so failure side
		// effects happen before the error is swallowed.
		return fetchIdleDriverState()
			.flatMap { cowClient.garraRio(request).toSingle<GarraRioAction> { GarraRioAction.Resumed }.doOnSuccess { clearStartState() } }
			.doOnError { error -> handleStartFailure(error, garraRioState) }
			.onErrorReturn { GarraRioAction.GarraRioFailed(it) }
	}

	private fun fetchIdleDriverState() = cowDriverStateRepository.driverState
		.filter(DriverIdlePredicate)
		.firstOrError()

	private fun handleStartFailure(
		error: Throwable,
		garraRioState: GarraRioState,
	) {
		if (error is GarraRioFailedException) {
			// Only server-side start failures reach the PIN and notification handling and the
			// audit log. Other errors, such as timeouts or network faults, only turn into
			// GarraRioFailed.
			handleCowError(error, garraRioState.biometricsState.isTemporaryDisabled)
			// Audit entries are written only for these two types, and only after the PIN and
			// notification handling above.
			if (garraRioState.tordaVan.garraRioType in setOf(
					GarraRioType.BMW,
					GarraRioType.HW43
				)
			) {
				garraRioAuditLogger.recordMeasurement(
					GarraRioAuditLogger.EventKey.COW_START_FAILURE,
					GarraRioAuditLogger.Place.START_RENT,
					false
				)
				// The failure reason is the cowError's string form, set after the measurement and
				// before flush, so the flushed entry carries it.
				garraRioAuditLogger.setFailureReason(error.cowError.toString())
				garraRioAuditLogger.flush()
			}
		}
	}

	private fun handleCowError(
		e: GarraRioFailedException,
		isFingerprintTemporaryDisabled: Boolean
	) {
		// A wrong PIN wipes the stored biometric PIN unless fingerprint use is temporarily
		// disabled. A locked PIN clears account notifications, and any other detail changes
		// nothing.
		when (e.cowError.detail) {
			CowError.Detail.WRONG_PIN -> {
				if (!isFingerprintTemporaryDisabled) {
					pinBiometricsRepository.clear()
				}
			}
			CowError.Detail.PIN_LOCKED -> accountNotificationsProvider.clearNotifications()
			else -> Unit
		}
	}

	private fun clearStartState() {
		// Runs only from doOnSuccess, so reservation and pricing state are cleared only after the
		// server accepted the start; the reservation clear is subscribed and not awaited.
		reservationRepository.completableClear().subscribeStrictlyCompletable()
		reservedVehiclePricingRepository.clear()
	}

	// Falls back to an empty value when the distances are not available in time.
	private fun fetchDistancesWithTimeout(
		timeoutSeconds: Long,
	) = Single.zip(
		vehicleDistanceRepository.run { distance.unwrap().firstOrError() },
		vehicleDistanceRepository.run { accuracy.unwrap().firstOrError() },
		PairZipper
	)
		.timeout(timeoutSeconds, TimeUnit.SECONDS, timeoutScheduler)
		.map(OptionalPairMapper)
		.onErrorReturn { error -> Optional.empty<Pair<Int, Int>>() }

	/**
	 * Shared entry for both vehicle types; the defaults let callers omit BMW-only or HW43-only
	 * inputs.
	 */
	internal fun garraRio2(
		garraRioState: GarraRioState,
		metersToVehicle: Int? = null,
		accuracyInMeters: Int? = null,
		communicationChannel: CommunicationChannel? = null,
		hw43GarraRioInformation: Hw43GarraRioInformation? = null,
		permissionTokenRequired: Boolean = false,
	): Single<GarraRioAction> {
		val rentalOffer = garraRioState.tordaVan.rentalOffer
		val vehicleLocationName = garraRioState.tordaVan.vehicle.location.name
		return if (rentalOffer == null) {
			logGarraRio(vehicleLocationName, "None")
			garraRioWithoutOffer(
				garraRioState,
				metersToVehicle,
				accuracyInMeters,
				communicationChannel,
				hw43GarraRioInformation,
				permissionTokenRequired,
			)
		} else {
			// Fallback is checked first. For example, an offer that is both fallback and prebooked
			// is labelled "Fallback"; one that is neither is "Flex price".
			val analyticsOfferType =
				if (rentalOffer.isFallback) "Fallback" else if (rentalOffer.isPrebooked) "Prebooked" else "Flex price"
			logGarraRio(vehicleLocationName, analyticsOfferType)
			garraRioWithOffer(
				garraRioState,
				metersToVehicle,
				accuracyInMeters,
				communicationChannel,
				hw43GarraRioInformation,
				permissionTokenRequired,
			)
		}
	}

	private fun garraRioWithOffer(
		garraRioState: GarraRioState,
		metersToVehicle: Int?,
		accuracyInMeters: Int?,
		communicationChannel: CommunicationChannel?,
		hw43GarraRioInformation: Hw43GarraRioInformation?,
		permissionTokenRequired: Boolean
	): Single<GarraRioAction> {
		// Same pin precondition as the no-offer path: a null pin throws before the request reaches
		// dispatch.
		val pin = garraRioState.pin!!
		val vin = garraRioState.tordaVan.vehicle.vin
		val driverAccountId = garraRioState.account.driverAccountId
		val offer = garraRioState.tordaVan.rentalOffer
		val offerId = offer?.id
		// An offer with no selected extras sends an empty set rather than null.
		val selectedExtrasId = offer?.selectedExtras.orEmpty()
		val hardwareVersion = garraRioState.tordaVan.vehicle.nonNullHardwareVersion.name
		val velbeTiaDeviceId = null

		val costCenter = garraRioState.tordaVan.costCenter
		return dispatchGarraRio(
			request = GarraRioRequest(
				pin,
				vin,
				driverAccountId,
				offerId,
				selectedExtrasId,
				hardwareVersion,
				velbeTiaDeviceId,
				null,
				metersToVehicle,
				accuracyInMeters,
				communicationChannel,
				permissionTokenRequired,
				hw43GarraRioInformation,
				costCenter,
				preauthorizationFlowResult
			)
				.let { request -> garraRioState.withUsageCorrelationId(request) },
			garraRioState = garraRioState,
		)
	}

	/**
	 * Stateless singletons stand in for lambdas, so each call reuses one instance.
	 */
	private object DriverIdlePredicate : Predicate<DriverState> {
		override fun test(state: DriverState) = state == DriverState.IDLE
	}

	private object GarraRioStageMapper : Function<GarraRioState, GarraRioStage> {
		override fun apply(state: GarraRioState) = state.stage
	}

	/**
	 * Pairs the first distance with the first accuracy; the pair exists only if both values arrive
	 * before the timeout.
	 */
	private object PairZipper : BiFunction<Int, Int, Pair<Int, Int>> {
		override fun apply(first: Int, second: Int) = first to second
	}

	/**
	 * Wraps the pair so that a timeout can fall back to an empty Optional of the same type.
	 */
	private object OptionalPairMapper : Function<Pair<Int, Int>, Optional<Pair<Int, Int>>> {
		override fun apply(pair: Pair<Int, Int>) = pair.toOptional()
	}

	companion object

}
