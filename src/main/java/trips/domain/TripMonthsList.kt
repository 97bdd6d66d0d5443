/*
 * Builds month lists for trips, newest first, starting from the current month on the injected
 * clock and covering twelve months.
 */
package trips.domain

import scopes.Injectable
import app.info.display.ClockProvider
import org.threeten.bp.YearMonth

@Injectable
class TripMonthsList(private val clockProvider: ClockProvider) {

    fun listRecentMonths(): List<YearMonth> {
        val currentMonth = YearMonth.now(clockProvider.getClock())
        return listMonthsFrom(currentMonth, 12)
    }

    companion object {
        // startingMonth first, then each earlier month, count entries in total
        fun listMonthsFrom(startingMonth: YearMonth, count: Int): List<YearMonth> {
            // The capacity of 10 only presizes the list; twelve entries simply grow it, and a
            // count of zero or less gives an empty list.
            return ArrayList<YearMonth>(10).also { months ->
                for (i in 0 until count) {
                    months.add(startingMonth.minusMonths(i.toLong()))
                }
            }
        }
    }
}
