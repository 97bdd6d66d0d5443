package analytics

/**
 * Converts a time duration in seconds to a range string.
 */
fun Double.toDurationRange(): String {
    // Upper bounds are inclusive: 2.0 gives "1-2" and 2.01 gives "2-3". Zero and negative values
    // give "0-1", and anything above 9, including NaN, gives ">9".
    return when {
        this <= 1 -> "0-1"
        this > 1 && this <= 2 -> "1-2"
        this > 2 && this <= 3 -> "2-3"
        this > 3 && this <= 4 -> "3-4"
        this > 4 && this <= 5 -> "4-5"
        this > 5 && this <= 6 -> "5-6"
        this > 6 && this <= 7 -> "6-7"
        this > 7 && this <= 8 -> "7-8"
        this > 8 && this <= 9 -> "8-9"
        else -> ">9"
    }
}
