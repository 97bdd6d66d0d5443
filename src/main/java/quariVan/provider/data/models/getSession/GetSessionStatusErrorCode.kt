/*
 * Maps raw get-session error code strings to enum entries, so callers can branch on a known value.
 */
package quariVan.provider.data.models.getSession

enum class GetSessionStatusErrorCode(val code: String?) {

    NOT_IN_RENTAL("0000012"),


    // Fallback for unknown codes:
    UNKNOWN(null),
    ;

    companion object {

        fun fromCode(code: String?): GetSessionStatusErrorCode {
            // An exact string match is required; null matches UNKNOWN directly.
            return entries.find { it.code == code } ?: UNKNOWN
        }
    }
}
