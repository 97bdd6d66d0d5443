package analytics

/**
 * Converts a time duration in seconds to a range string.
 */
fun toDurationRange(seconds: Double): String {
    // Upper bounds are inclusive: 2.0 gives "1-2" and 2.01 gives "2-3". Zero and negative values
    // give "0-1", and anything above 9, including NaN, gives ">9".
    return when {
        seconds <= 1 -> "0-1"
        seconds > 1 && seconds <= 2 -> "1-2"
        seconds > 2 && seconds <= 3 -> "2-3"
        seconds > 3 && seconds <= 4 -> "3-4"
        seconds > 4 && seconds <= 5 -> "4-5"
        seconds > 5 && seconds <= 6 -> "5-6"
        seconds > 6 && seconds <= 7 -> "6-7"
        seconds > 7 && seconds <= 8 -> "7-8"
        seconds > 8 && seconds <= 9 -> "8-9"
        else -> ">9"
    }
}
