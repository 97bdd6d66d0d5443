package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.core.time.DateTime

/**
 * A single user activity
 *
 * @property action What action the user did
 * @property status The status, after the user activated his decision
 * @property type Which type of consent object the activity belongs to
 * @property language Language as ISO 639-1 code (example: "de"), in which the user viewed the CMP
 * @property timestampInMillis When the activity happened
 * @property formattedDate Human-readable string of the time when the activity happened
 */
data class LegacyConsentHistoryEntry(
    val action: UsercentricsConsentAction,
    val status: Boolean,
    val type: UsercentricsConsentType,
    val language: String,
    val timestampInMillis: Long
) {

    /**
     * Recomputed on every read from timestampInMillis and not stored, so it is left out of
     * equality, copy and toString. The time zone and format come from DateTime.j().
     */
    val formattedDate: String get() = DateTime(timestampInMillis).j()

    /**
     * @return String value of the object
     */
    override fun toString(): String {
        // Lists only the constructor fields; formattedDate is left out, so logging never triggers
        // date formatting.
        return "LegacyConsentHistoryEntry" +
                "(action=$action, " +
                "status=$status, " +
                "type=$type, " +
                "language=$language, " +
                "timestampInMillis=${timestampInMillis})"
    }
}
