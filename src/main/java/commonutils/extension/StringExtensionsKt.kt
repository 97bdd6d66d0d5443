package commonutils.extension

import android.content.Context
import android.content.res.Resources

/**
 * Compares two strings for equality ignoring case sensitivity.
 *
 * @param anotherString The string to compare against.
 * @return `True` if both strings are equal when case is ignored, otherwise `false`.
 */
fun String.equalsIgnoreCase(anotherString: String): Boolean = this.equals(anotherString, ignoreCase = true)

/**
 * Retrieves a string resource from the given context based on a string key.
 * If the resource is not found, returns an empty string.
 *
 * @param stringKey The resource ID of the string to retrieve.
 * @return The string resource if found, or an empty string if not found.
 */
fun Context.getStringOrEmpty(stringKey: Int?): String = stringKey?.let { key ->
    try {
        // getString throws NotFoundException for an unknown ID. That case and a null key both
        // yield an empty string.
        getString(key)
    } catch (e: Resources.NotFoundException) {
        ""
    }
} ?: ""

/**
 * Returns whether this string contains [substring], or `false` if this string is null.
 */
fun String?.containsNullSafe(substring: String): Boolean = this?.contains(substring) ?: false

/**
 * Repeats the [CharSequence] [n] times, using [separator] between each occurrence.
 *
 * @receiver The string or character to repeat.
 * @param n The number of times to repeat the string.
 * @param separator The character or string to insert between repetitions.
 * @return A new string containing the repeated content separated by [separator], or an empty string if [n] is 0.
 * @throws IllegalArgumentException if [n] is negative.
 */
fun CharSequence.repeatWithSeparator(
    n: Int,
    separator: String,
): String {
    // For example, "ab" with n = 3 and separator ", " gives "ab, ab, ab".
    require(n >= 0) { "Count 'n' must be non-negative, but was $n." }
    return when (n) {
        // This is the same result joinToString gives for an empty range.
        0 -> ""
        else -> (0 until n).joinToString(separator) { this }
    }
}

/**
 * [text] [times] times, joined by [separator] (the hidden digits of a payment profile).
 */
fun repeatJoined(text: String, times: Int, separator: String): String = List(times) { text }.joinToString(separator)
