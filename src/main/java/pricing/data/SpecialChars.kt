/*
 * Pairs the check and cross mark characters with bracketed text replacements.
 */
package pricing.data

internal enum class SpecialChars(val character: String, val replacement: String) {
    CHECK_CHAR("\u2713", "[CHECK]"),
    CROSS_CHAR("\u2717", "[CROSS]");
}
