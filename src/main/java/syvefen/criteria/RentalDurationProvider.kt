package syvefen.criteria

import app.info.display.MultiUnitDuration

/** A status row that counts the rental's time. */
interface RentalDurationProvider {
    val duration: MultiUnitDuration
}
