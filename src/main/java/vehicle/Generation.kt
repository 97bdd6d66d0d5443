/*
 * Maps free-form generation strings onto a small enum, with UNDEFINED as the fallback.
 */
package vehicle

enum class Generation {
    CS4,
    UNDEFINED;

    companion object {
        @JvmStatic
        fun fromString(generationString: String?): Generation {
            if (generationString != null) {
                // Matching ignores case, so "cs4" gives CS4, while unknown strings such as "cs5"
                // give UNDEFINED.
                return Generation.entries
                                .firstOrNull { it.name.equals(generationString, ignoreCase = true) }
                        ?: UNDEFINED
            }

            return UNDEFINED
        }
    }
}
