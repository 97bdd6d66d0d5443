/*
 * Small String, CharSequence and Context helpers that return empty strings or false instead of
 * failing on null or missing input.
 */
package com.prironia.utils.extension

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * Returns `true` if this string is == another string, ignoring case.
 */
fun String.equalsIgnoreCase(anotherString: String): Boolean {
    return equals(anotherString, ignoreCase = true)
}

fun Context.getStringOrEmpty(@StringRes res: Int?): String {
    // A null id or a missing resource both give "".
    return res?.let {
        try {
            getString(res)
        } catch (e: Resources.NotFoundException) {
            ""
        }
    } ?: ""
}

/**
 * LITERAL makes regex symbols plain text: "a.b.c".removeFirstLiteral(".") gives "ab.c".
 */
fun String.removeFirstLiteral(string: String): String =
        replaceFirst(string.toRegex(RegexOption.LITERAL), "")

fun String?.containsOrFalse(substring: String): Boolean =
        this?.contains(substring) ?: false

/**
 * For n = 3, "ab" and separator "-" the result is "ab-ab-ab"; n = 0 gives "" and a negative n
 * throws.
 */
fun CharSequence.repeatWithSeparator(n: Int, separator: String) = when {
    n < 0 -> throw IllegalArgumentException("Count 'n' must be non-negative, but was $n.")
    n == 0 -> ""
    else -> (1..n).joinToString(separator = separator) { this }
}
