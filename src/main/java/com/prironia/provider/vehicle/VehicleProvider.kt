/*
 * Builds the vehicle list for the app by combining vehicles from CowVehicleProvider, discounted
 * VINs from the badge provider and the current rentability check. Each vehicle is copied with its
 * discount flag, the minimum age of its build series at its location, and whether the check finds
 * it rentable. The result is made unmodifiable, the reservation repository is updated from it, and
 * the list is chained after that update. Errors are logged under LogScope.MAP.
 */
package com.prironia.provider.vehicle

import sysalio.velbetia.sdk.badge.BadgeVehicleProvider
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.reservation.ReservationRepository
import sysalio.velbetia.sdk.rx.shareReplay
import sysalio.velbetia.sdk.topics.TopicFactoryDataRepositoryWrapper
import sysalio.velbetia.sdk.vehicle.CowVehicleProvider
import sysalio.velbetia.sdk.vehicle.RentabilityCheck
import com.prironia.model.Vehicle
import com.prironia.reservation.model.ReservedVehicle
import com.prironia.utils.LogScope
import java.util.ArrayList
import java.util.Collections

/**
 * Dependencies wrapped in sysalio.velbetia.sdk.k30.a are read with get() only inside
 * createVehiclesStream, not when the provider is constructed.
 */
class VehicleProvider(
    private val reservationRepository: sysalio.velbetia.sdk.k30.a<ReservationRepository>,
    private val badgeVehicleProvider: sysalio.velbetia.sdk.k30.a<BadgeVehicleProvider>,
    private val topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
    private val rentabilityCheckProvider: sysalio.velbetia.sdk.k30.a<RentabilityCheckProvider>,
    cowVehicleProvider: CowVehicleProvider,
    computationScheduler: u
) {
    /**
     * The stream is built in the lambda given to n.D and wrapped with shareReplay, and getVehicles
     * hands this one instance to every caller.
     */
    private val vehicles: n<List<Vehicle>> = n.D<List<Vehicle>> {
        createVehiclesStream(cowVehicleProvider, this, computationScheduler)
    }.shareReplay()

    fun getVehicles() = vehicles

    private fun createVehiclesStream(
        cowVehicleProvider: CowVehicleProvider,
        provider: VehicleProvider,
        computationScheduler: u
    ): n<List<Vehicle>> {
        // The three sources are bundled into VehiclesSourceData so the mapping step below can
        // destructure them together.
        return n.m(
            cowVehicleProvider.observeVehicles().h1(emptyList()),
            provider.badgeVehicleProvider.get().observeDiscountedVins(),
            provider.rentabilityCheckProvider.get().observeRentabilityCheck(),
        ) { cowVehicles, discountedVins, rentabilityCheck ->
            VehiclesSourceData(cowVehicles, discountedVins, rentabilityCheck)
        }.M0(computationScheduler).E0 { vehicleData ->
            val (cowVehicles, discountedVins, rentabilityCheck) = vehicleData

            cowVehicles
                .asSequence()
                // We need to assign all discounts
                .map { cowVehicle ->
                    val hasDiscount = cowVehicle.vin in discountedVins
                    val vehicleSeriesInfo = cowVehicle
                        .location
                        .seriesInfo
                        .find { it.buildSeriesId == cowVehicle.buildSeries.buildSeriesId }

                    // seriesInfo is matched on buildSeriesId, and a vehicle whose series is not
                    // listed at its location gets minimumAge 0.
                    cowVehicle.copy(isDiscounted = hasDiscount, minimumAge = vehicleSeriesInfo?.minAge ?: 0)
                }
                .map { cowVehicle ->
                    val rentability = rentabilityCheck.checkRentabilityFor(cowVehicle)
                    // This step runs after the discount step, so checkRentabilityFor sees a
                    // vehicle that already carries isDiscounted and minimumAge.
                    cowVehicle.copy(rentability = rentability.isRentable)
                }
                .toList()
        }
            .E0 { copyAsUnmodifiable(it) }
            .s1 { vehicles ->
                createReservationCompletable(
                    provider.reservationRepository.get(),
                    provider.topicFactoryDataRepositoryWrapper,
                    vehicles
                ).i(v.C(vehicles))
            }
            .T { e -> Logger.error(LogScope.MAP, "Error while providing all vehicles: ", e) }
    }
}

/**
 * The ArrayList copy separates the result from the mapped list, and the wrapper rejects mutation
 * by subscribers of the shared list.
 */
private fun copyAsUnmodifiable(list: List<Vehicle>): List<Vehicle> =
    Collections.unmodifiableList(ArrayList(list))

/**
 * Chooses the reservation update for a vehicle list: no repository call for an empty list, a clear
 * when no vehicle has a reservation, otherwise a put of the first reserved vehicle.
 */
private fun createReservationCompletable(
    reservationRepository: ReservationRepository,
    topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
    vehicles: List<Vehicle>
): a = when {
    // An empty list leaves the repository untouched, so a stored reservation is not cleared in
    // that case.
    vehicles.isEmpty() -> {
        a.k()
    }

    else -> {
        // Only the first vehicle with a reservation is used; any later reserved vehicles are
        // ignored.
        val reservedVehicle =
            vehicles.firstOrNull { it.reservation != null }?.let { ReservedVehicle(it) }

        when {
            reservedVehicle == null -> {
                reservationRepository.completableClear()
            }

            else -> {
                // The put is joined through f with a hardware version update built from the
                // reserved vehicle's nonNullHardwareVersion name.
                reservationRepository
                    .completablePut(reservedVehicle)
                    .f(topicFactoryDataRepositoryWrapper.updateHardwareVersion(reservedVehicle.vehicle.nonNullHardwareVersion.name))
            }
        }
    }
}

private data class VehiclesSourceData(
    val vehicles: Collection<Vehicle>,
    val discountedVins: List<String>,
    val rentabilityCheck: RentabilityCheck
)
