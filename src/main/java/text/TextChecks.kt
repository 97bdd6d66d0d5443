package text

import Rc.c_2
import java.io.EOFException
import kotlin.ranges.g_2

/**
 * Heuristic check whether the start of this buffer looks like plain text.
 *
 * Copies at most the first 64 bytes and returns false if one of the first 16 code points
 * is a control character other than whitespace, or if the data ends early.
 */
fun c_2.isPrintableText(): Boolean {
    try {
        val prefix = c_2()
        val byteCount = g_2.i(Z0(), 64L)
        this.d(prefix, 0L, byteCount)

        // Examines at most 16 code points, so only the start of the buffer decides the result.
        for (i in 0 until 16) {
            if (prefix.v0()) {
                break
            }
            val codePoint = prefix.U0()
            // Tabs, newlines and other whitespace controls pass; any other ISO control code point
            // means not text.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false
    }
}
