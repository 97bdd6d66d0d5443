// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): its time value, under the member names its
// callers use: k() the whole days since the epoch, j() the date and time in the device's zone,
// f(months) the time so many months later, h(other) the order of two times.
package com.usercentrics.sdk.core.time

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class DateTime(private val timestampInMillis: Long = System.currentTimeMillis()) {
    fun k(): Long = TimeUnit.MILLISECONDS.toDays(timestampInMillis)

    fun j(): String = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(timestampInMillis))

    fun f(months: Int): DateTime =
        DateTime(Calendar.getInstance().apply { timeInMillis = timestampInMillis; add(Calendar.MONTH, months) }.timeInMillis)

    fun h(other: DateTime): Int = timestampInMillis.compareTo(other.timestampInMillis)
}
