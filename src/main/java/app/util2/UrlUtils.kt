package app.util2

/**
 * Trims the string and prefixes it with https:// when it has no scheme separator.
 */
internal fun String.ensureHttps(): String = trim().let { trimmed ->
    trimmed.takeIf {
        // This checks the untrimmed receiver, but the trimmed text is what gets returned or
        // prefixed.
        contains("://")
    } ?: "https://${trimmed}"
}
