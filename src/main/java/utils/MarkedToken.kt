package utils

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
sealed class MarkedToken {
    /**
     * Payload of each token excludes the two-character markers on both sides.
     */
    data class Text(val it: String) : MarkedToken()
    data class Bold(val it: String) : MarkedToken()
    data class Link(val it: String) : MarkedToken()
}
