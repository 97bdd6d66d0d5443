/*
 * Turns the currently rented vehicle into a rental price banner state and re-evaluates it every
 * few seconds. The public stream combines a timer with the rented-vehicle repository, so
 * time-based warnings such as overtime update even when the vehicle data does not change. For each
 * emission, rentalPriceInfo reads the package info and derives overtime, late-fee, mileage and
 * low-fuel warning inputs, plus a fuel reward. It then hands them to rentalWarningState and
 * fuelRewardState. Time checks read the injected ClockProvider and use the system default zone.
 */
package pelvorix

import app.info.display.ClockProvider
import app.info.display.MultiUnitDuration
import alvarix.vehicle.VehiclePackageInfoDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.Currency
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import dagger.Reusable
import rental.data.RentedVehicle
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository
import rx.model.Optional
import trip.OvertimeWarning
import trip.RentalOverMileageWarningInfo
import trip.RentalPriceInfoState
import trip.RentalWarningState
import trip.RewardState
import trip.StationBasedFuelThresholdWarningInfo
import vehicle.FuelType

@Reusable
class PelvoRixInteractor(
    rentedVehicleRepository: RentedVehicleRepository,
    private val clockProvider: ClockProvider,
    private val scheduler: Scheduler,
) {
    /**
     * combineLatest emits nothing until both sources have emitted, and the interval's first tick
     * comes only after REFRESH_RATE_SECONDS. After that, every tick and every repository change
     * recomputes the state from the latest vehicle. An empty Optional destructures to a null
     * vehicle, which maps to HideRentalPriceInfo.
     */
    val rentalPriceInfoState: Observable<RentalPriceInfoState> =
        Observable.combineLatest(
            Observable.interval(REFRESH_RATE_SECONDS, TimeUnit.SECONDS, scheduler),
            rentedVehicleRepository.observe(),
            { _: Long, (vehicle): Optional<RentedVehicle> ->
                vehicle
                    ?.let(::rentalPriceInfo)
                    ?: RentalPriceInfoState.HideRentalPriceInfo
            })

    /**
     * Station-based rentals get the AltaVan state with all four warning inputs. Free-floating
     * rentals keep only the overtime and mileage inputs, so any late-fee or low-fuel info is
     * dropped for them.
     */
    private fun rentalWarningState(
        isStationBased: Boolean,
        overTimeInfo: OverTimeInfo?,
        stateBasedLateFeeOvertimeInfo: StationBasedLateFeeOverTimeInfo?,
        rentalOverMileageInfo: RentalOverMileageWarningInfo?,
        stationBasedFuelWarningInfo: StationBasedFuelThresholdWarningInfo?
    ): RentalWarningState {
        val overTimeWarning = overTimeInfo
            ?.let {
                overTimeWarning(it)
            }

        return if (isStationBased) {
            stateBasedLateFeeOvertimeInfo
                ?.let {
                    stationBasedLateFeeWarning(it)
                }
                .let {
                    RentalWarningState.AltaVan(
                        overTimeWarning,
                        it,
                        rentalOverMileageInfo,
                        stationBasedFuelWarningInfo
                    )
                }
        } else {
            RentalWarningState.FreeFloatingRental(
                overTimeWarning,
                rentalOverMileageInfo
            )
        }
    }

    /**
     * Both values are converted through the same system zone before comparing. Equal instants
     * count as not past.
     */
    private fun isInPast(timestamp: Long): Boolean =
        timestamp.toOffsetDateTime() <
            clockProvider.now().toOffsetDateTime()

    /**
     * Returns how long ago the package ended, or null if there is no end timestamp or it is not
     * yet past. Example: the end is 10:00:00 and the clock reads 10:07:30, giving 450000 ms,
     * expressed in days, hours and minutes with minutes as the smallest unit.
     */
    private fun packageDuration(packageInfo: VehiclePackageInfoDto?): MultiUnitDuration? {
        return packageInfo
            ?.packageEndTimestamp
            ?.let { packageEndTime ->
                with(packageEndTime) {
                    if (isInPast(this)) {
                        clockProvider.millis() - this
                    } else {
                        null
                    }
                }
            }
            ?.let {
                MultiUnitDuration(
                    it,
                    TimeUnit.MILLISECONDS,
                    listOf(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES),
                    TimeUnit.MINUTES
                )
            }
    }

    /**
     * A reward is produced only for non-station-based rentals that have a reward amount. A null
     * amount or a station-based rental both give NoReward.
     */
    private fun fuelRewardState(
        fuelRewardAmount: Double?,
        isVehicleChargeable: Boolean,
        currency: Currency,
        isStationBased: Boolean
    ): RewardState {

        return fuelRewardAmount
            ?.takeIf { !isStationBased }
            ?.let { amount ->
                RewardState.FuelReward(
                    amount,
                    currency,
                    isVehicleChargeable
                )
            }
            ?: RewardState.NoReward
    }

    /**
     * Interprets the Long as epoch milliseconds.
     */
    private fun Long.toOffsetDateTime(): OffsetDateTime {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
    }

    private fun overTimeWarning(info: OverTimeInfo): OvertimeWarning.PerMinuteOvertimeWarning =
        with(info) {
            OvertimeWarning.PerMinuteOvertimeWarning(currency, overtimePricePerMin, exceededMinutes)
        }

    /**
     * Hides the banner when the vehicle has no package info or the package has no currency code.
     * This takeIf guard is what makes the later non-null assertion hold.
     */
    private fun rentalPriceInfo(vehicle: RentedVehicle): RentalPriceInfoState {
        return vehicle.packageInfo
            ?.takeIf { it.currencyCode != null }
            ?.let { packageInfo ->
                with(packageInfo) {
                    val currencyCode = currencyCode!!

                    val packageDuration = packageDuration(this)
                    // A missing value is treated as false.
                    val isOverMileageAllowed: Boolean = exceedMileage ?: false
                    // The mileage warning requires a positive included mileage as well as
                    // permission to exceed it.
                    val isMileageRestricted = packageInfo.includedMileage > 0

                    // Overtime applies only when the per-minute price is positive and
                    // packageDuration found the package already ended. A price of 0.0 or a future
                    // end yields null.
                    val overTimeInfo: OverTimeInfo? =
                        overtimePricePerMinute
                            .takeIf { it > 0.0 }
                            ?.let { pricePerMin ->
                                packageDuration
                                    ?.let {
                                        OverTimeInfo(pricePerMin, it, currencyCode)
                                    }
                            }

                    // Needs a late return fee, a grace period timestamp, and a package end that is
                    // already past. A null end timestamp makes the comparison false, so no
                    // late-fee info is built.
                    val stationBasedLateFeeOverTimeInfo: StationBasedLateFeeOverTimeInfo? =
                        lateReturnFee
                            ?.let { lateFeeFare ->
                                rentalGracePeriodTimestamp
                                    ?.takeIf { packageEndTimestamp?.let(::isInPast) == true }
                                    ?.let {
                                        StationBasedLateFeeOverTimeInfo(
                                            lateFeeFare,
                                            currencyCode,
                                            it
                                        )
                                    }
                            }
                    val isOverMileageApplicable =
                        isOverMileageAllowed && isMileageRestricted

                    val rentalOverMileageWarningInfo: RentalOverMileageWarningInfo? =
                        if (isOverMileageApplicable)
                            RentalOverMileageWarningInfo(overMileagePrice, currencyCode)
                        else null


                    // Built only when the fuel level, threshold and fee are all present and the
                    // level is strictly below the threshold. The threshold is shown as a truncated
                    // integer, so 25.7 becomes "25". It is computed for every vehicle but only
                    // used by the station-based state.
                    val stationBasedFuelThresholdInfo =
                        vehicle.fuelLevel?.let { fuelLevel ->
                            lowFuelSocThreshold?.let { lowFuelSocThreshold ->
                                lowOnFuelFee?.let { lowOnFuelFee ->
                                    if (fuelLevel < lowFuelSocThreshold)
                                        StationBasedFuelThresholdWarningInfo(
                                            lowFuelSocThreshold.toInt().toString(),
                                            lowOnFuelFee,
                                            currencyCode
                                        )
                                    else null

                                }
                            }
                        }

                    val rentalWarningState =
                        rentalWarningState(
                            vehicle.isStationBased,
                            overTimeInfo,
                            stationBasedLateFeeOverTimeInfo,
                            rentalOverMileageWarningInfo,
                            stationBasedFuelThresholdInfo
                        )

                    val fuelRewardState =
                        fuelRewardState(
                            rewardAmount,
                            vehicle.fuelType == FuelType.ELECTRIC,
                            currencyCode,
                            vehicle.isStationBased
                        )

                    RentalPriceInfoState.ShowRentalPriceInfo(
                        rentalWarningState,
                        fuelRewardState
                    )
                }
            }
            ?: RentalPriceInfoState.HideRentalPriceInfo
    }

    /**
     * The grace timestamp is converted from epoch milliseconds to a date-time in the system zone.
     */
    private fun stationBasedLateFeeWarning(info: StationBasedLateFeeOverTimeInfo): OvertimeWarning.StationBasedOvertimeLateFeeWarning =
        OvertimeWarning.StationBasedOvertimeLateFeeWarning(
            info.currency,
            info.packageGraceTime.toOffsetDateTime(),
            info.overTimeLateFee
        )

    /**
     * exceededMinutes holds the elapsed time since the package ended, as produced by
     * packageDuration.
     */
    private data class OverTimeInfo(
        val overtimePricePerMin: Double,
        val exceededMinutes: MultiUnitDuration,
        val currency: Currency
    )

    /**
     * packageGraceTime is an epoch-millisecond timestamp.
     */
    private data class StationBasedLateFeeOverTimeInfo(
        val overTimeLateFee: Double,
        val currency: Currency,
        val packageGraceTime: Long,
    )

    private companion object {
        // Period of the refresh ticks that drive rentalPriceInfoState.
        private const val REFRESH_RATE_SECONDS: Long = 5
    }

}
