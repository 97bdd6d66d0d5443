/*
 * Converts booleans to 'Y' or 'N' and back again. Decoding accepts either case and returns null
 * for any other character.
 */
package app.consent.util

internal object YesNoCharConverter {
    /**
     * Output is always uppercase.
     */
    fun encode(value: Boolean): Char = when (value) {
        true -> encodeChar(true)
        false -> encodeChar(false)
    }

    fun decode(char: Char): Boolean? = decodeChar(char = char)

    private fun encodeChar(value: Boolean): Char {
        return if (value) 'Y' else 'N'
    }

    private fun decodeChar(char: Char): Boolean? = when (char) {
        'Y', 'y' -> true
        'N', 'n' -> false
        else -> null
    }
}
