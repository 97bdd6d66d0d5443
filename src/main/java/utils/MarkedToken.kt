/*
 * Token kinds produced by scanTokens: plain, bold and link text, with the markers removed.
 */
package utils

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
sealed class MarkedToken {
    data class Text(val text: String) : MarkedToken()
    data class Bold(val text: String) : MarkedToken()
    data class Link(val text: String) : MarkedToken()
}
