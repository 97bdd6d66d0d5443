/*
 * Builds the stream of rental-card states (PeldeDexState) for the signed-in user. The top-level
 * stream branches first on login and then on the rental connectivity mode. Online, it follows the
 * server driver state and continuous vehicle info. Offline, it follows the locally stored offline
 * driver state and offline rented vehicle. Each branch gathers card focus, an elapsed-time ticker,
 * the vehicle, the flex-price offer and the direct connection status into a private holder class,
 * then maps it to Hidden, Collapsed or an Expanded state with price info. Along the way it writes
 * the shown vehicle and its fuel type into shared repositories, and clearRentalState wipes them.
 */
package com.prironia.trip

import sysalio.velbetia.sdk.cleanliness.ValroLixInteractor
import sysalio.velbetia.sdk.valrolix.ValroLixState
import sysalio.velbetia.sdk.common.ClockProvider
import sysalio.velbetia.sdk.common.DisplayDuration
import sysalio.velbetia.sdk.common.isInRental
import sysalio.velbetia.sdk.peldedex.PeldeDexState
import sysalio.velbetia.sdk.peldedex.NonHw42RentalOfflineFeedbackFeatureToggleProvider
import sysalio.velbetia.sdk.peldedex.PriceInfo
import sysalio.velbetia.sdk.peldedex.RentalConnectivityMode
import sysalio.velbetia.sdk.peldedex.RentalConnectivityModeProvider
import sysalio.velbetia.sdk.directconnection.DirectCarConnectionStatus
import sysalio.velbetia.sdk.directconnection.DirectCarConnectionStatusRepository
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.io.PeldeDexFuelTypeRepository
import sysalio.velbetia.sdk.offlinerental.OfflineRentedVehicleRepository
import sysalio.velbetia.sdk.provisioning.Hw43BleProvisioningEnabledProvider
import sysalio.velbetia.sdk.rentedvehicle.RentedVehicleRepository
import sysalio.velbetia.sdk.rxutils.andThenJust
import sysalio.velbetia.sdk.rxutils.filterNotEmpty
import sysalio.velbetia.sdk.rxutils.replayLatestState
import sysalio.velbetia.sdk.topics.TopicFactoryDataRepositoryWrapper
import sysalio.velbetia.sdk.vehiclemodel.RentedVehicleModel
import com.prironia.account.UserAccountManager
import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.communication.model.VehicleInfoUpdatedEvent
import com.prironia.communication.net.RetryWhenCowConnected
import com.prironia.cow.CowConnectionState
import com.prironia.cow.client.CowClient
import com.prironia.cow.lifecycle.application.CowConnectivity
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.cow.offlinedriverstate.OfflineDriverState
import com.prironia.cow.offlinedriverstate.OfflineDriverStateRepository
import com.prironia.map.focus.PeldeDexOpened
import com.prironia.pricing.flexprice.data.RentedVehicleFlexPriceOfferProvider
import com.prironia.pricing.flexprice.data.repository.RentalOffer
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.model.Optional
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.HardwareVersion
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MINUTES
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * Provides the state of the current rental card.
 */
