/*
 * Keeps an ordered in-memory log of RentalEvent values, each stamped with the clock's milliseconds
 * at the moment record is called. record appends, clear empties, and entries hands out the backing
 * list itself as a read-only List, so later changes show up in a reference taken earlier.
 */
package event.log

import javax.inject.Singleton
import app.info.display.ClockProvider

@Singleton
class TracingDataJournal(
    private val clockProvider: ClockProvider,
) {
    /**
     * Equality and hashing cover both the timestamp and the event, so one event recorded at two
     * different times gives two unequal entries.
     */
    class Entry(private val timestamp: Long, val event: RentalEvent) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false

            if (timestamp != other.timestamp) return false
            if (event != other.event) return false

            return true
        }

        override fun hashCode(): Int {
            var result = timestamp.hashCode()
            result = 31 * result + event.hashCode()
            return result
        }

        override fun toString() = "[$timestamp] $event"
    }

    private val entriesList = arrayListOf<Entry>()

    val entries: List<Entry>
        get() = entriesList

    fun clear() {
        entriesList.clear()
    }

    fun record(event: RentalEvent) {
        entriesList.add(Entry(clockProvider.millis(), event))
    }
}
