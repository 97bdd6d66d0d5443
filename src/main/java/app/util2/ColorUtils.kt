/*
 * Parses hex colour strings with or without a leading '#', and puts an alpha byte in front of hex
 * colours.
 */
package app.util2

import android.graphics.Color
import com.usercentrics.sdk.ui.PredefinedUIDependencyManager
import kotlin.math.roundToLong

/**
 * Any parse failure is logged and gives null.
 */
fun String.parseColorOrNull(): Int? = try {
    parseHexColor()
} catch (expected: Throwable) {
    PredefinedUIDependencyManager.logger.error("Error when parsing color with HEX<$this>", expected)
    null
}

fun String.parseHexColor(): Int {
    return if (startsWith("#"))
        Color.parseColor(this)
    else {
        Color.parseColor("#$this")
    }
}

fun String.applyAlpha(alpha: Double): String {
    if (isBlank()) {
        return ""
    }
    // Alpha 0.5 gives 127.5, which rounds to 128, written as "80". Alpha 0.02 gives "5", which is
    // padded to "05".
    var alphaCode = java.lang.Long.toHexString((alpha * 255f).roundToLong())
    // The alpha channel is written with two hex digits
    if (alphaCode.length == 1) {
        alphaCode = "0$alphaCode"
    }
    // "#FF0000" with alpha 0.5 becomes "80FF0000", so the '#' is dropped.
    return if (this[0] == '#') this.replaceFirst("#", alphaCode) else "$alphaCode$this"
}
