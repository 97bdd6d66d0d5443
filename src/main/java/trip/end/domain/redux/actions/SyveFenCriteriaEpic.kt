/*
 * Turns the stored rented vehicle and a minute-aligned clock into SyveFenAction updates that carry
 * a list of status rows. invoke combines a time stream, which emits the current time at once and
 * then at each minute boundary on timerScheduler, with a vehicle stream reduced to VehicleData and
 * deduplicated. CriteriaCombiner then picks which rows to build, and CriteriaStateMapper wraps
 * them in RentalDataStateUpdate. The incoming state stream is not read, so the output depends only
 * on the clock and storage. The stateless mappers are shared through companion instances.
 */
package trip.end.domain.redux.actions

import alvarix.vehicle.PackageType
import alvarix.vehicle.VehiclePackageInfoDto
import syvefen.criteria.StatusRow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.min
import offline.unlock.OfflineRentedVehicleStorage
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty as toObservable
import app.info.display.ClockProvider
import app.info.display.MultiUnitDuration
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState
import vehicle.FuelType

/**
 * Before we end, need to check requirements
 */
@dagger.Reusable
class SyveFenCriteriaEpic(
    private val rentedVehicleRepository: OfflineRentedVehicleStorage,
    private val clockProvider: ClockProvider,
    private val timerScheduler: Scheduler
) : (Observable<SyveFenCriteriaState>) -> Observable<SyveFenAction> {

    /**
     * defer reads the clock at subscription rather than at assembly, so each subscriber gets its
     * own alignment to the next minute.
     */
    private fun remainingTimeObservable(): Observable<Long> = Observable.defer { buildRemainingTime() }

    private fun vehicleDataObservable(): Observable<VehicleData> {
        // VehicleData is a data class, so distinctUntilChanged drops storage updates that change
        // none of its five fields.
        return rentedVehicleRepository.observableGet()
            .toObservable()
            .map(VehicleDataMapper.instance)
            .distinctUntilChanged()
    }

    /**
     * combineLatest emits nothing until both the clock and the vehicle stream have emitted once,
     * and then re-emits whenever either one does.
     */
    override fun invoke(recursiveState: Observable<SyveFenCriteriaState>): Observable<SyveFenAction> {
        // A minute tick that yields a list equal to the previous one is suppressed before it
        // reaches the state mapper.
        return Observable.combineLatest(
            remainingTimeObservable(),
            vehicleDataObservable(),
            CriteriaCombiner.instance
        )
            .distinctUntilChanged()
            .map(CriteriaStateMapper.instance)
    }

    // Emits the current time right away and then at every full minute
    private fun buildRemainingTime(): Observable<Long> {
        val now = clockProvider.millis()
        // Rounds up to the next whole minute: now = 90000 gives 1.5 minutes, ceil 2, so nextMinute
        // = 120000 and firstTick = 30000 ms.
        val nextMinute = ceil(now / 60000.0) * 1000 * 60
        // On an exact minute, such as now = 120000, firstTick is 0 and the interval fires right
        // after the startWithItem value.
        val firstTick = (nextMinute - now).toLong()

        // Each tick re-reads the clock instead of deriving the time from the tick count, so
        // emitted values are real times even if a tick runs late.
        return Observable.interval(
            firstTick,
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.MILLISECONDS,
            timerScheduler
        )
            .map { clockProvider.millis() }
            .startWithItem(now)
    }

    /**
     * Only these fields of RentedVehicle feed the rows, and equality on them decides which vehicle
     * updates pass through.
     */
    private data class VehicleData(
        val isStationBased: Boolean,
        val packageInfo: VehiclePackageInfoDto?,
        val startTimestamp: Long,
        val fuelLevel: Int?,
        val fuelType: FuelType
    )

    private class VehicleDataMapper : Function<RentedVehicle, VehicleData> {
        override fun apply(rentedVehicle: RentedVehicle): VehicleData {
            return toVehicleData(rentedVehicle)
        }

        fun toVehicleData(rentedVehicle: RentedVehicle): VehicleData {
            return VehicleData(
                rentedVehicle.isStationBased,
                rentedVehicle.packageInfo,
                rentedVehicle.startTimestamp,
                rentedVehicle.fuelLevel,
                rentedVehicle.fuelType
            )
        }

        companion object {
            val instance = VehicleDataMapper()
        }
    }

    private class CriteriaCombiner : BiFunction<Long, VehicleData, List<StatusRow>> {
        override fun apply(now: Long, vehicleData: VehicleData): List<StatusRow> {
            return combine(now, vehicleData)
        }

        /**
         * Branch order matters: a station-based vehicle with a PACKAGE plan takes the first branch
         * and gets return and fuel rows, never a RentalExtensionRow.
         */
        fun combine(now: Long, vehicleData: VehicleData): List<StatusRow> {
            val packageInfo = vehicleData.packageInfo
            val packagePlan = packageInfo?.packageType

            val packageEndTimestamp = packageInfo?.packageEndTimestamp
            val lateReturnFee = packageInfo?.lateReturnFee

            return when {

                vehicleData.isStationBased && packageInfo != null && packageEndTimestamp != null -> {
                    val ended = hasEnded(now, packageEndTimestamp)
                    val duration = MultiUnitDuration.FACTORY.create(now, vehicleData.startTimestamp, packageEndTimestamp)
                    // The window here is measured from the package start, while the PACKAGE branch
                    // measures it from the vehicle's startTimestamp.
                    val isNearEnd = isWithinReturnWindow(now, packageEndTimestamp, packageInfo.packageStartTimestamp)
                    listOf(
                        StatusRow.OverdueStatusRow.ReturnOverdueRow(
                            ended,
                            isNearEnd,
                            duration,
                            packageInfo.packageStartTimestamp,
                            packageEndTimestamp,
                            packageInfo.overtimePricePerMinute,
                            packageInfo.currencyCode,
                            lateReturnFee
                        ),
                        StatusRow.FuelStatusRow(
                            vehicleData.fuelLevel,
                            vehicleData.fuelType,
                            packageInfo.lowFuelSocThreshold,
                            packageInfo.lowOnFuelFee,
                            packageInfo.currencyCode
                        )
                    )
                }

                // Reached for non-station-based vehicles, or station-based ones with no package
                // end, whose plan is PACKAGE and has an end time.
                packageEndTimestamp != null && packageInfo != null && packagePlan == PackageType.PACKAGE -> {
                    val duration = MultiUnitDuration.FACTORY.create(
                        now,
                        vehicleData.startTimestamp,
                        packageEndTimestamp
                    )

                    listOf(
                        StatusRow.OverdueStatusRow.RentalExtensionRow(
                            hasEnded = hasEnded(now, packageEndTimestamp),
                            isNearEnd = isWithinReturnWindow(now, packageEndTimestamp, vehicleData.startTimestamp),
                            duration = duration,
                            packageStartTimestamp = packageInfo.packageStartTimestamp,
                            packageEndTimestamp = packageEndTimestamp,
                            overtimePrice = packageInfo.overtimePricePerMinute,
                            currency = packageInfo.currencyCode
                        )
                    )
                }

                else -> {
                    // With no package info this falls back to the rental start, and price and
                    // currency stay null in the row.
                    val packageStartTimestamp = packageInfo?.packageStartTimestamp ?: vehicleData.startTimestamp
                    val duration = MultiUnitDuration.FACTORY.create(
                        now,
                        packageStartTimestamp
                    )
                    listOf(
                        StatusRow.TimeStatusRow(duration, packageStartTimestamp, packageInfo?.pricePerMinute, packageInfo?.currencyCode)
                    )
                }
            }
        }

        companion object {
            val instance = CriteriaCombiner()
        }
    }

    private class CriteriaStateMapper : Function<List<StatusRow>, SyveFenAction> {
        override fun apply(rentedVehicle: List<StatusRow>): SyveFenAction {
            return toState(rentedVehicle)
        }

        fun toState(list: List<StatusRow>): SyveFenAction {
            return SyveFenAction.RentalDataStateUpdate(list)
        }

        companion object {
            val instance = CriteriaStateMapper()
        }
    }

    companion object {
        /**
         * Inclusive: at exactly the end timestamp the package already counts as ended.
         */
        private fun hasEnded(currentTime: Long, endTimestamp: Long) = endTimestamp <= currentTime

        // True while time is left but no more than a sixth of the rental period, at most two hours
        private fun isWithinReturnWindow(currentTime: Long, endTimestamp: Long, startTimestamp: Long): Boolean {
            // Example: for a 6 h rental, 6 h / 6 = 1 h is under 2 h, so the window is the last
            // hour; a 24 h rental gives 4 h, capped at 2 h.
            val timeLeftMillis = endTimestamp - currentTime
            val rentalPeriodMillis = endTimestamp - startTimestamp
            // Integer division truncates the sixth, and a start later than the end makes the bound
            // negative, so the result is false.
            return timeLeftMillis > 0 && timeLeftMillis <= min(rentalPeriodMillis / 6, TimeUnit.HOURS.toMillis(2))
        }
    }
}
