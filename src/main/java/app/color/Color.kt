/*
 * Holds an RGB colour as three integer channels and converts it to and from a hex string of the
 * form "#rrggbb".
 */
package app.color

data class Color(val red: Int, val green: Int, val blue: Int) {

    // Channels are written red, green, blue; parse reads them back in the same order.
    fun toHex(): String {
        return "#${toHexPair(red)}${toHexPair(green)}${toHexPair(blue)}"
    }

    companion object {

        /**
         * Pads a single digit with a zero, so 10 gives "0a". Only channels in 0..255 give exactly
         * two digits.
         */
        private fun toHexPair(color: Int) = color.toString(16).padStart(2, '0')

        private fun stripHash(hexColor: String): String = hexColor.removePrefix("#")

        private fun parseHexPair(pair: String) = pair.toInt(16)

        /**
         * Needs at least six hex digits after an optional hash, and anything past the sixth is
         * ignored. "#1a2b3c" gives Color(26, 43, 60).
         */
        fun parse(hexColor: String): Color {
            val stripped = stripHash(hexColor)
            val r = stripped.substring(0, 2)
            val g = stripped.substring(2, 4)
            val b = stripped.substring(4, 6)
            return Color(parseHexPair(r), parseHexPair(g), parseHexPair(b))
        }

        /**
         * Checks only the length, not the digits: true means exactly six characters remain after
         * an optional hash.
         */
        fun isValid(hexColor: String): Boolean {
            val stripped = stripHash(hexColor)
            return when {
                stripped.isEmpty() -> false
                stripped.length == 6 -> return true
                else -> false
            }
        }
    }
}
