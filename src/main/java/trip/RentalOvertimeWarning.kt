/*
 * Gives the two forms of overtime warning: a per-minute charge with the minutes exceeded, or a
 * station-based late fee after a grace time.
 */
package trip

import app.info.display.MultiUnitDuration
import java.util.Currency
import org.threeten.bp.OffsetDateTime

sealed class OvertimeWarning {
    data class PerMinuteOvertimeWarning(
        val currency: Currency,
        val overTimeChargePerMin: Double,
        val exceededMinutes: MultiUnitDuration
    ) : OvertimeWarning()

    /**
     * Unlike the per-minute form, this one has a flat fee and no duration.
     */
    data class StationBasedOvertimeLateFeeWarning(
        val currency: Currency,
        val packageGraceTime: OffsetDateTime,
        val overTimeFee: Double,
    ) : OvertimeWarning()
}
