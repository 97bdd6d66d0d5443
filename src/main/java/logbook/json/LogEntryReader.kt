/*
 * Reads every line of each non-lock log file and parses each line as a StoredLogEntry with Moshi.
 * Returns the entries sorted newest first as a Single that runs on ioScheduler.
 */
package logbook.json

import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import kotlin.Lazy
import javax.inject.Singleton
import log.loggers.json.StoredLogEntry

@Singleton
class LogEntryReader(
    private val jsonLogFileProvider: JsonLogFileProvider,
    private val moshi: Lazy<Moshi>,
    private val ioScheduler: Scheduler
) {
    // newest entries first
    private class TimestampComparator : Comparator<StoredLogEntry> {
        override fun compare(o1: StoredLogEntry, o2: StoredLogEntry): Int {
            // Arguments are swapped so a larger timestamp sorts first; for example, 2000 comes
            // before 1000.
            return compareValues(o2.timestamp, o1.timestamp)
        }
    }

    private fun readEntries(): List<StoredLogEntry> {
        val contentStrings =
            jsonLogFileProvider.listLogFiles()
                .flatMap { it.readLines() }

        val entries =
            contentStrings
                .mapNotNull {
                    try {
                        moshi.value.adapter(StoredLogEntry::class.java)
                            .fromJson(it)
                    } catch (throwable: Throwable) {
                        null
                    }
                }

        return entries.sortedWith(TimestampComparator())
    }

    fun read(): Single<List<StoredLogEntry>> {
        return Single.fromCallable { readEntries() }
            .onErrorReturnItem(listOf())
            .subscribeOn(ioScheduler)
    }
}
