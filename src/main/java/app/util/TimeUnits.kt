/*
 * Converts between seconds and milliseconds using a factor of 1000.
 */
package app.util

val Long.seconds: Long
    get() = this * 1000
/**
 * Integer division truncates, so 1999 becomes 1.
 */
val Long.toSeconds: Long
    get() = this / 1000
