package app.consent.util

object CcpaStringValidator {
    /**
     * Version '1' followed by three flags, each one of n, N, y, Y or '-'.
     */
    private val pattern = "^[1][nNyY-][nNyY-][nNyY-]$".toRegex()

    /**
     * Whole-string match, so "1YN-" passes but "1YN" or "2YN-" fail.
     */
    fun isValid(ccpaString: String): Boolean = pattern.matches(ccpaString)
}
