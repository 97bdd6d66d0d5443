package com.usercentrics.sdk.models.settings

/**
 * @property history A list of all past activities that the user made
 * @property status The consent's status, `true` means allowed, `false` means denied
 */
data class LegacyConsent(
    val history: List<LegacyConsentHistoryEntry>,
    val status: Boolean
) {

    /**
     * @return String value of the object
     */
    override fun toString(): String {
        // Prints the whole history list through each entry's own toString, so output grows with
        // the number of entries.
        return "LegacyConsent" +
                "(history=$history, status=$status)"
    }
}
