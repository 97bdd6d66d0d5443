package syvefen.criteria

import app.info.display.MultiUnitDuration
import java.util.Currency
import vehicle.FuelType

/** One row of the end of rental screen's rental status: its time, the package's end, the fuel. */
sealed class StatusRow {
    /** Time since the rental (or its package) started, at the price per minute. */
    data class TimeStatusRow(
        override val duration: MultiUnitDuration,
        val packageStartTimestamp: Long,
        val price: Double?,
        val currency: Currency?,
    ) : StatusRow(), RentalDurationProvider

    /** A package's time: left until its end, or past it once it has ended. */
    sealed class OverdueStatusRow : StatusRow(), RentalDurationProvider {
        abstract val hasEnded: Boolean
        abstract val isNearEnd: Boolean
        abstract val overtimePrice: Double?
        abstract val currency: Currency?

        val isOverdue: Boolean get() = hasEnded

        // The rental may go on while the package has not ended and more than its return window
        // is left.
        fun isAllowed(): Boolean = !hasEnded && !isNearEnd

        data class RentalExtensionRow(
            override val hasEnded: Boolean,
            override val isNearEnd: Boolean,
            override val duration: MultiUnitDuration,
            val packageStartTimestamp: Long,
            val packageEndTimestamp: Long,
            override val overtimePrice: Double?,
            override val currency: Currency?,
        ) : OverdueStatusRow()

        data class ReturnOverdueRow(
            override val hasEnded: Boolean,
            override val isNearEnd: Boolean,
            override val duration: MultiUnitDuration,
            val packageStartTimestamp: Long,
            val packageEndTimestamp: Long,
            override val overtimePrice: Double?,
            override val currency: Currency?,
            val lateReturnFee: Double?,
        ) : OverdueStatusRow()
    }

    /** The fuel or charge level, with the fee below the package's minimum level. */
    data class FuelStatusRow(
        val level: Int?,
        val fuelType: FuelType,
        val minLevel: Double?,
        val fee: Double?,
        val currency: Currency?,
    ) : StatusRow()
}