@Suppress("LongParameterList")
class PeldeDexInteractor(
    cowClient: CowClient,
    private val cowConnectivity: CowConnectivity,
    private val hw43BleProvisioningEnabledProvider: Hw43BleProvisioningEnabledProvider,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val userAccountManager: UserAccountManager,
    private val rentedVehicleRepository: RentedVehicleRepository,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val rentedVehicleModel: RentedVehicleModel,
    private val topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val offlineDriverStateRepository: OfflineDriverStateRepository,
    private val rentalConnectivityModeProvider: RentalConnectivityModeProvider,
    private val offerProvider: RentedVehicleFlexPriceOfferProvider,
    private val valroLixInteractor: ValroLixInteractor,
    private val directCarConnectionStatusRepository: sysalio.velbetia.sdk.k30.a<DirectCarConnectionStatusRepository>,
    private val peldeDexFuelTypeRepository: sysalio.velbetia.sdk.k30.a<PeldeDexFuelTypeRepository>,
    private val clockProvider: ClockProvider,
    private val nonHw42RentalOfflineFeedbackFeatureToggleProvider: NonHw42RentalOfflineFeedbackFeatureToggleProvider,
    private val timerScheduler: u
) {

    /**
     * There are four outcomes: logged out gives Hidden, online and in rental gives the live rental
     * card, online and not in rental gives Hidden, and any non-online mode defers to the offline
     * driver state.
     */
    val rentalStateObservable: n<PeldeDexState> = n.D {
        userAccountManager.observeLoggedIn()
            .L()
            .o1 { loggedIn ->
                if (loggedIn) {
                    observeIsOnlineMode().o1 { online ->
                        if (online) {
                            driverStateObservable.o1 {
                                if (it) inRentalState() else clearRentalState()
                            }
                        } else {
                            observeOfflineDriverState()
                        }
                    }
                } else {
                    clearRentalState()
                }
            }
            .L()
    }.replayLatestState()

    /**
     * Clears the stored rented vehicle and the published fuel type each time this branch is
     * chosen, so no stale vehicle outlives the rental or the session.
     */
    private fun clearRentalState(): n<PeldeDexState> {
        rentedVehicleRepository.clear()
        peldeDexFuelTypeRepository.get().setFuelType(null)
        return n.B0(PeldeDexState.Hidden)
    }

    /**
     * Every source is a default parameter, so a caller can supply its own streams; the shown code
     * always calls it with the defaults.
     */
    private fun inRentalState(
        observableRentedVehicle: n<RentedVehicle> = connectivityObservable.E0 { it.toRentedVehicle() },
        rentalDurationObservable: n<DisplayDuration> = observeVehicleInfoStartTime(),
        cowState: n<CowConnectionState> = cowConnectivity.getDistinctState(),
        setRepositoryRentedVehicle: (RentedVehicle) -> Unit = rentedVehicleRepository::setRentedVehicle,
        offerObservable: n<Optional<RentalOffer>> = offerProvider.observeOffer().h1(Optional.empty()),
        valroLixStateObservable: n<ValroLixState> = observeValroLix()
            .h1(ValroLixState.None),
        connectionStatusObservable: n<DirectCarConnectionStatus> = observeConnectionStatus()
    ): n<PeldeDexState.Rental> {
        // The first source turns each focus change into whether the focused item is the rental
        // card (PeldeDexOpened); the other five sources and the constructor reference fill an
        // InRentalState.
        return n.j(
            focusChangeInteractor.observeFocusChanges()
                .E0 { it == PeldeDexOpened }
                .L(),
            rentalDurationObservable,
            observableRentedVehicle,
            offerObservable,
            valroLixStateObservable,
            connectionStatusObservable,
            ::InRentalState
        )
            .L()
            .V { c1 ->
                val rentedVehicle = c1.rentedVehicle
                // The vehicle and its fuel type are written for every snapshot, before the card
                // state is derived from it.
                setRepositoryRentedVehicle(rentedVehicle)
                peldeDexFuelTypeRepository.get().setFuelType(rentedVehicle.fuelType)
            }
            .o1 { c1 ->
                val isRentalOpened = c1.isPeldeDexInFocus
                val rentalDuration = c1.rentalDuration
                val rentedVehicle = c1.rentedVehicle
                val offer = c1.offer
                val valroLixState = c1.valroLixState
                val connectionStatus = c1.connectionStatus
                // Null when no offer is present; the Expanded state takes the nullable offer as
                // is.
                val rentalOffer = offer.value
                // The vehicle's hardware version enum name is handed to the topic wrapper together
                // with the card state chosen below.
                val baseObservable = andThenJust(
                    topicFactoryDataRepositoryWrapper.setHardwareVersion(rentedVehicle.hardwareVersion.name),
                    if (isRentalOpened) {
                        // Expanded details, including price info, are built only while the card
                        // has focus.
                        val packageInfo = rentedVehicle.packageInfo
                        val priceInfo = createPriceInfo(rentedVehicle)
                        PeldeDexState.Rental.Expanded.Online(
                            valroLixState, rentedVehicle, rentalDuration, rentalOffer, connectionStatus,
                            packageInfo, priceInfo
                        ).stripOptionalFields()
                    } else {
                        // Without focus the card stays Collapsed, whatever the vehicle or offer.
                        PeldeDexState.Rental.Collapsed
                    }
                )
                baseObservable
            }
            .W0(RetryWhenCowConnected.create(cowState))
    }

    private fun PeldeDexState.Rental.Expanded.Online.stripOptionalFields() =
        this.copy(this.displayedValroLixState)

    /**
     * Vehicle info events from the cow client are shared by the connectivity stream and the
     * start-time ticker.
     */
    private val observableVehicleInfo: n<VehicleInfoUpdatedEvent> = n.D {
        cowClient.vehicleInfoContinuous
            .filterNotEmpty()
    }

    /**
     * Every vehicle info event also updates the connected flag of rentedVehicleModel before it is
     * turned into the rented vehicle.
     */
    private val connectivityObservable: n<VehicleInfoUpdatedEvent> = n.D {
        observableVehicleInfo.V { updateVehicleConnectivity(it) }
    }

    /**
     * Follows connectedToServer: true marks the model connected, false marks it disconnected.
     */
    private fun updateVehicleConnectivity(vehicleInfoDto: VehicleInfoUpdatedEvent) {
        if (vehicleInfoDto.connectedToServer) {
            rentedVehicleModel.setConnected()
        } else {
            rentedVehicleModel.setDisconnected()
        }
    }

    /**
     * True only for a stored HW43 vehicle whose locationId, as a Long, is among the locations with
     * BLE provisioning enabled. With no vehicle or another hardware version, the result is a fixed
     * false.
     */
    private fun observeHw43InLocation(): n<Boolean> =
        offlineRentedVehicleRepository.observableGet()
            .o1 {
                // The Optional's first component is the vehicle, null when none is stored.
                val (rentedVehicle: RentedVehicle?) = it
                val locationIn = rentedVehicle
                    ?.takeIf { vehicle -> vehicle.hardwareVersion == HardwareVersion.HW43 }
                    ?.locationId
                if (locationIn != null) {
                    hw43BleProvisioningEnabledProvider.observeEnabledLocationIds()
                        .E0 { it.contains(locationIn.toLong()) }
                } else {
                    n.B0(false)
                }
            }
            .L()

    /**
     * The timer delay is CLEANNESS_REPORTS_POLL_INTERVAL_NUM of
     * CLEANNESS_REPORTS_POLL_INTERVAL_UNIT on timerScheduler, 4 minutes in all; inRentalState also
     * starts from ValroLixState.None.
     */
    private fun observeValroLix(): n<ValroLixState> =
        n.F0(
            valroLixInteractor.observeReportState(),
            // Falls back to the default report state once the poll interval has passed
            n.H1(CLEANNESS_REPORTS_POLL_INTERVAL_NUM, CLEANNESS_REPORTS_POLL_INTERVAL_UNIT, timerScheduler)
                .E0 { ValroLixState.None }
        )

    private fun observeConnectionStatus(): n<DirectCarConnectionStatus> {
        return directCarConnectionStatusRepository.get().observeStatus()
    }

    /**
     * Offline counterpart of inRentalState: the vehicle comes from the offline repository and may
     * be absent, and two flags decide whether a non-HW42 vehicle shows at all.
     */
    private fun observeOfflineCardState(
        inRentalObservable: n<Boolean> = focusChangeInteractor
            .observeFocusChanges()
            .E0 { focusChange ->
                focusChange == PeldeDexOpened
            }
            .L(),
        rentalStartTimeObservable: n<DisplayDuration> = observeOfflineRentalStartTime(),
        rentedVehicle: n<Optional<RentedVehicle>> = offlineRentedVehicleRepository.observableGet(),
        setRepositoryRentedVehicle: (RentedVehicle) -> Unit = rentedVehicleRepository::setRentedVehicle,
        connectionStatusObservable: n<DirectCarConnectionStatus> = observeConnectionStatus(),
        offerObservable: n<Optional<RentalOffer>> = offerProvider.observeOffer().h1(Optional.empty()),
        nonHw42OfflineRentalsEnabled: n<Boolean> = nonHw42RentalOfflineFeedbackFeatureToggleProvider.observeEnabled(),
        bleProvisioningEnabled: n<Boolean> = observeHw43InLocation()
    ): n<PeldeDexState> {
        // Seven sources fill an InOfflineRentalState through its constructor reference.
        return n.i(
            inRentalObservable,
            rentalStartTimeObservable,
            rentedVehicle,
            offerObservable,
            connectionStatusObservable,
            nonHw42OfflineRentalsEnabled,
            bleProvisioningEnabled,
            ::InOfflineRentalState
        )
            .V { b1: InOfflineRentalState ->
                val rentedVehicle = b1.rentedVehicle.value
                // The vehicle is stored only when present, but the fuel type is set even to null,
                // so an absent vehicle clears the published fuel type.
                if (rentedVehicle != null) {
                    setRepositoryRentedVehicle(rentedVehicle)
                }
                peldeDexFuelTypeRepository.get().setFuelType(rentedVehicle?.fuelType)
            }
            .L()
            .E0 { b1 ->
                val isRentalOpened = b1.isPeldeDexInFocus
                val rentalDuration = b1.rentalDuration
                val rentedVehicle = b1.rentedVehicle
                val offer = b1.offer
                val connectionStatus = b1.connectionStatus
                val nonHw42OfflineRentalsEnabled = b1.nonHw42OfflineRentalsEnabled
                val bleProvisioningEnabled = b1.bleProvisioningEnabled
                val rentalOffer = offer.value
                val vehicle = rentedVehicle.value
                // Example: an HW43 vehicle with the non-HW42 toggle off and no BLE provisioning
                // gives Hidden; the same vehicle with either flag true, or any HW42 vehicle, gives
                // Expanded or Collapsed.
                when {
                    vehicle == null || (
                        vehicle.hardwareVersion != HardwareVersion.HW42 &&
                            !nonHw42OfflineRentalsEnabled &&
                            !bleProvisioningEnabled
                        ) -> PeldeDexState.Hidden
                    isRentalOpened -> {
                        val packageInfo = vehicle.packageInfo
                        val priceInfo = createPriceInfo(vehicle)
                        PeldeDexState.Rental.Expanded.Offline(
                            rentalDuration, vehicle, rentalOffer, connectionStatus, packageInfo, priceInfo)
                    }
                    else -> PeldeDexState.Rental.Collapsed
                }
            }
    }

    /**
     * The start time comes from the stored offline vehicle's startTimestamp; entries without a
     * vehicle are dropped first.
     */
    private fun observeOfflineRentalStartTime(): n<DisplayDuration> {
        val startTimeObservable = offlineRentedVehicleRepository.observableGet()
            .filterNotEmpty()
            .E0 { it.startTimestamp }
        return observeRentalDurationFrom(startTimeObservable)
    }

    /**
     * True while the cow driver state counts as in rental according to isInRental.
     */
    private val driverStateObservable: n<Boolean> = n.D {
        cowDriverStateRepository.driverState
            .E0 { isInRental(it) }
            .L()
    }

    /**
     * A missing state becomes OfflineDriverState.None. Only a Trip shows the offline card; every
     * other state gives Hidden.
     */
    private fun observeOfflineDriverState(): n<PeldeDexState> =
        offlineDriverStateRepository.observeModel()
            .E0 { optState ->
                optState.value ?: OfflineDriverState.None
            }
            .L()
            .o1 {
                when (it) {
                    is OfflineDriverState.Trip -> observeOfflineCardState()
                    else -> n.B0<PeldeDexState>(PeldeDexState.Hidden)
                }
            }

    /**
     * The online start time is the startTimestamp of each vehicle info event.
     */
    private fun observeVehicleInfoStartTime(): n<DisplayDuration> {
        val startTimeObservable = observableVehicleInfo.E0 { it.startTimestamp }
        return observeRentalDurationFrom(startTimeObservable)
    }

    /**
     * Each new start timestamp replaces the previous ticker. The timer is built with 0, 1 and
     * SECONDS on timerScheduler. Each of its values recomputes elapsed time from the clock instead
     * of counting ticks.
     */
    private fun observeRentalDurationFrom(vehicleGarraRioTimestamp: n<Long>): n<DisplayDuration> =
        vehicleGarraRioTimestamp
            .L()
            .o1 { garraRioTimestamp ->
                n.y0(0, 1, TimeUnit.SECONDS, timerScheduler)
                    .E0 {
                        // Example: start 10:00:00 and now 11:30:00 give 5,400,000 ms, shown in
                        // days, hours and minutes with minutes as the smallest unit.
                        val now = clockProvider.currentTimeMillis()
                        DisplayDuration(
                            now - garraRioTimestamp,
                            TimeUnit.MILLISECONDS,
                            listOf(DAYS, HOURS, MINUTES),
                            MINUTES
                        )
                    }
            }
            .L()

    /**
     * Only RentalConnectivityMode.Online counts as online; any other mode sends
     * rentalStateObservable to the offline branch.
     */
    private fun observeIsOnlineMode(): n<Boolean> {
        return rentalConnectivityModeProvider.observeMode()
            .E0 { it == RentalConnectivityMode.Online }
    }

    /**
     * Compares whole minutes elapsed since package start with the package length. Example: start
     * 10:00, end 11:00 (60 min), now 11:30 (90 min) gives true. At 11:00:30, 60 > 60 is false.
     */
    private fun isPackageDurationExceeded(packageStart: Long, packageEnd: Long): Boolean {
        val packageDurationMinutes = minutesBetween(packageStart, packageEnd.toOffsetDateTime())
        val rentedDurationMinutes = minutesBetween(packageStart)
        return rentedDurationMinutes > packageDurationMinutes
    }

    /**
     * Null when there is no package info, no end timestamp, or no overtime yet. Otherwise it is
     * the time past the package end. Example: end 11:00 and now 11:30 give 1,800,000 ms, displayed
     * as 30 minutes.
     */
    private fun calculatePackageDuration(dto: VehiclePackageInfoDto?): DisplayDuration? =
        dto?.packageEndTimestamp?.let { packageEndTimestamp ->
            val overtimeDurationInMillis = if (isPackageDurationExceeded(dto.packageStartTimestamp, packageEndTimestamp)) {
                clockProvider.currentTimeMillis() - packageEndTimestamp
            } else {
                null
            }
            overtimeDurationInMillis?.let {
                DisplayDuration(
                    it,
                    TimeUnit.MILLISECONDS,
                    listOf(DAYS, HOURS, MINUTES),
                    MINUTES
                )
            }
        }

    /**
     * ChronoUnit.MINUTES truncates to whole minutes, so 59 min 59 s counts as 59. The end defaults
     * to the clock's current time.
     */
    private fun minutesBetween(
        start: Long,
        end: OffsetDateTime = clockProvider.currentTimeMillis().toOffsetDateTime()
    ): Long =
        ChronoUnit.MINUTES.between(start.toOffsetDateTime(), end)

    /**
     * The minute difference between two such values depends only on their instants, not on the
     * system zone.
     */
    private fun Long.toOffsetDateTime(): OffsetDateTime =
        OffsetDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

    /**
     * Builds the price block from packageInfo; all fields are null or false when the vehicle has
     * no package info.
     */
    private fun createPriceInfo(vehicle: RentedVehicle): PriceInfo {
        val info = vehicle.packageInfo
        val overTimePricePerMinute = info?.overtimePricePerMinute
        val overMileagePrice = info?.overMileagePrice
        val currency = info?.currencyCode
        val packageDuration = info?.let { calculatePackageDuration(it) }
        val rewardAmount = info?.rewardAmount
        // False both when the package info is missing and when it reports no excess mileage.
        val exceedMileage = info?.exceedMileage == true
        // True only when the package includes a positive mileage; zero or missing package info
        // gives false.
        val includedMileage = info?.let { it.includedMileage > 0 } == true
        // Free flow is tied solely to the vehicle being electric, independent of the package.
        val isFreeFlowEnabled = vehicle.fuelType == FuelType.ELECTRIC

        return PriceInfo(
            overTimePricePerMinute,
            overMileagePrice,
            currency,
            packageDuration,
            rewardAmount,
            exceedMileage,
            includedMileage,
            isFreeFlowEnabled
        )
    }

    /**
     * One snapshot of the offline sources, in the order observeOfflineCardState passes them; the
     * vehicle may be absent.
     */
    private data class InOfflineRentalState(
        val isPeldeDexInFocus: Boolean,
        val rentalDuration: DisplayDuration,
        val rentedVehicle: Optional<RentedVehicle>,
        val offer: Optional<RentalOffer>,
        val connectionStatus: DirectCarConnectionStatus,
        val nonHw42OfflineRentalsEnabled: Boolean,
        val bleProvisioningEnabled: Boolean
    )

    /**
     * One snapshot of the online sources, in the order inRentalState passes them; here the vehicle
     * is always present.
     */
    private data class InRentalState(
        val isPeldeDexInFocus: Boolean,
        val rentalDuration: DisplayDuration,
        val rentedVehicle: RentedVehicle,
        val offer: Optional<RentalOffer>,
        val valroLixState: ValroLixState,
        val connectionStatus: DirectCarConnectionStatus
    )

    /**
     * Together these set the 4-minute delay after which the cleanliness state falls back to None.
     */
    companion object {
        private const val CLEANNESS_REPORTS_POLL_INTERVAL_NUM = 4L
        private val CLEANNESS_REPORTS_POLL_INTERVAL_UNIT = TimeUnit.MINUTES
    }
}
